/*
 * Shows the privacy notice in a WebView with a loading overlay, both driven by LiveData on the
 * view model. onCreate inflates the layout, gets the view model and starts observing. Each URL
 * emission loads a page, and each finished page load calls the view model's clearLog.
 */
package meltaren.reply.eu.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.GenericWebviewBinding;

import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.eu.view_models.PrivacyPolicyViewModel;

public final class PrivacyPolicyActivity extends LazyHelperBaseActivity<meltaren.reply.eu.view_models.PrivacyPolicyViewModel> {

    private GenericWebviewBinding binding;

    /**
     * Shows or hides the loading overlay from the latest getLoggingEnabled value; a null value
     * fails the not-null check and throws.
     */
    private static final void onLoadingChanged(PrivacyPolicyActivity this$0, Boolean it) {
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

    private static final void onPrivacyPolicyUrlChanged(PrivacyPolicyActivity this$0, String url) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String policyLink;
        // A non-null URL is loaded as given, and policyLink is then set only to mark that a page
        // was loaded, so the fallback below is skipped.
        if(url != null) {
            this$0.loadPolicyUrl(url);
            policyLink = "https://www.fleetmaker.example/legal/privacy-notice.html?lang=en-en&brand=demo_driver_app";
        } else {
            policyLink = null;
        }

        // Without a URL from the view model, fall back to the default notice
        if (policyLink == null) {
            // Reached only when the emitted URL is null.
            String defaultUrl = "https://www.fleetmaker.example/legal/privacy-notice.html?lang=en-en&brand=demo_driver_app";
            this$0.loadPolicyUrl(defaultUrl);
        }

    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public final void loadPolicyUrl(String mPrivacyPolicyUrl) {
        Intrinsics.checkNotNullParameter(mPrivacyPolicyUrl, "mPrivacyPolicyUrl");
        GenericWebviewBinding current = this.binding;
        GenericWebviewBinding webviewBinding = current;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webviewBinding = null;
        }

        final WebView webView = webviewBinding.tc;
        // The client is replaced on every call, so each load gets fresh callbacks on the same
        // WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient((WebViewClient) (new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every page this WebView finishes, not only the first one.
                PrivacyPolicyActivity.this.getViewModel().clearLog();
            }
        }));
        webView.loadUrl(mPrivacyPolicyUrl);
    }

    public void observeViewModel() {
        // Both observers are bound to this activity's lifecycle, so updates arrive only while it
        // is at least started, and they are removed on destroy.
        this.getViewModel().getLoggingEnabled().observe(this, (loading) -> {
            PrivacyPolicyActivity.onLoadingChanged(PrivacyPolicyActivity.this, (Boolean)loading);
        });
        this.getViewModel().getPrivacyPolicyUrl().observe(this, (url) -> {
            PrivacyPolicyActivity.onPrivacyPolicyUrlChanged(PrivacyPolicyActivity.this, (String)url);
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
        // The view model must be set before observeViewModel, which reads it through getViewModel.
        this.setViewModel(new ViewModelProvider(this).get(PrivacyPolicyViewModel.class));
        this.observeViewModel();
    }
}
