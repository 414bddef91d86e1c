/*
 * Shows a RecyclerView list of bundles, where each row pairs a bundle with its update state and a
 * selection flag, and turns button taps into the three callbacks passed to the constructor.
 * submitBundles hands each new list to an AsyncListDiffer, which matches rows by VIN and notifies
 * the adapter of the changes. onBindViewHolder fills the row text and button visibility from the
 * bundle. It then dispatches on the state subtype to one bind helper, which sets the icon,
 * progress bar and status text. The running and failed icons are loaded once from the
 * constructor's context and shared by all rows.
 */
package app.bundles.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.dorvera.easyway.R
import app.model.PcmBundle
import app.ui.binding.BundleUpdateRowBinding
import meltaren.reply.eu.services.PcmBundleUpdateService
import meltaren.reply.eu.services.PcmBundleUpdateService.TransferType.DOWNLOAD
import meltaren.reply.eu.services.PcmBundleUpdateService.TransferType.UPLOAD
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.isNotNull
import meltaren.reply.help.utils.isVisible
import meltaren.reply.help.utils.setGone
import meltaren.reply.help.utils.setInvisible
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault
import meltaren.reply.help.utils.setVisible
import androidx.appcompat.content.res.AppCompatResources

/**
 * Bundle update list adapter class.
 */
class BundleUpdateAdapter(
    onDownLoad: (Triple<PcmBundle, PcmBundleUpdateService.UpdateState, Boolean>) -> Unit,
    onDelete: (Triple<PcmBundle, PcmBundleUpdateService.UpdateState, Boolean>) -> Unit,
    onTransfer: (Triple<PcmBundle, PcmBundleUpdateService.UpdateState, Boolean>) -> Unit,
    context: Context
) : RecyclerView.Adapter<BundleUpdateAdapter.BundleViewHolder>() {

    /**
     * View holder
     */
    inner class BundleViewHolder(binding: BundleUpdateRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Views are taken from the binding once, when the holder is created, so binding a recycled
         * row only rewrites their contents.
         */
        val icon: ImageView = binding.iconView
        val vinText: TextView = binding.vinView
        val sizeText: TextView = binding.sizeView
        val nameText: TextView = binding.nameView
        val versionText: TextView = binding.versionView
        val downloadButton: Button = binding.downloadButton
        val stateText: TextView = binding.stateView
        val deleteTransferLayout: LinearLayout = binding.deleteTransfer
        val deleteButton: Button = binding.deleteButton
        val transferButton: Button = binding.transferButton
        val progressIndicator: LinearProgressIndicator = binding.progressIndicator
        /**
         * Appends the VIN currently shown in the row to the default holder description, quoted,
         * for example ` 'VIN123'`.
         */
        override fun toString(): String {
            return super.toString() + " '" + vinText.text + "'"
        }
    }

    companion object {
        /**
         * Identity is the bundle's VIN, so a row whose state or selection flag changes is updated
         * in place instead of being removed and re-added. Contents use Triple equality, which
         * compares bundle, state and flag with their own equals.
         */
        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<Triple<PcmBundle, PcmBundleUpdateService.UpdateState, Boolean>>() {
            override fun areItemsTheSame(
                oldItem: Triple<PcmBundle, PcmBundleUpdateService.UpdateState, Boolean>,
                newItem: Triple<PcmBundle, PcmBundleUpdateService.UpdateState, Boolean>
            ): Boolean {
                return oldItem.first.vin == newItem.first.vin
            }

            override fun areContentsTheSame(
                oldItem: Triple<PcmBundle, PcmBundleUpdateService.UpdateState, Boolean>,
                newItem: Triple<PcmBundle, PcmBundleUpdateService.UpdateState, Boolean>
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * While true, submitBundles returns false, and it is cleared there once a list arrives with no
     * item in a progress state.
     */
    private var pendingSelection = false
    /**
     * Callback function for download event.
     */
    private val downloadCallback =
        onDownLoad

    /**
     * Callback function for delete event.
     */
    private val deleteCallback =
        onDelete

    /**
     * Callback function for transfer event.
     */
    private val transferCallback =
        onTransfer

    /**
     * Async list differ
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    /**
     * Running icon.
     */
    private val runningIcon = AppCompatResources.getDrawable(context, R.drawable.ic_package_running)

    /**
     * Failed icon.
     */
    private val failedIcon = AppCompatResources.getDrawable(context, R.drawable.ic_driver_pal_failed)

    /**
     * Fills a row whose transfer is running. The wording is picked by transfer direction, and the
     * progress is shown both on the bar and as text.
     */
    @SuppressLint("DefaultLocale", "SetTextI18n")
    /**
     * Bind loading state
     */
    private fun bindLoading(
        holder: BundleViewHolder,
        bundle: PcmBundle,
        state: PcmBundleUpdateService.UpdateState.ProgressState,
        isSelected: Boolean
    ) {
        // Only on first entry, while the bar is still hidden, is it set to a determinate 0–100
        // scale and the text cleared, so later progress updates animate from the current value
        // instead of starting over.
        if (holder.progressIndicator.isVisible().not()) {
            holder.progressIndicator.apply {
                isIndeterminate = false
                max = 100
                setVisible()
            }

            holder.stateText.apply {
                text = null
                setVisible()
            }
        }
        // The description resource is chosen from the transfer type, and the progress value is
        // also passed to it as a format argument.
        val transferTypeResId = when (state.type) {

            UPLOAD -> R.string.upload_bundle_loading_desc_upload
            DOWNLOAD -> R.string.upload_bundle_loading_desc_download
            else -> {
                -1
            }
        }
        holder.icon.setImageDrawable(runningIcon)
        // The second argument animates the bar from its current value to the new one.
        holder.progressIndicator.setProgressCompat(state.progress, true)
        // Example: progress 42 gives the direction text, a blank line, then "42%".
        holder.stateText.text = getAppString(
            transferTypeResId,
            state.progress
        ) + "\n\n" + state.progress + "%"
    }

    /**
     * Bind result state
     */
    private fun bindResult(
        holder: BundleViewHolder,
        bundle: PcmBundle,
        state: PcmBundleUpdateService.UpdateState.FinishedState,
        isSelected: Boolean
    ) {
        // A finished transfer removes the bar from the layout. Success picks the running icon and
        // the final text, and failure picks the failed icon and the error text.
        holder.progressIndicator.setGone()

        val drawable: Drawable? = if (state.success) {
            runningIcon
        } else {
            failedIcon
        }
        holder.icon.setImageDrawable(drawable)
        holder.stateText.text = getAppString(
            if (state.success) {
                R.string.upload_bundle_final_desc
            } else {
                R.string.upload_bundle_error
            }
        )
        holder.stateText.setVisible()
    }

    /**
     * Bind idle state
     */
    private fun bindIdle(
        holder: BundleViewHolder,
        bundle: PcmBundle,
        state: PcmBundleUpdateService.UpdateState.IdleState,
        isSelected: Boolean
    ) {
        // Idle rows show no bar. The delete hint appears only for bundles already transferred, and
        // the status text is hidden otherwise.
        holder.progressIndicator.setGone()
        holder.icon.setImageDrawable(runningIcon)
        holder.stateText.apply {
            text = if (bundle.isTransferred) {
                getAppString(R.string.upload_bundle_delete_hint)
            } else {
                null
            }
            setVisibilityStateDefault(bundle.isTransferred)
        }
    }

    /**
     * Bind checking state
     */
    private fun bindChecking(
        holder: BundleViewHolder,
        bundle: PcmBundle,
        state: PcmBundleUpdateService.UpdateState.WaitingState,
        isSelected: Boolean
    ) {
        // The bar is hidden, switched to indeterminate mode, then shown again, so the mode change
        // happens while it is not visible.
        holder.progressIndicator.apply {
            setInvisible()
            isIndeterminate = true
            setVisible()
        }

        // Checking shows the checking text with the running icon until a progress or finished
        // state replaces it.
        holder.stateText.apply {
            text = getAppString(R.string.upload_bundle_loading_checking_upload)
            setVisible()
        }
        holder.icon.setImageDrawable(runningIcon)
    }
    /**
     * Bind state
     */
    private fun bindStarted(
        holder: BundleViewHolder,
        bundle: PcmBundle,
        state: PcmBundleUpdateService.UpdateState.StartingState,
        isSelected: Boolean
    ) {

        // A transfer that is starting but has no progress yet gets an indeterminate bar and the
        // start notification text.
        holder.progressIndicator.apply {
            isIndeterminate = true
            setVisible()
        }

        holder.stateText.apply {
            text = getAppString(R.string.bundle_update_notification_start)
            setVisible()
        }
        holder.icon.setImageDrawable(runningIcon)
    }


    /**
     * Fields shared by all states are bound first, and then the state-specific helper adjusts the
     * icon, bar and status. Because holders are recycled, most row views are rewritten on every
     * bind.
     */
    override fun onBindViewHolder(holder: BundleViewHolder, position: Int) {
        val bundleAnsState = differ.currentList[position]
        // Destructures the Triple into bundle, update state and selection flag, in that order.
        val (bundleV, state, isSelected) = bundleAnsState
        holder.vinText.text = bundleV.vin

        holder.nameText.text = getAppString(R.string.upload_bundle_name, bundleV.name)
        holder.sizeText.text =
            getAppString(R.string.upload_bundle_bundle_size, bundleV.sizeInMegabytes)

        holder.versionText.text =
            getAppString(R.string.upload_bundle_bundle_version, bundleV.version)

        holder.downloadButton.apply {
            // The listener captures this bind's Triple, so a tap reports the item as it was when
            // last bound. The check repeats the isEnabled rule below.
            setOnClickListener {
                if (!bundleV.isTransferred) {
                    downloadCallback.invoke(bundleAnsState)
                }
            }
            isEnabled = !bundleV.isTransferred
            // Download is offered only while the bundle has no file name and the state is idle or
            // finished. For example, an idle bundle without a file shows the button, but the same
            // bundle in a progress state hides it.
            setVisibilityStateDefault(
                visible = !bundleV.hasFileName() &&
                        (state is PcmBundleUpdateService.UpdateState.IdleState ||
                                state is PcmBundleUpdateService.UpdateState.FinishedState))
        }

        holder.transferButton.apply {
            setOnClickListener {
                transferCallback.invoke(bundleAnsState)
            }
            // Transfer needs a file, a selected row and a bundle not yet transferred. The button
            // is shown whenever a file exists, even while disabled.
            isEnabled = bundleV.hasFileName() && isSelected && !bundleV.isTransferred

            setVisibilityStateDefault(
                visible = bundleV.hasFileName()
            )
        }

        holder.deleteButton.apply {
            setOnClickListener {
                deleteCallback.invoke(bundleAnsState)
            }

            // Delete is enabled and shown exactly when the bundle has a file name, whatever the
            // state.
            isEnabled = bundleV.hasFileName()
            setVisibilityStateDefault(visible = bundleV.hasFileName())
        }
        // The delete/transfer container appears only when there is a file and the state is idle or
        // finished. During checking, starting or progress, both buttons are hidden with it, even
        // though their own visibility follows hasFileName.
        holder.deleteTransferLayout.setVisibilityStateDefault(
            visible = bundleV.hasFileName() && (state is PcmBundleUpdateService.UpdateState.IdleState ||
                    state is PcmBundleUpdateService.UpdateState.FinishedState)
        )

        // One helper runs for each recognised state subtype. Any other state leaves the icon, bar
        // and status as the recycled holder last had them.
        when {
            state is PcmBundleUpdateService.UpdateState.ProgressState -> {
                bindLoading(holder, bundleV, state, isSelected)
            }

            state is PcmBundleUpdateService.UpdateState.FinishedState -> {
                bindResult(holder, bundleV, state, isSelected)
            }

            state is PcmBundleUpdateService.UpdateState.IdleState -> {
                bindIdle(holder, bundleV, state, isSelected)
            }

            state is PcmBundleUpdateService.UpdateState.WaitingState -> {
                bindChecking(holder, bundleV, state, isSelected)
            }
            state is PcmBundleUpdateService.UpdateState.StartingState -> {
                bindStarted(holder, bundleV, state, isSelected)
            }


        }


    }

    /**
     * Creates a new [BundleViewHolder] for the given view type.
     *
     * @param parent The parent [ViewGroup] to which the new view will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new view.
     * @return A new [BundleViewHolder] that holds a [View] of the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleViewHolder {
        // Inflating with attachToParent false leaves adding the row to RecyclerView.
        val binding = BundleUpdateRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BundleViewHolder(binding)
    }

    /**
     * Submit update bundle list [newList].
     *
     * @param newList New bundle update list.
     */
    fun submitBundles(
        newList: List<Triple<PcmBundle, PcmBundleUpdateService.UpdateState, Boolean>>,
    ): Boolean {
        // Returns true only when pendingSelection is false and the new list has at least one item
        // in a progress state. For example, a list of three idle items returns false, and one with
        // a progressing item returns true.
        var result = false
        val anySelected = newList.firstOrNull {
            it.second is PcmBundleUpdateService.UpdateState.ProgressState
        }.isNotNull()
        if (pendingSelection) {
            if (!anySelected) {
                pendingSelection = false
            }
        } else if (anySelected) {
            result = true
        }
        // The differ computes the diff off the main thread and swaps currentList afterwards, so
        // getItemCount and onBindViewHolder read the previous list until then.
        differ.submitList(newList)
        return result
    }

    /**
     * Returns bundle item count.
     *
     * @return Item count.
     */
    override fun getItemCount(): Int = differ.currentList.size
}
