/*
 * Shows a getting-started screen with a toolbar, setup-wizard buttons and a YouTube player, or a
 * no-connection text in the player's place. Two view-model LiveData streams decide whether the
 * player is bound to the activity lifecycle and given a YouTubePlayerListener. Once the player is
 * ready, that listener fetches a video id on the IO dispatcher and starts it at the second saved
 * in the view model. While the video plays, each reported second is written back to that same
 * field.
 */
package meltaren.reply.eu.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.binding.DranoBexGettingStartedBinding
import com.dorvera.easyway.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.permission.BasePermissionActivity
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.launchActivity
import meltaren.reply.help.utils.setVisibilityState
import meltaren.reply.eu.view_models.dp.DpGettingStartedViewModel

class DranoBexGettingStartedActivity : BasePermissionActivity<DpGettingStartedViewModel>() {

    /**
     * Inflated in onCreate before any observer is registered, and the observer callbacks rely on
     * that order.
     */
    private lateinit var binding: DranoBexGettingStartedBinding

    /**
     * Passes every connectionLiveData value to updateConnectionState.
     */
    private val connectionObserver = Observer<Boolean> {
        updateConnectionState(it)
    }

    /**
     * On true it also binds the player to the activity lifecycle and adds a listener whose onReady
     * starts playback. On false it only swaps visibility, so a listener added earlier stays
     * attached.
     */
    private fun updateConnectionState(isConnected: Boolean) {
        if (isConnected) {
            binding.dpGettingStartedNoConnectionDescTv.visibility = View.INVISIBLE
            binding.dpSettingUpPlayerView.visibility = View.VISIBLE
            lifecycle.addObserver(binding.dpSettingUpPlayerView)
            binding.dpSettingUpPlayerView.addYouTubePlayerListener(YouTubePlayerListener())
        } else {
            binding.dpSettingUpPlayerView.visibility = View.INVISIBLE
            binding.dpGettingStartedNoConnectionDescTv.visibility = View.VISIBLE
        }
    }

    private fun onNavigateUpClicked(view: View) {
        onBackPressed()
    }

    private fun openNisWizard(view: View) {
        launchActivity(NisConnectionWizardActivity::class.java)
    }

    private fun openMicWizard(view: View) {
        launchActivity(MicConnectionWizardActivity::class.java)
    }

    private fun openRadioDabWizard(view: View) {
        launchActivity(RadioDabWizardActivity::class.java)
    }

    /**
     * Unlike updateConnectionState, the true branch changes no visibility and leaves whatever the
     * layout or an earlier call set. Only the false branch swaps the player for the description
     * text.
     */
    private fun updatePlayerVisibility(
        playerView: YouTubePlayerView,
        descTv: TextView,
        isNetworkConnected: Boolean,
    ) {
        if (isNetworkConnected) {
            lifecycle.addObserver(playerView)
            playerView.addYouTubePlayerListener(
                YouTubePlayerListener()
            )
        } else {
            playerView.visibility = View.INVISIBLE
            descTv.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DranoBexGettingStartedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Assigned to the base class field before the observers below and the player listener read
        // it.
        viewModel = ViewModelProvider(this).get(DpGettingStartedViewModel::class.java)

        // Captured in locals so the networkConnectedLiveData lambda can use them without going
        // through the binding.
        val localPlayerView = binding.dpSettingUpPlayerView
        val localDescTv = binding.dpGettingStartedNoConnectionDescTv
        val toolbar = binding.gettingStartedToolbar

        title = getAppString(R.string.dp_getting_started_section_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        toolbar?.setNavigationOnClickListener { navView ->
            onNavigateUpClicked(navView)
        }
        binding.btnConnectToVehicleAudio?.buttonTextView?.text =
            applicationContext.getString(R.string.btn_driver_pal_connect_audio)
        binding.btnConnectToVehicleAudio?.setOnClickListener(::openNisWizard)
        binding.btnConnectToVehicleMic?.setOnClickListener(::openMicWizard)
        binding.btnDranoBexConnectRadio?.setOnClickListener(::openRadioDabWizard)
        binding.btnDranoBexConnectRadio?.setVisibilityState(false)

        // Both streams use this activity as lifecycle owner, so they deliver values only while it
        // is started and stop when it is destroyed.
        viewModel.networkConnectedLiveData.observe(this) {
            updatePlayerVisibility(localPlayerView, localDescTv, it)
        }
        viewModel.connectionLiveData.observe(this, connectionObserver)
    }


    /**
     * Inner class so it can reach the activity's viewModel, binding and lifecycle.
     */
    inner class YouTubePlayerListener : AbstractYouTubePlayerListener() {

        override fun onReady(youTubePlayer: YouTubePlayer) {
            super.onReady(youTubePlayer)

            // Read once, before the coroutine starts: a saved progress of 42.5f makes the video
            // load or cue at 42.5 seconds.
            val second = viewModel.progress
            // The video id is fetched off the main thread; views are only touched on Main
            lifecycleScope.launch(Dispatchers.IO) {
                val videoId = viewModel.fetchVideoId()

                // An empty id is shown to the user the same way as a lost connection.
                if (videoId.isNotEmpty()) {
                    youTubePlayer.loadOrCueVideo(lifecycle, videoId, second)
                } else {
                    withContext(Dispatchers.Main) {
                        binding.dpSettingUpPlayerView.visibility = View.INVISIBLE
                        binding.dpGettingStartedNoConnectionDescTv.visibility = View.VISIBLE
                    }
                }

                Logger.log(viewModel.progress.toString())
            }
        }

        override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
            super.onCurrentSecond(youTubePlayer, second)
            // Keeps the playback position in the view model, which outlives activity recreation,
            // so a later onReady can resume from it.
            this@DranoBexGettingStartedActivity.viewModel.progress = second
        }
    }
}
