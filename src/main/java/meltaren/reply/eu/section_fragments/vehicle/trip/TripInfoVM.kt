/*
 * Backs the trip-info dashboard by keeping four ordered lists of signal entries (mission, driver,
 * energy, behavior) and wrapping each in a widget; the order of the widgets comes from a section
 * config held in Storage. Entries come from the schedule flow while connected, or from Storage
 * while disconnected, and are saved back to Storage whenever the flows change them. A second flow
 * streams signal statuses that patch single entries and update the trip-start date shown in date.
 * Each section pushes what it shows through its own StatusMessage: the first two entries while
 * collapsed, all of them while expanded, toggled by setDate.
 */
package meltaren.reply.eu.section_fragments.vehicle.trip

import android.annotation.SuppressLint
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvera.easyway.R
import renrodex.flows.RenroDexScheduleFlow
import renrodex.flows.RenroDexSignalFlow
import items.ItemSource
import adapter.StatusMessage
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import app.middleware.ConnectionStatus
import observable.ObservableEvent
import app.prefs.Storage
import model.settings.RangeSetting
import model.settings.copy
import items.TextItem as EmptyStateItem
import meltaren.reply.eu.models.renrodex.RenroDexSignalStatus
import meltaren.reply.eu.section_fragments.vehicle.dashboard.ExtDashboardVM
import meltaren.reply.help.utils.DateTimeUtils
import meltaren.reply.help.utils.addGroup
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.setValueSafe
import meltaren.reply.help.utils.swapItems
import meltaren.reply.eu.view_models.BaseViewModel
import app.tripinfo.TripInfoSection
import app.tripinfo.TripInfoSimpleAdapter
import app.tripinfo.TripInfoWidget
import app.tripinfo.TripInfoWidgetCallbacks
import app.tripinfo.TripInfoWidgetItemModel

/**
 * Passes itself as the callbacks object to every TripInfoWidget it creates, in buildWidgets,
 * withExpanded and withCollapsed.
 */
class TripInfoVM(
    private val getTripInfoSignalsUC: RenroDexScheduleFlow,
    private val observeRenroDexSignalsUC: RenroDexSignalFlow,
) : BaseViewModel(), TripInfoWidgetCallbacks {

    /**
     * Holds the formatted trip-start time, or "--" when there is no start setting or it is marked
     * invalid.
     */
    override val date = MutableLiveData<String>("--")
    /**
     * Starts as true; refreshDate sets it to true for a valid start setting and to false for an
     * invalid one.
     */
    override val loading = MutableLiveData<Boolean>(true)
    private val dashboardEvents = ObservableEvent<ExtDashboardVM.DashboardEvent>()

    // Start-of-trip signal whose value is shown as the date
    var tripStartData: RangeSetting? = null

    private val loadingFlag = ObservableField<Boolean>()
    /**
     * Message for the whole dashboard; init sets itemSource as its source, and updateWidgets and
     * setDate feed it the widget list or an empty-state group.
     */
    val dashboardMessage = StatusMessage()

    /**
     * Each section has its own StatusMessage, handed to that section's widget in buildWidgets;
     * every change to what a section shows goes through update on it.
     */
    private val missionStatus = StatusMessage()
    private val driverStatus = StatusMessage()
    private val energyStatus = StatusMessage()
    private val behaviorStatus = StatusMessage()

    private var itemSource = ItemSource()

    /**
     * Filled from tripInfoConfig in config order; the list object is kept, and its entries are
     * rebuilt by buildWidgets or swapped through replaceAll.
     */
    val widgets: MutableList<TripInfoWidget> = mutableListOf()
    /**
     * None of the four section lists is reassigned in this class; each is cleared and refilled in
     * place, so the list objects given to the widgets in buildWidgets are the ones later changed.
     */
    var missionItems: MutableList<TripInfoSimpleAdapter> = ArrayList()
        private set
    var driverItems: MutableList<TripInfoSimpleAdapter> = ArrayList()
        private set
    var energyItems: MutableList<TripInfoSimpleAdapter> = ArrayList()
        private set
    var behaviorItems: MutableList<TripInfoSimpleAdapter> = ArrayList()
        private set

    /**
     * Ordered section IDs that decide which widgets exist and in which order; it is loaded in init
     * and changed only by moveSection.
     */
    private var tripInfoConfig  = mutableListOf<String>()

    /**
     * The config must be loaded before buildWidgets, and widgets must exist before itemSource and
     * dashboardMessage are wired. At this point the item lists are still empty, so every widget
     * starts without an expand button until updateWidgets runs.
     */
    init {
        tripInfoConfig = Storage.getTripInfoConfig()
        buildWidgets()
        itemSource.setItems(widgets)
        dashboardMessage.setSource(itemSource)
        startObservingPrimary()
        loadSignalsInfo()
        subscribeOnSignals()
    }

    private fun loadSignalsInfo() {
        // While disconnected, the last data saved by persistItems and persistTripStart is restored
        // and shown once, without subscribing to the schedule flow.
        if (!ConnectionStatus.isConnected) {
            tripStartData = null
            tripStartData = Storage.getTripInfoTripStartData()

            // Each list is cleared before it is refilled, so running the load again never
            // duplicates entries.
            missionItems.clear()
            for (setting in Storage.getTripInfoMissionData()) {
                missionItems.add(TripInfoSimpleAdapter(setting))
            }

            driverItems.clear()
            for (setting in Storage.getTripInfoDriverData()) {
                driverItems.add(TripInfoSimpleAdapter(setting))
            }

            energyItems.clear()
            for (setting in Storage.getTripInfoEnergyData()) {
                energyItems.add(TripInfoSimpleAdapter(setting))
            }

            behaviorItems.clear()
            for (setting in Storage.getTripInfoBehaviorData()) {
                behaviorItems.add(TripInfoSimpleAdapter(setting))
            }

            // Recomputes the expand buttons and the visible slices now that the lists hold data.
            updateWidgets()
        } else {
            // While connected, every usable emission replaces all four lists: planned goes to
            // mission, active to driver, past to energy and scheduled to behavior.
            getTripInfoSignalsUC.observeSchedule().onEach {
                Logger.tag("TripInfoVM").debug("getTripInfoSignalsUC emit $it")
                // Emissions that are still loading or carry an error are skipped, so the lists
                // keep the content from the previous emission.
                if (it.isLoading || it.error != null) return@onEach

                // next may be null; persistTripStart then saves nothing, and the previously stored
                // start stays in Storage.
                tripStartData = it.next
                persistTripStart()

                missionItems.clear()
                for (setting in it.planned) {
                    missionItems.add(TripInfoSimpleAdapter(setting.copy()))
                }

                driverItems.clear()
                for (setting in it.active) {
                    driverItems.add(TripInfoSimpleAdapter(setting.copy()))
                }

                energyItems.clear()
                for (setting in it.past) {
                    energyItems.add(TripInfoSimpleAdapter(setting.copy()))
                }

                behaviorItems.clear()
                for (setting in it.scheduled) {
                    behaviorItems.add(TripInfoSimpleAdapter(setting.copy()))
                }

                // Saves before redrawing, so a later disconnected start restores exactly what was
                // last received.
                persistItems()

                updateWidgets()
            }.launchIn(viewModelScope)
        }
    }

    private fun buildWidgets() {
        // Config entries that match none of the four section IDs produce no widget. A repeated ID
        // produces two widgets that share one item list and one StatusMessage. Every widget is
        // created collapsed, so a rebuild resets any expansion.
        widgets.clear()
        for (item in tripInfoConfig) {
            when {
                item == TripInfoSection.EXT_DASH_MISSION.sectionId -> {
                    widgets.add(
                        TripInfoWidget(
                            this,
                            missionStatus,
                            missionItems,
                            TripInfoWidgetItemModel(
                                TripInfoSection.EXT_DASH_MISSION.sectionId,
                                getAppString(R.string.ext_dash_mission),
                                false,
                                if (missionItems.size > 2) true else false
                            )
                        )
                    )
                }

                item == TripInfoSection.EXT_DASH_DRIVER.sectionId -> {
                    widgets.add(
                        TripInfoWidget(
                            this,
                            driverStatus,
                            driverItems,
                            TripInfoWidgetItemModel(
                                TripInfoSection.EXT_DASH_DRIVER.sectionId,
                                getAppString(R.string.ext_dash_driver),
                                false,
                                if (driverItems.size > 2) true else false
                            )
                        )
                    )
                }

                item == TripInfoSection.EXT_DASH_ENERGY.sectionId -> {
                    widgets.add(
                        TripInfoWidget(
                            this,
                            energyStatus,
                            energyItems,
                            TripInfoWidgetItemModel(
                                TripInfoSection.EXT_DASH_ENERGY.sectionId,
                                getAppString(R.string.ext_dash_energy),
                                false,
                                if (energyItems.size > 2) true else false
                            )
                        )
                    )
                }

                item == TripInfoSection.EXT_DASH_BEHAVIOR.sectionId -> {
                    widgets.add(
                        TripInfoWidget(
                            this,
                            behaviorStatus,
                            behaviorItems,
                            TripInfoWidgetItemModel(
                                TripInfoSection.EXT_DASH_BEHAVIOR.sectionId,
                                getAppString(R.string.ext_dash_behavior),
                                false,
                                if (behaviorItems.size > 2) true else false
                            )
                        )
                    )
                }
            }
        }
        // Runs after every rebuild, so the config in Storage always matches the widget order just
        // built.
        saveTripInfoConfig()
    }

    /**
     * Stores each entry's dashboardWidget, including value and valid patched by applyStatuses, so
     * a later disconnected start shows those values.
     */
    private fun persistItems() {
        Storage.saveTripInfoMissionData(missionItems.map { it.dashboardWidget })
        Storage.saveTripInfoDriverData(driverItems.map { it.dashboardWidget })
        Storage.saveTripInfoEnergyData(energyItems.map { it.dashboardWidget })
        Storage.saveTripInfoBehaviorData(behaviorItems.map { it.dashboardWidget })
    }

    private fun saveTripInfoConfig() {
        Storage.saveTripInfoConfig(tripInfoConfig)
    }

    private fun persistTripStart() {
        // A null start is not written, so the value already stored is kept.
        tripStartData?.let { Storage.saveTripInfoTripStartData(it) }
    }

    /**
     * Each status batch first refreshes the trip-start date and then patches matching entries in
     * the section lists. Emissions that are loading or carry an error are ignored.
     */
    private fun subscribeOnSignals() {
        observeRenroDexSignalsUC.observeSignalStatuses().onEach {
            if (it.isLoading || it.error != null) return@onEach
            // The trip start arrives as an ordinary signal with a fixed ID; only the first match
            // in the batch is used.
            val statusTripStart: RenroDexSignalStatus? =
                it.signalStatuses.firstOrNull { signal ->
                    signal.id == "ext_dash_id_start_trip"
                }

            // Only patches a start setting that already exists: if tripStartData is null, the
            // safe-call copy yields null again, so a status alone never creates one.
            if (statusTripStart != null) {
                tripStartData =
                    tripStartData?.copy(value = statusTripStart.value, valid = statusTripStart.isValid)
            }
            // Runs on every usable emission, even when the batch has no start signal, so date and
            // loading stay in step with tripStartData.
            refreshDate()
            applyStatuses(it.signalStatuses)
        }.launchIn(viewModelScope)
    }

    /**
     * For each status, finds the entry with the same itemId, replaces it with a copy carrying the
     * new value and validity, re-sorts its section and pushes the visible slice. Statuses that
     * match no entry are ignored.
     */
    private fun applyStatuses(statuses: List<RenroDexSignalStatus>) {
        for (status in statuses) {
            // Searches the widgets in list order and returns the first widget whose items contain
            // the ID, with its index, or null to -1 if none does. For example, with widgets
            // [mission, driver] and a match at driver position 1, the result is (driver widget,
            // 1).
            val (field, index) = run {
                widgets.forEach { widget ->
                    val foundIndex = widget.items.indexOfFirst { it.dashboardWidget.itemId == status.id }
                    if (foundIndex != -1) return@run widget to foundIndex
                }
                null to -1
            }

            // item is null when nothing matched, because field is null and the safe calls stop
            // before get.
            val item = field?.items?.get(index)
            if (item != null) {
                // order is carried over, so the replaced entry keeps its sort key.
                val updated =
                    TripInfoSimpleAdapter(
                        item.dashboardWidget.copy(
                            value = status.value,
                            valid = status.isValid,
                            order = item.dashboardWidget.order
                        )
                    )
                if (index != -1) {
                    // The section is picked by the widget's model id1, but index comes from the
                    // widget's items and is used on missionItems, so the two must hold entries in
                    // the same order.
                    if (field?.model?.id1 == TripInfoSection.EXT_DASH_MISSION.sectionId) {
                        // Replace item in missionItems figured out via index
                        missionItems.removeAt(index)
                        missionItems.add(index, updated)
                        // Stable sort by order: orders [1, 3, 2] become [1, 2, 3], and entries
                        // with equal order keep their relative positions.
                        if (missionItems.size > 1 ) {
                            missionItems.sortWith(MissionOrderComparator())
                        }
                        // Collapsed widgets show at most two entries: 5 entries give slice 0..1, 2
                        // entries give both, and an empty list gives an empty slice.
                        if (field!!.model.isExpanded) missionStatus.update(missionItems)
                        else
                            missionStatus.update(
                                if (missionItems.size > 2)
                                    missionItems.slice(0..1)
                                else
                                    missionItems.slice(missionItems.indices))
                    } else if (field?.model?.id1 == TripInfoSection.EXT_DASH_DRIVER.sectionId) {
                        // Replace item in driverItems figured out via index
                        driverItems.removeAt(index)
                        driverItems.add(index, updated)
                        if (driverItems.size > 1 ) {
                            driverItems.sortWith(DriverOrderComparator())
                        }
                        if (field!!.model.isExpanded) driverStatus.update(driverItems)
                        else
                            driverStatus.update(
                                if (driverItems.size > 2)
                                    driverItems.slice(0..1)
                                else
                                    driverItems.slice(driverItems.indices)
                            )
                    } else if (field?.model?.id1 == TripInfoSection.EXT_DASH_ENERGY.sectionId) {
                        // Replace item in energyItems figured out via index
                        energyItems.removeAt(index)
                        energyItems.add(index, updated)
                        if (energyItems.size > 1 ) {
                            energyItems.sortWith(EnergyOrderComparator())
                        }
                        if (field!!.model.isExpanded) energyStatus.update(energyItems)
                        else
                            energyStatus.update(
                                if (energyItems.size > 2)
                                    energyItems.slice(0..1)
                                else
                                    energyItems.slice(energyItems.indices)
                            )
                    } else if (field?.model?.id1 == TripInfoSection.EXT_DASH_BEHAVIOR.sectionId) {
                        // Replace item in behaviorItems figured out via index
                        behaviorItems.removeAt(index)
                        behaviorItems.add(index, updated)
                        if (behaviorItems.size > 1 ) {
                            behaviorItems.sortWith(BehaviorOrderComparator())
                        }
                        if (field!!.model.isExpanded) behaviorStatus.update(behaviorItems)
                        else
                            behaviorStatus.update(
                                if (behaviorItems.size > 2)
                                    behaviorItems.slice(0..1)
                                else
                                    behaviorItems.slice(behaviorItems.indices)
                            )
                    }
                }
            }
        }
        // Saves all four lists after every batch, even when no status matched an entry.
        persistItems()
    }

    /**
     * The start value is read as seconds and multiplied by 1000 to give milliseconds: a value of
     * 90 becomes 90000, and a null value becomes 0.
     */
    private fun refreshDate() {
        val ds = tripStartData
        if (ds == null) {
            setValueSafe(date, "--")
            return
        }
        if (ds.valid) {
            setValueSafe(loading, true)
            setValueSafe(date,
                DateTimeUtils.formatDateTimeMillis((ds.value?.toLong()
                    ?: 0.toLong()) * 1000, 3, 3))
        } else {
            setValueSafe(loading, false)
            setValueSafe(date, "--")
        }
    }

    /**
     * Both positions are checked against 0..size before swapItems is called. buildWidgets then
     * recreates every widget with a new, collapsed model and saves the reordered config.
     */
    fun moveSection(fromPosition: Int, toPosition: Int) {
        if (fromPosition in 0..(tripInfoConfig.size)
            && toPosition in 0..(tripInfoConfig.size)
        ) {
            tripInfoConfig.swapItems(fromPosition, toPosition)
            buildWidgets()
        }
    }

    @SuppressLint("NewApi")
    fun updateWidgets() {
        // Refreshes the date first, then handles each section the same way: sets showExpandButton
        // when the section has more than two entries, and pushes the first two entries unless the
        // widget is expanded.
        refreshDate()

        // If the section is not in the config, no widget is found; the button flag is skipped, but
        // isExpanded != true still holds, so the collapsed slice is pushed.
        val missionWidget = widgets.firstOrNull { it.model.id1 == TripInfoSection.EXT_DASH_MISSION.sectionId }
        missionWidget?.model?.showExpandButton = missionItems.size > 2
        missionStatus.update(
            if (missionWidget?.model?.isExpanded != true)
                if (missionItems.size > 2)
                    missionItems.slice(0..1)
                else
                    missionItems.slice(missionItems.indices)
            else
                missionItems
        )

        val driverWidget = widgets.firstOrNull { it.model.id1 == TripInfoSection.EXT_DASH_DRIVER.sectionId }
        driverWidget?.model?.showExpandButton = driverItems.size > 2
        driverStatus.update(
            if (driverWidget?.model?.isExpanded != true)
                if (driverItems.size > 2)
                    driverItems.slice(0..1)
                else
                    driverItems.slice(driverItems.indices)
            else
                driverItems
        )

        val energyWidget = widgets.firstOrNull { it.model.id1 == TripInfoSection.EXT_DASH_ENERGY.sectionId }
        energyWidget?.model?.showExpandButton = energyItems.size > 2
        energyStatus.update(
            if (energyWidget?.model?.isExpanded != true)
                if (energyItems.size > 2)
                    energyItems.slice(0..1)
                else
                    energyItems.slice(energyItems.indices)
            else
                energyItems
        )

        val behaviorWidget = widgets.firstOrNull { it.model.id1 == TripInfoSection.EXT_DASH_BEHAVIOR.sectionId }
        behaviorWidget?.model?.showExpandButton = behaviorItems.size > 2
        behaviorStatus.update(
            if (behaviorWidget?.model?.isExpanded != true)
                if (behaviorItems.size > 2)
                    behaviorItems.slice(0..1)
                else
                    behaviorItems.slice(behaviorItems.indices)
            else
                behaviorItems
        )

        // Rebuilds every widget with isExpanded false, whatever slice was pushed above, keeping
        // the showExpandButton values just set.
        widgets.replaceAll { it.withCollapsed() }
        // The empty-state item is added only when every widget has no items, which includes the
        // case where the config yields no widgets.
        if (widgets.any { it.items.isNotEmpty() }) {
            dashboardMessage.update(widgets)
        } else {
            dashboardMessage.addGroup(
                EmptyStateItem(R.string.ext_dash_trip_info_empty_dashboard)
            )
        }
    }

    @SuppressLint("NewApi")
    override fun setDate(sectionLocalizeId: String) {
        val currentWidget = widgets.firstOrNull { it.model.id1 == sectionLocalizeId }
        // An unknown ID is logged and nothing changes, including the saved config.
        if (currentWidget == null) {
            Logger.tag("TripInfoVM").error("Cannot expand widget, sectionLocalizeId=$sectionLocalizeId not found in widgets")
            return
        }
        val expanded = currentWidget.model.isExpanded
        if (expanded) {
            if (sectionLocalizeId == TripInfoSection.EXT_DASH_MISSION.sectionId) {
                missionStatus.update(
                    if (missionItems.size > 2)
                        missionItems.slice(0..1)
                    else
                        missionItems.slice(missionItems.indices)
                )
            } else if (sectionLocalizeId == TripInfoSection.EXT_DASH_DRIVER.sectionId) {
                driverStatus.update(
                    if (driverItems.size > 2)
                        driverItems.slice(0..1)
                    else
                        driverItems.slice(driverItems.indices)
                )
            } else if (sectionLocalizeId == TripInfoSection.EXT_DASH_ENERGY.sectionId) {
                energyStatus.update(
                    if (energyItems.size > 2)
                        energyItems.slice(0..1)
                    else
                        energyItems.slice(energyItems.indices)
                )
            } else if (sectionLocalizeId == TripInfoSection.EXT_DASH_BEHAVIOR.sectionId) {
                behaviorStatus.update(
                    if (behaviorItems.size > 2)
                        behaviorItems.slice(0..1)
                    else
                        behaviorItems.slice(behaviorItems.indices)
                )
            }
        } else {
            if (sectionLocalizeId == TripInfoSection.EXT_DASH_MISSION.sectionId) {
                missionStatus.update(missionItems)
            } else if (sectionLocalizeId == TripInfoSection.EXT_DASH_DRIVER.sectionId) {
                driverStatus.update(driverItems)
            } else if (sectionLocalizeId == TripInfoSection.EXT_DASH_ENERGY.sectionId) {
                energyStatus.update(energyItems)
            } else if (sectionLocalizeId == TripInfoSection.EXT_DASH_BEHAVIOR.sectionId) {
                behaviorStatus.update(behaviorItems)
            }
        }

        // The flag is flipped on the existing model in place, and the rebuild below reads it from
        // there.
        currentWidget.model.isExpanded = !expanded

        // Each widget is recreated from its own current flag, so toggling one widget leaves the
        // others as they are.
        widgets.replaceAll {
            if (it.model.isExpanded) it.withExpanded() else it.withCollapsed()
        }
        dashboardMessage.update(widgets)
        // The config itself does not change here but is written again after every toggle.
        saveTripInfoConfig()
    }

    /**
     * Creates a copy of the widget with the same status and items and a model marked expanded.
     * id1, title and showExpandButton are kept.
     */
    private fun TripInfoWidget.withExpanded(): TripInfoWidget {
        return TripInfoWidget(this@TripInfoVM, status, items, model.copy(model.id1, model.title, true, model.showExpandButton))
    }

    /**
     * Same as withExpanded but marks the model collapsed; updateWidgets applies it to every
     * widget.
     */
    private fun TripInfoWidget.withCollapsed(): TripInfoWidget {
        return TripInfoWidget(this@TripInfoVM, status, items, model.copy(model.id1, model.title, false, model.showExpandButton))
    }
}
