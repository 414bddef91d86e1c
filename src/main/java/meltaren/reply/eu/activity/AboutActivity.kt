/*
 * Inflates the layout and attaches a BaseViewModel to the base activity. It then renders a small
 * HTML page, built from the app name string and the package's versionName, into the web view.
 */
package meltaren.reply.eu.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.ui.binding.AboutBinding
import com.dorvera.easyway.R
import meltaren.reply.eu.view_models.BaseViewModel

/**
 * The about page opened from the main menu: the app's name and version in a web view, and a back
 * button that closes it.
 */
class AboutActivity : AboutActivityBase<BaseViewModel>() {

    private lateinit var binding: AboutBinding

    private val aboutViewModel by viewModels<BaseViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        attachViewModel(aboutViewModel)
        showAlexaAvailableDialog()

        // versionName can be null, so the empty string keeps the page from showing "null".
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        // With a null base URL and a null history URL, the HTML is loaded as inline data.
        binding.aboutView.loadDataWithBaseURL(
            null, "<html><body><h2>${getString(R.string.app_name)}</h2><p>$version</p></body></html>",
            "text/html", "utf-8", null
        )
        binding.backButton.setOnClickListener { finish() }
    }
}
