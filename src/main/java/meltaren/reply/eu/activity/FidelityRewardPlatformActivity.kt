/*
 * Opens the reward platform in a WebView through a token-login URL and shows a loading overlay
 * while it works. The token comes from the ACTIVITY_PARAMS bundle, and without it the activity
 * logs an error and closes. termsViewModel drives the overlay through loadingState; a timeout is
 * started before the page load and finishTerms is called when a page finishes. Back steps through
 * the WebView history before leaving the activity.
 */
package meltaren.reply.eu.activity

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import app.ui.binding.GenericWebviewBinding
import logging.Logger
import meltaren.reply.help.utils.setVisibilityState
import meltaren.reply.eu.view_models.BaseViewModel
import meltaren.reply.eu.view_models.TermsAndConditionsViewModel

class FidelityRewardPlatformActivity : LazyHelperBaseActivity<BaseViewModel>() {

    private lateinit var binding: GenericWebviewBinding
    private val termsViewModel: TermsAndConditionsViewModel by viewModels()

    companion object {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadRewardPlatform(token: String) {
        val url = "https://rewards.example/Servizi/Catalog/TokenLogin.aspx"
        // appendQueryParameter percent-encodes the token, so "a b" is sent as token=a%20b.
        val requestUrl = Uri.parse(url).buildUpon().appendQueryParameter("token", token).build()

        // Settings are applied before loadUrl so the first page already runs with them.
        binding.tc.settings.javaScriptEnabled = true
        binding.tc.settings.domStorageEnabled = true
        binding.tc.settings.loadsImagesAutomatically = true
        // This keeps http scripts out of the https page; passive http content such as images may
        // still load.
        binding.tc.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Installed before the load so onPageFinished reports the very first page.
        binding.tc.webViewClient = TokenWebViewClient()

        binding.tc.loadUrl(requestUrl.toString())
    }

    private fun updateLoadingState(isLoading: Boolean) {
        binding.loadingView.root.setVisibilityState(isLoading)
    }

    fun observeLoading() {
        termsViewModel.loadingState.observe(this) {
            updateLoadingState(it)
        }
    }

    inner class TokenWebViewClient : WebViewClient() {

        /**
         * This can fire for every page the WebView finishes, including later in-page navigations,
         * and finishTerms runs each time.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            termsViewModel.finishTerms()
        }
    }

    override fun onBackPressed() {
        if (binding.tc.canGoBack()) {
            binding.tc.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GenericWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Points the base class's viewModel at the same instance the delegate created, so both
        // share one loading state.
        viewModel = termsViewModel
        // Observed before the load starts so no loading-state change is missed.
        observeLoading()

        val params = intent?.extras?.getBundle("ACTIVITY_PARAMS")
        val termsAcceptanceToken =
            params?.getString("BUNDLE_PARAM_REWARD_PLATFORM_TOKEN")

        if (termsAcceptanceToken != null) {
            // The timeout starts before the load, with finishTerms from onPageFinished as its
            // counterpart.
            termsViewModel.startTermsTimeout()
            loadRewardPlatform(termsAcceptanceToken)
        } else {
            Logger.logError("Cannot find extra BUNDLE_PARAM_REWARD_PLATFORM_TOKEN, closing activity")
            finish()
        }
    }
}
