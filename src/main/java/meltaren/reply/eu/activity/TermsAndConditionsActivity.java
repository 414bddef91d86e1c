/*
 * Shows the terms page in a WebView, using a URL built once from the Lingver locale when the
 * activity is constructed. onCreate inflates the layout, observes the view model's loading state
 * and loads the page. The WebView client reports page start and finish to the view model, whose
 * loading state then toggles the overlay. The Lingver language, the configuration locale and the
 * final URL are logged under the MYLANG tag.
 */
package meltaren.reply.eu.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.GenericWebviewBinding;

import java.util.Locale;

import com.yariksoffice.lingver.Lingver;

import logging.Logger;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.help.utils.Utility;
import meltaren.reply.eu.view_models.TermsAndConditionsViewModel;

public final class TermsAndConditionsActivity extends LazyHelperBaseActivity<meltaren.reply.eu.view_models.TermsAndConditionsViewModel> {

    private final String baseUrl = "https://www.fleetmaker.example/legal/privacy-notice.html";

    private final String brand = "DEMO_WAY_APP";

    private GenericWebviewBinding binding;

    /**
     * Built in the constructor, so a language change after construction does not show up until a
     * new instance is created.
     */
    private final String localizedUrl;

    /**
     * API 24 and up exposes a locale list whose first entry is the primary locale; older versions
     * only have the single locale field.
     */
    private final Locale getCurrentLocale(Configuration config) {
        Locale locale;
        if(Build.VERSION.SDK_INT >= 24) {
            locale = config.getLocales().get(0);
            Intrinsics.checkNotNullExpressionValue(locale, "locales.get(0)");
        } else {
            locale = config.locale;
            Intrinsics.checkNotNullExpressionValue(locale, "locale");
        }

        return locale;
    }

    /**
     * Loading overlay visibility follows getLoadingState. A null value fails the not-null check and
     * throws.
     */
    private static final void onLoadingChanged(TermsAndConditionsActivity this$0, Boolean it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        GenericWebviewBinding current = this$0.binding;
        GenericWebviewBinding binding = current;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        ConstraintLayout loadingRoot = binding.loadingView.getRoot();
        Intrinsics.checkNotNullExpressionValue(loadingRoot, "binding.loadingView.root");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        AppUtilsKt.setVisibilityStateDefault(loadingRoot, it, false, 2, null);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public final void loadLocalizedPage() {
        GenericWebviewBinding current = this.binding;
        GenericWebviewBinding webviewBinding = current;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webviewBinding = null;
        }

        final WebView webView = webviewBinding.tc;
        webView.getSettings().setJavaScriptEnabled(true);
        final BooleanRef overridden = new BooleanRef();
        webView.setWebViewClient((WebViewClient) (new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                overridden.element = true;
                // The default result lets the WebView load the link itself instead of handing it
                // to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // These two callbacks drive getLoadingState, which in turn drives the overlay through
                // observeViewModel.
                TermsAndConditionsActivity.this.getViewModel().startTermsTimeout();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                TermsAndConditionsActivity.this.getViewModel().finishTerms();
            }
        }));
        webView.loadUrl(this.localizedUrl);
    }

    public void observeViewModel() {
        this.getViewModel().getLoadingState().observe(this, (loading) -> {
            TermsAndConditionsActivity.onLoadingChanged(TermsAndConditionsActivity.this, (Boolean)loading);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GenericWebviewBinding webviewBinding = GenericWebviewBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(webviewBinding, "inflate(layoutInflater)");
        this.binding = webviewBinding;
        if(webviewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webviewBinding = null;
        }

        this.setContentView(webviewBinding.getRoot());
        this.setViewModel(new ViewModelProvider(this).get(TermsAndConditionsViewModel.class));
        this.observeViewModel();
        // Needs the binding and view model set above, since both are read inside it and in its
        // callbacks.
        this.loadLocalizedPage();
        Logger.withTag("MYLANG").log(Intrinsics.stringPlus("Lingver Language: ", Lingver.Companion.getInstance().getLanguage()));
        // Reads the locale from the resource configuration, which may differ from the language
        // Lingver has stored.
        Logger.withTag("MYLANG").log(Intrinsics.stringPlus("Actual Language: ", this.getCurrentLocale(this.getResources().getConfiguration())));
        Logger.withTag("MYLANG").log(this.localizedUrl);
    }

    public TermsAndConditionsActivity() {
        Utility.Companion localeHelper = Utility.Companion;
        // The locale's toString form, such as de_DE, is passed to toLocaleTag, and the result
        // becomes the lang query value.
        String currentLocale = Lingver.Companion.getInstance().getLocale().toString();
        Intrinsics.checkNotNullExpressionValue(currentLocale, "Lingver.getInstance().getLocale().toString()");


        // baseUrl and brand are already set here because field initializers run right after the
        // superclass constructor, giving baseUrl?lang=<tag>&brand=DEMO_WAY_APP.
        this.localizedUrl = Intrinsics.stringPlus(this.baseUrl, "?lang=" + localeHelper.toLocaleTag(currentLocale) + "&brand=" + this.brand);
    }
}
