/*
 * Shows driving-score indexes, trip distance and duration, the current notification and error
 * state, all taken from SharedDseViewModel. onCreate obtains the view model, onCreateView inflates
 * the binding, onViewCreated wires the click and switch listeners and builds the IndexView
 * wrappers, and onActivityCreated then attaches every observer to viewLifecycleOwner. That order
 * matters: observers write into the binding and the lateinit wrappers, so both must exist before
 * the first emission. Trip reset goes through a tagged MessageDialog whose answer returns through
 * onPositive or onNegative, and onDestroyView stops analytics and drops the binding.
 */
package meltaren.reply.eu.section_fragments.dse

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import core.AppContextHolder

import com.dorvera.easyway.R

import app.ui.binding.DseSectionBinding as DseBinding

import app.dialogs.DialogMessage
import app.dialogs.MessageDialog

import drawables.DrawableLoader

import logging.Logger

import meltaren.reply.eu.enums.DSEIndexes
import meltaren.reply.eu.enums.ECO
import meltaren.reply.eu.enums.dse.Error
import meltaren.reply.eu.enums.dse.NotificationIcon
import meltaren.reply.eu.enums.dse.NotificationText
import meltaren.reply.eu.enums.dse.ScoreTrend
import meltaren.reply.eu.models.dse.Notification
import meltaren.reply.eu.models.dse.Score
import meltaren.reply.help.utils.DateTimeUtils
import meltaren.reply.help.utils.EnabledStateBinder
import meltaren.reply.help.utils.getAppColor
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.isPositive as isPositiveNumber
import meltaren.reply.help.utils.isTrue
import meltaren.reply.help.utils.isVisible
import meltaren.reply.help.utils.navigateTo
import meltaren.reply.help.utils.observeIf
import meltaren.reply.help.utils.setGone
import meltaren.reply.help.utils.setGroupsGone
import meltaren.reply.help.utils.setVisibilityState
import meltaren.reply.help.utils.setVisible
import meltaren.reply.eu.view_models.dse.SharedDseViewModel
import meltaren.reply.eu.widgets.SUPMotionSwitch


import app.ui2.BaseContainerFragment
import app.ui2.DseNavigation
import app.ui2.ExpandCollapseClickListener

import app.units.LengthUnit
import app.units.MeasureUnitPrefs
import app.units.MeasureValue

/**
 * Acts as MessageDialog's listener so the reset dialog's buttons call back here, dispatched by the
 * dialog tag.
 */
class DSEContainerFragment : BaseContainerFragment<SharedDseViewModel>(), MessageDialog.MessageDialogListener {
    private val ecoObserver = Observer<ECO> { eco -> onEcoChanged(eco) }
    /**
     * Together with lowRange 0..35 and highRange 76..100 this splits 0..100 into three bands, so
     * 35 is low, 36 and 75 are medium and 76 is high; anything outside 0..100 falls to the else
     * branches of the colour functions.
     */
    private val mediumRange = IntRange(36, 75)
    /**
     * Icon drawables keyed by resource id, so each notification icon is normally loaded once per
     * fragment instance.
     */
    private val drawableCache = mutableMapOf<Int, Drawable?>()
    /**
     * lazy stores its first result, so if context is null on first access the trend drawable stays
     * null for this fragment instance.
     */
    private val neutralTrendDrawable by lazy { context?.let { DrawableLoader.load(it, R.drawable.ic_trend_neutral) } }
    private val upTrendDrawable by lazy { context?.let { DrawableLoader.load(it, R.drawable.ic_trend_up) } }
    private val downTrendDrawable by lazy { context?.let { DrawableLoader.load(it, R.drawable.ic_trend_down) } }
    /**
     * Notification texts that show the distance/duration group instead of the icon-and-text group.
     */
    private val noDistanceTexts = listOf(NotificationText.NO_TEXT, NotificationText.TRIP_INFO)
    private val hiddenIcons = arrayOf(NotificationIcon.NO_ICON, NotificationIcon.INFO)
    private val tripEndTexts = arrayOf(NotificationText.TRIP_END)
    /**
     * Converts metres to kilometres with one decimal, then to the user's preferred unit; a null
     * emission leaves the previous text in place.
     */
    private val distanceObserver = Observer<Int?> {
        if (it != null) {
            val distance = MeasureValue(it, LengthUnit.Meter).convertTo(LengthUnit.Kilometer).apply { decimals =
                1
            }
            binding.missionDistance.text = getAppString(R.string.dse_mission_distance, MeasureUnitPrefs.INSTANCE.convertToPreferred(distance).toString())
        }
    }
    /**
     * Null durations are ignored, so the last formatted duration stays visible.
     */
    private val durationObserver = Observer<Long?> {
        if (it != null) binding.missionDuration.text = getAppString(R.string.dse_mission_duration, DateTimeUtils.formatDuration(it))
    }
    private val lowRange = IntRange(0, 35)
    private val highRange = IntRange(76, 100)
    /**
     * Receives the error state paired with the notification list; nothing is drawn unless the
     * error is NONE, and only the first notification is used, so an empty list changes nothing.
     */
    private val notificationObserver = Observer<Pair<Error, List<Notification>>> {
        if (it != null) {
            val error = it.first
            if (error != Error.NONE) return@Observer

            val notification = it.second.firstOrNull() ?: return@Observer
            Logger.tag("DSE_TEST").log("%s", notification.text)

            // Every TRIP_END emission calls saveLastTrip, before and independent of which group is
            // shown.
            if (notification.text == NotificationText.TRIP_END) {
                dseViewModel.saveLastTrip(5_000L)
            }

            // For the no-distance texts, the distance group is shown only if both distance and
            // duration already have text; otherwise it is hidden and the icon group's visibility
            // is left as it was.
            if (noDistanceTexts.contains(notification.text)) {
                if (!binding.missionDistance.text.isNullOrEmpty() && !binding.missionDuration.text.isNullOrEmpty()) {
                    binding.notificationIconAndText.setGone()
                    binding.missionDistanceDuration.setVisible()
                    binding.switchEco.isEnabled = true
                    // lastMission is enabled only in ECO.A, the same rule onEcoChanged and
                    // onErrorChanged apply.
                    binding.lastMission.isEnabled = dseViewModel.ecoState.value == ECO.A
                } else {
                    binding.missionDistanceDuration.setGone()
                }
            } else {
                binding.notificationText.text = getAppString(notification.text.resId)
                // Icon is hidden for NO_ICON, INFO or a TRIP_END text, in which case the image is
                // cleared.
                val hideIcon = isIconHidden(notification)

                val drawable = when {
                    hideIcon -> null
                    // computeIfAbsent treats a key mapped to null as absent and does not store a
                    // null result, so on this path a failed load is tried again on the next
                    // notification.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> drawableCache.computeIfAbsent(notification.icon.resId) { resId -> context?.let { c -> DrawableLoader.load(c, resId) } }
                    else -> {
                        // Failed loads are cached as null as well
                        if (!drawableCache.containsKey(notification.icon.resId)) {
                            drawableCache[notification.icon.resId] = context?.let { c -> DrawableLoader.load(c, notification.icon.resId) }
                        }
                        drawableCache[notification.icon.resId]
                    }
                }

                binding.notificationIcon.setImageDrawable(drawable)
                binding.notificationIconAndText.setVisible()
                binding.missionDistanceDuration.setGone()
            }

            // Any notification that gets this far clears the error message; onErrorChanged shows
            // it again when a non-NONE error arrives.
            binding.errorMessage.setGone()
        }
    }
    private val errorObserver = Observer<Error?> { onErrorChanged(it) }
    /**
     * Holds the binding only between onCreateView and onDestroyView.
     */
    private var _binding: DseBinding? = null
    /**
     * Throws NullPointerException if read outside the view's lifetime, including from a late
     * observer or delayed callback.
     */
    private val binding: DseBinding get() = _binding!!
    /**
     * The wrappers are assigned in onViewCreated; calling update on one before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fuelMainIndex: TrendIndexView
    private lateinit var safetyMainIndex: TrendIndexView
    private lateinit var vehicleMainIndex: TrendIndexView

    private lateinit var accelerationSecondaryIndex: IndexView
    private lateinit var decelerationSecondaryIndex: IndexView
    private lateinit var engineSecondaryIndex: IndexView

    private lateinit var inertiaSecondaryIndex: IndexView
    private lateinit var stopSecondaryIndex: IndexView

    private lateinit var tiresSecondaryIndex: IndexView
    private lateinit var breakPadsSecondaryIndex: IndexView

    /**
     * Main (base) indexes are coloured only by whether the score is active; secondary ones also by
     * the value band.
     */
    private fun getIndexColor(score: Score?, isBase: Boolean): Int {
        return if (isBase) score.getBaseIndexColor() else score.getActiveValueColor()
    }

    /**
     * Colours the trend bar by value: 20 gives red, 50 gives almostInvisible, 90 gives green, and
     * null or 120 also give almostInvisible.
     */
    private fun getScoreColor(score: Score?): Int = when (score?.value) {
        in lowRange -> R.color.red
        in mediumRange -> R.color.almostInvisible
        in highRange -> R.color.green
        else -> R.color.almostInvisible
    }.let(::getAppColor)

    /**
     * Shows "--" for a null score or any value isPositive rejects; otherwise the plain number.
     */
    private fun getScoreText(score: Score?): String {
        if (score == null) return "--"
        return score.value.takeIf { it.isPositiveNumber() }?.toString() ?: "--"
    }

    private val dseViewModel: SharedDseViewModel get() = viewModel as SharedDseViewModel

    /**
     * Label turns green only when isBenefit is true, otherwise light grey.
     */
    private fun Score?.getAppropriateDecimalColor(): Int =
        getAppColor(if ((this?.isBenefit).isTrue()) R.color.green else R.color.almostLightGrey)

    private fun Score?.getBaseIndexColor(): Int =
        getAppColor(if ((this?.isActive).isTrue()) R.color.white else R.color.almostLightGrey)

    /**
     * Inactive wins over the value: an inactive score of 90 is light grey, while an active 90 is
     * green, an active 20 red and an active 50 white.
     */
    private fun Score?.getActiveValueColor(): Int {
        val activeColor = when {
            !(this?.isActive).isTrue() -> R.color.almostLightGrey
            this?.value in lowRange -> R.color.red
            this?.value in mediumRange -> R.color.white
            this?.value in highRange -> R.color.green
            else -> R.color.white
        }
        return getAppColor(activeColor)
    }

    /**
     * A null or unmatched trend falls back to the neutral arrow.
     */
    private fun getTrendDrawable(trend: ScoreTrend?): Drawable? = when (trend) {
        ScoreTrend.POSITIVE -> upTrendDrawable
        ScoreTrend.NEGATIVE -> downTrendDrawable
        else -> neutralTrendDrawable
    }

    /**
     * Scrolls so the toggle's top edge, measured in its parent, reaches the top of the scroll
     * view.
     */
    private fun scrollToDecSection() {
        binding.scrollView4.smoothScrollTo(0, binding.decToggleSubSubIndexes.top)
    }

    private fun scrollToVehicleSection() {
        binding.scrollView4.smoothScrollTo(0, binding.vehicleToggleSubIndexes.top)
    }

    /**
     * Opens the last-mission screen through DseNavigation with shortCut set to false.
     */
    private fun onNavigationClick(view: View?) {
        navigateTo(DseNavigation.shortCutAction(shortCut = false))
    }

    private fun isIconHidden(notification: Notification) =
        notification.icon in hiddenIcons || notification.text in tripEndTexts

    /**
     * The dialog cannot be cancelled, so it ends only through onPositive or onNegative; the tag
     * passed here must match the one onPositive checks.
     */
    private fun onResetTripClick(view: View?) {
        val dialog = MessageDialog.newInstance(
            titleRes = R.string.reset_trip_dialog_title,
            body = DialogMessage.ResourceBody(R.string.reset_trip_dialog_body),
            positiveButtonRes = R.string.yes,
            negativeButtonRes = R.string.no,
        ).apply { isCancelable = false }

        showDialog(dialog, "DSE_TRIP_RESET_DIALOG")
    }

    /**
     * ECO.A enables last mission and disables reset, ECO.B the reverse, and null or any other
     * value disables both.
     */
    private fun onEcoChanged(eco: ECO?) {
        when (eco) {
            ECO.A -> {
                binding.resetMission.isEnabled = false
                binding.lastMission.isEnabled = true
            }

            ECO.B -> {
                binding.resetMission.isEnabled = true
                binding.lastMission.isEnabled = false
            }

            else -> {
                binding.resetMission.isEnabled = false
                binding.lastMission.isEnabled = false
            }
        }
    }

    /**
     * A null error is treated as NONE. The three handled errors set a message and hide both
     * content groups; any other error keeps the previous message text but is still shown and still
     * disables the switch.
     */
    private fun onErrorChanged(error: Error?) {
        Logger.log("error: $error")
        val errorState = error ?: Error.NONE

        val views = arrayOf(binding.missionDistanceDuration, binding.notificationIconAndText)
        when (errorState) {
            Error.NONE -> binding.errorMessage.setGone()

            Error.DSE_APP_NOT_AVAILABLE -> {
                binding.errorMessage.text = getAppString(R.string.dse_general_error)
                views.setGroupsGone()
            }

            Error.RETRYING -> {
                binding.errorMessage.text = getAppString(R.string.dse_retry_error)
                views.setGroupsGone()
            }

            Error.PCM_NOT_CONNECTED -> {
                binding.errorMessage.text = getAppString(R.string.missing_pcm_status)
                views.setGroupsGone()
            }

            else -> Unit
        }

        binding.errorMessage.setVisibilityState(errorState != Error.NONE)
        binding.switchEco.isEnabled = errorState == Error.NONE
        // The block passed here recomputes lastMission from the switch's enabled state and ECO.A,
        // so it must run after the switch state above is set.
        EnabledStateBinder.bindEnabledWhenConnected(lifecycleScope, binding.lastMission) {
            binding.lastMission.isEnabled = binding.switchEco.isEnabled && dseViewModel.ecoState.value == ECO.A
        }
    }

    /**
     * Each score handler ignores a null pair and passes only the Score to its wrapper; a null
     * Score inside the pair still reaches update and shows "--".
     */
    private fun onFuelScoreChanged(score: Pair<DSEIndexes, Score?>?) {
        score?.let { fuelMainIndex.update(it.second) }
    }

    private fun onTiresScoreChanged(score: Pair<DSEIndexes, Score?>?) {
        score?.let { tiresSecondaryIndex.update(score = it.second) }
    }

    private fun onAccelerationScoreChanged(score: Pair<DSEIndexes, Score?>?) {
        score?.let { accelerationSecondaryIndex.update(it.second) }
    }

    private fun onDecelerationScoreChanged(score: Pair<DSEIndexes, Score?>?) {
        score?.let { decelerationSecondaryIndex.update(it.second) }
    }

    private fun onEngineScoreChanged(score: Pair<DSEIndexes, Score?>?) {
        score?.let { engineSecondaryIndex.update(it.second) }
    }

    private fun onInertiaScoreChanged(score: Pair<DSEIndexes, Score?>?) {
        score?.let { inertiaSecondaryIndex.update(score = it.second) }
    }

    private fun onStopScoreChanged(score: Pair<DSEIndexes, Score?>?) {
        score?.let { stopSecondaryIndex.update(score = it.second) }
    }

    private fun onVehicleScoreChanged(score: Pair<DSEIndexes, Score?>?) {
        score?.let { vehicleMainIndex.update(score = it.second) }
    }

    private fun onBreakPadsScoreChanged(score: Pair<DSEIndexes, Score?>?) {
        score?.let { breakPadsSecondaryIndex.update(score = it.second) }
    }

    private fun onSafetyScoreChanged(score: Pair<DSEIndexes, Score?>?) {
        score?.let { safetyMainIndex.update(it.second) }
    }

    /**
     * Only ECO.B moves the switch, through selectLeft(false); A and any other value leave it as it
     * is.
     */
    private fun updateResetButton(eco: ECO?) {
        when (eco) {
            ECO.A -> Unit
            ECO.B -> binding.switchEco.selectLeft(false)
            else -> Unit
        }
    }

    /**
     * Every observer uses viewLifecycleOwner, so all of them are removed when the view is
     * destroyed and re-attached on the next onActivityCreated; the observeIf calls pass a
     * predicate that is always true.
     */
    private fun observeViewModel() = (viewModel as SharedDseViewModel).apply {
        distanceState.observe(viewLifecycleOwner, distanceObserver)
        timeState.observe(viewLifecycleOwner, durationObserver)
        mergedState.observe(viewLifecycleOwner, notificationObserver)
        ecoState.observeIf({ true }, viewLifecycleOwner, ecoObserver)
        errorState.observe(viewLifecycleOwner, errorObserver)

        fuelScore.observe(viewLifecycleOwner, this@DSEContainerFragment::onFuelScoreChanged)

        accelerationScore.observe(viewLifecycleOwner, this@DSEContainerFragment::onAccelerationScoreChanged)
        decelerationScore.observe(viewLifecycleOwner, this@DSEContainerFragment::onDecelerationScoreChanged)
        engineScore.observe(viewLifecycleOwner, this@DSEContainerFragment::onEngineScoreChanged)

        inertiaScore.observeIf({ true }, viewLifecycleOwner, this@DSEContainerFragment::onInertiaScoreChanged)
        stopScore.observeIf({ true }, viewLifecycleOwner, this@DSEContainerFragment::onStopScoreChanged)

        vehicleScore.observeIf({ true }, viewLifecycleOwner, this@DSEContainerFragment::onVehicleScoreChanged)

        safetyScore.observe(viewLifecycleOwner, this@DSEContainerFragment::onSafetyScoreChanged)

        brakePadsScore.observeIf({ true }, viewLifecycleOwner, this@DSEContainerFragment::onBreakPadsScoreChanged)
        tiresScore.observeIf({ true }, viewLifecycleOwner, this@DSEContainerFragment::onTiresScoreChanged)
    }

    /**
     * Runs after onViewCreated, so the binding and all index wrappers exist before observers start
     * delivering values.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeBaseViewModel()
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model survives view recreation; it must be set
        // before observeViewModel or any dseViewModel access.
        viewModel = ViewModelProvider(this).get(SharedDseViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is stored before the view is returned, so onViewCreated can use it.
        return DseBinding.inflate(inflater, container, false).also {
            _binding = it
        }.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with startAnalytics at the end of onViewCreated; the binding is cleared last,
        // after the superclass call.
        dseViewModel.stopAnalytics()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Whenever the nested deceleration group is hidden, including when the fuel group
        // collapses, its toggle icon is reset to the expand icon.
        binding.decSubSubIndexesGroup.setOnGone { binding.decToggleSubSubIndexes.setImageDrawable(ExpandCollapseClickListener.expandIcon) }
        // Collapsing the fuel sub-indexes also hides the nested deceleration group if it is open;
        // expanding only logs.
        binding.fuelToggleSubIndexes.setOnClickListener(
            ExpandCollapseClickListener(binding.subIndexesGroup) { isCollapsing ->
                when {
                    isCollapsing && binding.decSubSubIndexesGroup.isVisible() -> {
                        Logger.log("Closing sub indexes and subsubindexes")
                        binding.decSubSubIndexesGroup.setGone()
                    }

                    isCollapsing -> Logger.log("Closing sub indexes")
                    else -> Logger.log("We are expanding sub indexes")
                }
            },
        )
        binding.decToggleSubSubIndexes.setOnClickListener(
            ExpandCollapseClickListener(binding.decSubSubIndexesGroup) {
                binding.scrollView4.run {
                    // The scroll is posted 100 ms later, so it runs after the visibility change
                    // from this click rather than inside it.
                    postDelayed({ scrollToDecSection() }, 100)
                }
            },
        )
        binding.vehicleToggleSubIndexes.setOnClickListener(
            ExpandCollapseClickListener(binding.vehicleSubIndexesGroup) {
                binding.scrollView4.run {
                    postDelayed({ scrollToVehicleSection() }, 100)
                }
            },
        )
        binding.lastMission.setOnClickListener(::onNavigationClick)
        // Each wrapper binds one index's value and label views; the main ones also get a trend
        // arrow and a coloured bar.
        fuelMainIndex = TrendIndexView(
            indexValue = binding.indexFuelValue,
            indexLabel = binding.indexFuelLabel,
            trend = binding.indexFuelTrend,
            trendBar = binding.trendVerticalBar,
        )
        vehicleMainIndex = TrendIndexView(
            indexValue = binding.indexVehicleValue,
            indexLabel = binding.indexVehicleLabel,
            trend = binding.indexVehicleTrend,
            trendBar = binding.vehicleTrendVerticalBar,
        )
        breakPadsSecondaryIndex = IndexView(
            indexValue = binding.indexBrakePadsValue,
            indexLabel = binding.indexBrakePadsLabel,
        )
        tiresSecondaryIndex = IndexView(
            indexValue = binding.indexTiresValue,
            indexLabel = binding.indexTiresLabel,
        )
        inertiaSecondaryIndex = IndexView(
            indexValue = binding.indexInertiaValue,
            indexLabel = binding.indexInertiaLabel,
        )
        stopSecondaryIndex = IndexView(
            indexValue = binding.indexStopValue,
            indexLabel = binding.indexStopLabel,
        )

        binding.switchEco.setOnSelectionListener(object : SUPMotionSwitch.SelectionListener {
            override fun onSideSelected(side: Int) {
                // Selecting either side, 0 or 1, applies ECO with updateRegister set; any other
                // side value is ignored.
                if (side == 0 || side == 1) {
                    dseViewModel.applyEco(updateRegister = true)
                }
            }
        })
        binding.resetMission.setOnClickListener(::onResetTripClick)
        safetyMainIndex = TrendIndexView(
            indexValue = binding.indexSafetyValue,
            indexLabel = binding.indexSafetyLabel,
            trend = binding.indexSafetyTrend,
            trendBar = binding.safetyTrendVerticalBar,
        )
        accelerationSecondaryIndex = IndexView(
            indexValue = binding.indexAccValue,
            indexLabel = binding.indexAccLabel,
        )
        decelerationSecondaryIndex = IndexView(
            indexValue = binding.indexDecValue,
            indexLabel = binding.indexDecLabel,
        )
        engineSecondaryIndex = IndexView(
            indexValue = binding.indexEngineValue,
            indexLabel = binding.indexEngineLabel,
        )

        // Aligns the switch with the ECO value already held when the view is created, then starts
        // analytics, which onDestroyView stops.
        updateResetButton(dseViewModel.ecoState.value)
        dseViewModel.startAnalytics()
    }

    override fun onPositive(dialog: DialogFragment) {
        // Only the reset dialog's tag resets the mission; any other tag shows a toast with the
        // tag, or a fallback text when it is null, using the application context if the fragment
        // is detached.
        when (dialog.tag) {
            "DSE_TRIP_RESET_DIALOG" -> dseViewModel.resetMission()
            else -> {
                Toast.makeText(context ?: AppContextHolder.get(), dialog.tag ?: "DialogFragment with empty tag", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onNegative(dialog: DialogFragment) {
        // Declining the reset only logs; no state changes.
        Logger.log(this.toString(), "Reset mission aborted.")
    }

    /**
     * Renders one score into a value and label pair; isBase selects the activity-only colour
     * scheme that main indexes use.
     */
    open inner class IndexView(
        private val indexValue: TextView,
        private val indexLabel: TextView,
        private val isBase: Boolean = false,
    ) {
        private var score: Score? = null

        open fun update(score: Score?) {
            this.score = score
            indexValue.text = getScoreText(score)
            indexValue.setTextColor(getIndexColor(score, isBase))
            indexLabel.setTextColor(score.getAppropriateDecimalColor())
        }
    }

    /**
     * Main index with a trend arrow and a bar; keeps its own score field, separate from the
     * parent's private one, to tell whether a score was shown before.
     */
    inner class TrendIndexView(
        indexValue: TextView,
        indexLabel: TextView,
        private val trend: ImageView,
        private val trendBar: View,
    ) : IndexView(indexValue, indexLabel, isBase = true) {
        private var score: Score? = null

        override fun update(score: Score?) {
            val existingScore = this.score
            // The parent update runs first, so text and colours are set before the arrow and bar
            // change.
            super.update(score)
            trend.setImageDrawable(getTrendDrawable(score?.trend))
            trendBar.setBackgroundColor(getScoreColor(score))

            // Missing scores (null or -1) get the half-width bar like medium ones
            val editValue = score?.value?.takeIf { it != -1 } ?: 50
            // Medium values get the half-width bar: 50 gives half width, 20 or 90 full width, and
            // a null score or -1 becomes 50, so half width.
            val layoutWidth = if (editValue in mediumRange) {
                context!!.resources.getDimensionPixelSize(R.dimen.dse_vertical_bar_half_width)
            } else {
                context!!.resources.getDimensionPixelSize(R.dimen.dse_vertical_bar_width)
            }
            trendBar.layoutParams.width = layoutWidth
            // A relayout is requested only when there was no previous score and the bar is not in
            // a layout pass; later updates change the width without asking for one.
            if (existingScore == null && trendBar.isInLayout.not()) {
                trendBar.requestLayout()
            }
            // Stored last so the check above compares against the previous score, not the new one.
            this.score = score
        }
    }
}
