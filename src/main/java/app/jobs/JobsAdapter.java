/*
 * Renders jobs in a RecyclerView, one row per Job, with a status label and a progress indicator, a
 * restart button or an installed icon. The list lives in an AsyncListDiffer that callers update
 * through getDiffer(). The differ compares old and new lists with JobDiffCallback and notifies
 * this adapter, which reads positions and counts back from the differ's current list. Because rows
 * are recycled, each bind first hides every status icon, then shows only those fitting the job's
 * status and result. Tapping restart on an active failed job passes its id to the listener given
 * at construction.
 */
package app.jobs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncListDiffer;

import com.dorvera.easyway.R;

import fb.o_2;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.binding.RasJobRowBinding;

import rb.n_2;

import meltaren.reply.eu.enums.ras.JobResult;
import meltaren.reply.eu.models.ras.Job;
import meltaren.reply.help.utils.AppUtilsKt;

public final class JobsAdapter extends RecyclerView.Adapter<JobsAdapter.JobViewHolder> {
    public interface OnJobRestartListener {
        void onRestart(int jobId);
    }

    /**
     * May be null; it is checked at tap time, and the button still hides itself without one.
     */
    private final OnJobRestartListener listener;

    private final JobDiffCallback diffCallback = new JobDiffCallback();
    /**
     * getItemCount and onBindViewHolder both read the differ's current list, so the displayed list
     * is whatever was last submitted to it.
     */
    private final AsyncListDiffer<Job> differ = new AsyncListDiffer<>(this, diffCallback);
    /**
     * These flags belong to the adapter, not to a row, so each of the three view ids is assigned
     * on at most one bind per adapter; recycled rows keep the id they were last given.
     */
    private boolean hasRunningTag = false;
    private boolean hasFinishedTag = false;
    private boolean hasFailedTag = false;

    public JobsAdapter(OnJobRestartListener listener) {
        this.listener = listener;
    }

    public final AsyncListDiffer<Job> getDiffer() {
        return differ;
    }

    // Binds the job at the given position to its row
    @Override
    public void onBindViewHolder(final JobViewHolder holder, int position) {
        n_2.g(holder, "holder");

        final Job currentJob = differ.getCurrentList().get(position);
        final Context context = holder.itemView.getContext();

        final RasJobRowBinding binding = holder.getBinding();
        final Iterable<View> allIcons = o_2.l(
                binding.progressPackageDownload,
                binding.imgPackageRestart,
                binding.imgPackageInstalled
        );

        // Update common views
        String description = currentJob.getDisplayText();
        // An empty report activity adds nothing; otherwise it goes on its own line, e.g.
        // "Installing" and "step 2" show as two lines.
        boolean isReportActivityAvailable = currentJob.getReportActivity().length() > 0;
        if (isReportActivityAvailable) {
            description += ("\n" + currentJob.getReportActivity());
        }
        binding.jobDescriptionLabel.setText(description);

        // Clean status view for the item to be bound.
        Iterator itr = allIcons.iterator();
        while (itr.hasNext()) {
            View o = (View)itr.next();
            AppUtilsKt.setGone(o);
        }
        AppUtilsKt.setGone(binding.imgStatusWarning);

        int statusTextRes;
        TextView statusLabel;
        switch (currentJob.getJobStatus()) {
            case RUNNING:
                if (!hasRunningTag) {
                    hasRunningTag = true;
                    binding.getRoot().setId(R.id.ras_job_running);
                }
                com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator = binding.progressPackageDownload;
                // The spinner is used only when the job is indeterminate and has no progress yet;
                // an indeterminate job at progress 40 still shows a determinate bar at 40.
                if (currentJob.isIndeterminate() && currentJob.getProgress() <= 0) {
                    progressIndicator.setIndeterminate(true);
                } else {
                    AppUtilsKt.setInvisible(progressIndicator);
                    progressIndicator.setProgressCompat(currentJob.getProgress(), true);
                    progressIndicator.setIndeterminate(false);
                }
                AppUtilsKt.setVisible(progressIndicator);
                statusLabel = binding.jobStatusLabel;
                statusTextRes = R.string.ras_job_status_running;
                break;
            case TERMINATED:
                // Job Failed
                if (currentJob.getJobResult() != JobResult.SUCCESS) {
                    if (!hasFailedTag) {
                        hasFailedTag = true;
                        binding.getRoot().setId(R.id.ras_job_failed);
                    }

                    // Only an active failed job offers restart; an inactive one shows just the
                    // warning.
                    if (currentJob.isActive()) {
                        // Discard other icons except Restart
                        ArrayList<View> otherIcons = new ArrayList<>();
                        for (View icon : allIcons) {
                            if (!n_2.c(icon, binding.imgPackageRestart)) {
                                otherIcons.add(icon);
                            }
                        }
                        Iterator itr2 = otherIcons.iterator();
                        while (itr2.hasNext()) {
                            View o2 = (View) itr2.next();
                            AppUtilsKt.setGone(o2);
                        }
                        // The lambda captures this bind's job, and each rebind replaces it, so a
                        // tap reports the id of the job currently bound; the button then hides
                        // until the row is bound again.
                        binding.imgPackageRestart.setOnClickListener(v -> {
                            if (listener != null) {
                                listener.onRestart(currentJob.getJobID());
                            }
                            AppUtilsKt.setGone(binding.imgPackageRestart);
                        });
                        AppUtilsKt.setVisible(binding.imgPackageRestart);

                    }
                    // Shown for every failed job, active or not; it is hidden above with the
                    // other icons, so a recycled row does not keep it.
                    AppUtilsKt.setVisible(binding.imgStatusWarning);
                    statusLabel = binding.jobStatusLabel;
                    statusTextRes = R.string.ras_job_status_failed;
                } else {
                    if (!hasFinishedTag) {
                        hasFinishedTag = true;
                        binding.getRoot().setId(R.id.ras_job_finished);
                    }
                    AppUtilsKt.setVisible(binding.imgPackageInstalled);
                    statusLabel = binding.jobStatusLabel;
                    statusTextRes = R.string.ras_job_status_ok;
                }
                break;
            default:
                // Any other status leaves all icons hidden and the status label unchanged, so it
                // keeps the text from the last job bound to this holder.
                return;
        }
        // Both handled statuses assign statusLabel and statusTextRes, so they are set by the time
        // this line runs.
        statusLabel.setText(context.getString(statusTextRes));
    }

    // Creates a row holder
    @Override
    public JobsAdapter.JobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        n_2.g(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        RasJobRowBinding binding = RasJobRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        n_2.f(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new JobViewHolder(binding);
    }

    // Number of jobs in the current list
    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /**
     * Keeps the inflated row binding so each bind reaches its views without looking them up again.
     */
    public final class JobViewHolder extends RecyclerView.ViewHolder {
        private final RasJobRowBinding binding;

        public JobViewHolder(RasJobRowBinding binding) {
            super(binding.getRoot());
            n_2.g(binding, "binding");
            this.binding = binding;
        }

        public final RasJobRowBinding getBinding() {
            return binding;
        }
    }
}
