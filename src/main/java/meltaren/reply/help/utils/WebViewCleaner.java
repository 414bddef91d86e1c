/*
 * On the first cleanUp call only, creates a WebView on the stored context, destroys it at once,
 * and then sets Lingver's current locale on that context again. pending is cleared before the
 * work, so later calls do nothing. Android expects WebView to be created on the UI thread.
 */
package meltaren.reply.help.utils;

import android.content.Context;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

import com.yariksoffice.lingver.Lingver;

public final class WebViewCleaner {
    private final Context context;
    private boolean pending;

    public WebViewCleaner(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.pending = true;
    }

    public final void cleanUp() {
        if (this.pending) {
            this.pending = false;
            WebView webView = new WebView(this.context);
            webView.destroy();
            Lingver lingver = Lingver.Companion.getInstance();
            lingver.setLocale(this.context, lingver.getLocale());
        }
    }
}
