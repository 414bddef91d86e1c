/*
 * Binds a list of unattended jobs to rows showing name, description, duration and a status icon.
 * Taps on a row's download icon are forwarded to a JobClickListener. The list is replaced
 * wholesale through updateJobs, which refreshes every row, and setting clicksLocked suppresses
 * clicks.
 */
package app.ras.warning

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RasuJobRowBinding
import com.dorvera.easyway.R
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.ras.UnJobStatus
import meltaren.reply.eu.models.ras.UnJob
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault
import logging.Logger

/**
 * updateJobs clears and refills mJobs in place, so a list passed in here is changed by the
 * adapter.
 */
class UnJobAdapter(
    private val mJobs: MutableList<UnJob> = mutableListOf(),
    private val listener: JobClickListener
) : RecyclerView.Adapter<UnJobAdapter.JobViewHolder>() {

    inner class JobViewHolder(val binding: RasuJobRowBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * While true, taps on the download icon are ignored and the listener is not called.
     */
    var clicksLocked = false

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: JobViewHolder, position: Int) {
        val job = mJobs[position]

        holder.binding.apply {
            lblPackageTitle.text = job.displayName
            lblPackageDesc.text = job.displayDescription
            // Duration is truncated to whole minutes, e.g. 12.7 shows "12" followed by the
            // formatted minutes string; a null duration leaves the duration text empty.
            lblPackageDuration.text = ""
            job.duration?.let {
                lblPackageDuration.text = "${it.toInt()}${
                    SUPApplication.appContext.getFormattedString(
                        R.string.minutes,
                        it.toInt()
                    )
                }"
            }

            // TERMINATED shows the installed icon, and READY and READY_PENDING show the download
            // icon. Any other status hides both and logs a warning.
            when (job.status) {
                UnJobStatus.TERMINATED -> {
                    imgPackageDownload.setVisibilityStateDefault(false)
                    imgPackageInstalled.setVisibilityStateDefault(true)
                }

                UnJobStatus.READY, UnJobStatus.READY_PENDING -> {
                    imgPackageDownload.setVisibilityStateDefault(true)
                    imgPackageInstalled.setVisibilityStateDefault(false)
                }

                else -> {
                    Logger.tag("RASU").warn("Received unexpected job status in updates list section")
                    imgPackageDownload.setVisibilityStateDefault(false)
                    imgPackageInstalled.setVisibilityStateDefault(false)
                }
            }

            // Set on every bind, so a recycled row always reports the job it currently shows. The
            // listener stays attached even when the icon is hidden.
            imgPackageDownload.setOnClickListener {
                handleJobClick(job, it)
            }
        }
    }

    override fun getItemCount() = mJobs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobViewHolder {
        return JobViewHolder(
            RasuJobRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    private fun handleJobClick(job: UnJob, view: View) {
        if (clicksLocked) {
            return
        }
        Logger.tag("RASU").also {
            it.debug("Clicked job details ${job.displayName}")
        }
        listener.onJobClick(job)
    }

    /**
     * Replaces all rows at once, and with no item-level change info the whole list is redrawn.
     */
    fun updateJobs(jobsList: List<UnJob>) {
        mJobs.clear()
        mJobs.addAll(jobsList)

        notifyDataSetChanged()
    }

    interface JobClickListener {
        fun onJobClick(job: UnJob)
    }
}
