/*
 * Base activity that runs a WebViewCleaner's cleanUp at the start of every onCreate, before
 * superclass creation. The cleaner is built by a local factory class wrapped in a kotlin Lazy from
 * i_2.b, so it is constructed with this activity on first read and reused afterwards.
 */
package meltaren.reply.eu.activity;

import android.os.Bundle;

import kotlin.Lazy;
import eb.i_2;

import app.permission.BasePermissionActivity;

import qb.a_2;

import rb.o_2;

import meltaren.reply.help.utils.WebViewCleaner;
import meltaren.reply.eu.view_models.BaseViewModel;

public abstract class LazyHelperBaseActivity<T extends BaseViewModel> extends BasePermissionActivity<T> {

    private final Lazy utilsHolder;

    public LazyHelperBaseActivity() {
        // Declared in the constructor so a() can build the cleaner from
        // LazyHelperBaseActivity.this.
        final class WebViewCleanerFactory extends o_2<WebViewCleaner> implements a_2<WebViewCleaner> {
            WebViewCleanerFactory() {
                super(0);
            }

            @Override
            public final WebViewCleaner a() {
                return new WebViewCleaner(LazyHelperBaseActivity.this);
            }
        }

        this.utilsHolder = i_2.b(new WebViewCleanerFactory());
    }

    /**
     * Cleaner that is run before onCreate, created on first use
     *
     * @return Cleaner
     */
    private WebViewCleaner getDialogQueueLiveData() {
        return (WebViewCleaner) this.utilsHolder.getValue();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getDialogQueueLiveData().cleanUp();
        super.onCreate(savedInstanceState);
    }
}
