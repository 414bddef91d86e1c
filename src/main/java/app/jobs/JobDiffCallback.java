/*
 * Tells a list differ when two Job entries are the same job (same id) and when their contents
 * match, so only changed rows are rebound.
 */
package app.jobs;

import androidx.recyclerview.widget.DiffUtil;

import rb.n_2;

import meltaren.reply.eu.models.ras.Job;

public final class JobDiffCallback extends DiffUtil.ItemCallback<Job> {
    JobDiffCallback() {}

    // Same contents
    @Override
    public boolean areContentsTheSame(Job oldItem, Job newItem) {
        n_2.g(oldItem, "oldItem");
        n_2.g(newItem, "newItem");

        return n_2.c(oldItem, newItem);
    }

    // Same job, compared by id
    @Override
    public boolean areItemsTheSame(Job oldItem, Job newItem) {
        n_2.g(oldItem, "oldItem");
        n_2.g(newItem, "newItem");
        // Equal ids mean one job, even if its status or progress has changed since.
        return oldItem.getJobID() == newItem.getJobID();
    }
}
