/*
 * Backs a dashboard screen that keeps an ordered list of widgets placed on the dashboard and a set
 * of signals still available to place, moving signals between the two as the user adds, deletes,
 * converts or reorders widgets. The stored widgets configuration fills both collections, and the
 * signal-status flow rewrites widget values in place. Connection changes rebuild every widget with
 * its enabled flag switched. Each change to the placed list ends in refreshItems, and most changes
 * also persist both collections through saveConfig and recompute the busy flag.
 */
package meltaren.reply.eu.section_fragments.vehicle.dashboard

import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import com.dorvera.easyway.R
import app.middleware.ConnectionStatus
import app.dashboard.ItemModel
import renrodex.flows.RenroDexSignalFlow
import renrodex.flows.RenroDexWidgetsFlow
import state.asFlow as prepareFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import observable.ObservableEvent
import model.settings.RangeSetting
import model.settings.copy
import items.TextItem as EmptyStateItem
import ui.spacing.SpaceItem
import app.prefs.Storage
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.models.renrodex.RenroDexSignalStatus
import meltaren.reply.eu.models.renrodex.RenroDexWidgetsConfig
import meltaren.reply.eu.view_models.BaseViewModel
import app.dashboard2.DashboardWidgetItem
import app.dashboard2.GaugeWidgetItem
import app.dashboard2.SimpleWidgetItem
import y9.g_2
import y9.m_2

class ExtDashboardVM(
    private val getMergeSaveRenroDexConfigUC: RenroDexWidgetsFlow,
    private val observeRenroDexSignalsUC:RenroDexSignalFlow,
): BaseViewModel(), ItemModel{

    private val eventsBus = ObservableEvent<DashboardEvent>()
    private val _busy = ObservableField<Boolean>()
    private val adapter = g_2()
    private val dashboardItems = m_2()
    /**
     * Widgets on the dashboard in display order; addWidget refuses a second widget with the same
     * itemId, so each signal appears at most once.
     */
    private val selectedWidgets = mutableListOf<DashboardWidgetItem<*>>()
    /**
     * Signals that can be added but are not placed; saved as the config's availableWidgets and
     * used to set the busy flag.
     */
    private val selectedSignals = mutableSetOf<RangeSetting>()

    /** The list entries in the order the fragment's drag handler leaves them. */
    val itemsHolder = MutableStateFlow<MutableList<com.xwray.groupie.Item<*>>>(mutableListOf())

    init {
        dashboardItems.Q(EmptyStateItem(R.string.ext_dash_empty_dashboard))
        adapter.I(dashboardItems)
        startObservingPrimary()
    }

    val events get() = eventsBus

    override fun busy(): ObservableField<Boolean> = _busy

    fun getAdapter() = adapter

    fun getItems() = dashboardItems
    fun getSelectedSignals() = selectedSignals

    override fun onBackPressed() {
        eventsBus.post(DashboardEvent.BackEvent)
    }

    override fun <B : ViewDataBinding> onItemClick(item: DashboardWidgetItem<B>) {
        // classic -> gauge / gauge -> classic
        selectedWidgets.find { it.widget.itemId == item.widget.itemId }?.let {
            // Removing without returning the signal to the available set, then re-adding at the
            // same index, keeps the widget's position; removal must come first or addWidget's
            // duplicate check would reject the copy.
            val index = selectedWidgets.indexOf(it)
            removeWidget(it, false)
            // Toggling isEditable switches between GaugeWidgetItem and SimpleWidgetItem, since
            // addWidget picks the item type from that flag.
            addWidget(item.widget.copy(isEditable = !item.widget.isEditable), index)
        }
    }

    override fun <B : ViewDataBinding> onItemDelete(item: DashboardWidgetItem<B>) {
        removeWidget(item, true)
    }

    fun startObserving() {
        getSignalsInfo()
        subscribeOnSignals()
    }

    /**
     * Takes a signal out of the available set and places it at the end of the dashboard; an
     * unknown id does nothing.
     */
    fun onSignalRemoved(signalId: String) {
        selectedSignals.firstOrNull { it.itemId == signalId }?.let {
            // remove signal from the selected ones and add it to the widgets
            selectedSignals.remove(it)
            addWidget(it)
        }
    }

    fun moveWidget(fromPosition: Int, toPosition: Int) {
        // Both positions must be valid indices. For example, with [A, B, C] and a move from 0 to
        // 2, removeAt gives [B, C] and the insert gives [B, C, A].
        if (fromPosition in selectedWidgets.indices && toPosition in selectedWidgets.indices) {
            val item = selectedWidgets.removeAt(fromPosition)
            selectedWidgets.add(toPosition, item)
            saveConfig()
            refreshItems()
        }
    }

    override fun onOnline() {
        getSignalsInfo()
        viewModelScope.launch(Dispatchers.Main.immediate) {
            // Each widget is rebuilt with the type given by isEditable and only isEnabled changed,
            // so values and order are kept.
            selectedWidgets.replaceAll {
                if (it.widget.isEditable) {
                    GaugeWidgetItem(it.widget.copy(isEnabled = true), this@ExtDashboardVM)
                } else {
                    SimpleWidgetItem(it.widget.copy(isEnabled = true), this@ExtDashboardVM)
                }
            }
            refreshItems()
        }
    }

    override fun onOffline() {
        viewModelScope.launch(Dispatchers.Main.immediate) {
            selectedWidgets.replaceAll {
                if (it.widget.isEditable) {
                    GaugeWidgetItem(it.widget.copy(isEnabled = false), this@ExtDashboardVM)
                } else {
                    SimpleWidgetItem(it.widget.copy(isEnabled = false), this@ExtDashboardVM)
                }
            }
            refreshItems()
        }
    }

    private fun addWidget(signal: RangeSetting, index : Int? = null) {
        // first check if a widget from the given signal already exists -> return
        if (selectedWidgets.any { it.widget.itemId == signal.itemId }) {
            uj.a_2.g("ExtDashboardVM").m("Cannot add widget $signal, is already in dashboard")
            return
        }
        // maintain previous enabled state only if we are connected
        signal.isEnabled = ConnectionStatus.isConnected && signal.isEnabled
        val customWidget = if (signal.isEditable) {
            GaugeWidgetItem(signal, this)
        } else {
            SimpleWidgetItem(signal, this)
        }
        // A given index inserts there (used by onItemClick); otherwise the widget is appended.
        if(index != null) selectedWidgets.add(index = index, element = customWidget)
        else selectedWidgets.add(element = customWidget)
        refreshItems()
        updateBusy()
        saveConfig()
    }

    private fun removeWidget(item: DashboardWidgetItem<*>, removeFromDb: Boolean) {
        selectedWidgets.find { it.widget.itemId == item.widget.itemId }?.let {
            // A deleted widget's signal returns to the available set as non-editable, so placing
            // it again creates a SimpleWidgetItem.
            if (removeFromDb) selectedSignals.add(item.widget.copy(isEditable = false))
            selectedWidgets.remove(it)
            refreshItems()
        }
        // Saving and the busy update run even when no widget matched.
        saveConfig()
        updateBusy()
    }

    /**
     * Saves the current [RenroDexWidgetsConfig] containing the selected signals and the available signals
     * which are not selected anymore
     */
    private fun saveConfig() {
        viewModelScope.launch {
            // The snapshot is taken when the coroutine runs, so it reflects selectedWidgets at
            // that moment.
            val selectedSignals : List<RangeSetting> = selectedWidgets.map { it.widget }
            RenroDexWidgetsConfig(selectedWidgets = selectedSignals, availableWidgets = getSelectedSignals()).let {
                Storage.saveRenroDexConfig(it)
            }
        }
    }

    /**
     * Replaces the current list of renroDex available widgets with a new one
     * @param newSelectedSignals Renrodex signals available for the dashboard
     */
    private fun replaceSelectedSignals(newSelectedSignals: Set<RangeSetting>) {
        selectedSignals.clear()
        selectedSignals.addAll(newSelectedSignals)
        updateBusy()
    }

    /**
     * Observes the renroDex widgets configuration and, once ready, updates the available signals
     * and adds the selected widgets
     */
    private fun getSignalsInfo() {
        getMergeSaveRenroDexConfigUC.observeWidgets()
            .onEach { widgetsHolder ->
                if(widgetsHolder.isReady()){
                    replaceSelectedSignals(widgetsHolder.widgetsConfig.availableWidgets)
                    widgetsHolder.widgetsConfig.selectedWidgets.forEach { signal ->
                        addWidget(signal)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Subscribes to the signal statuses and updates the widgets with the new values
     */
    private fun subscribeOnSignals() {
        observeRenroDexSignalsUC.observeSignalStatuses()
            .prepareFlow()
            .onEach { signalsStatusesHolder ->
                uj.a_2.g("ExtDashboardVM").a("selectedWidgets: ${selectedWidgets.map { it.widget }}")
                when{
                    // A network error waiting to retry disables every widget. Any other error is
                    // ignored and leaves the widgets unchanged.
                    signalsStatusesHolder.error is MpmNetwork.NetworkError.WaitingRetry -> onOffline()
                    signalsStatusesHolder.error != null -> {}
                    else -> updateSignalStatuses(signalsStatusesHolder.signalStatuses)
                }
            }
            .launchIn(viewModelScope)
    }

    private fun refreshItems() {
        // The spacer item is passed only while widgets exist.
        if (selectedWidgets.isNotEmpty()) {
            dashboardItems.O(SpaceItem(spaceHeight = R.dimen.padding_xxl))
        }
        else {
            dashboardItems.M()
        }
        dashboardItems.T(selectedWidgets)
    }

    private fun updateBusy() {
        // Busy is true exactly when at least one signal is still available to add.
        _busy.set(selectedSignals.isNotEmpty())
    }

    /**
     * Statuses whose id matches no placed widget are ignored. The list is refreshed once after all
     * statuses, and the configuration is not saved here.
     */
    private fun updateSignalStatuses(signalsStatuses: List<RenroDexSignalStatus>) {
        signalsStatuses.forEach { signalStatus ->
            selectedWidgets.find { it.widget.itemId == signalStatus.id }?.let { widget ->
                val index = selectedWidgets.indexOf(widget)
                if (widget.widget.isEditable) {
                    GaugeWidgetItem(
                        widget.widget.copy(
                            value = signalStatus.value,
                            valid = signalStatus.isValid,
                            isEnabled = true
                        ),
                        this
                    )
                } else {
                    SimpleWidgetItem(
                        widget.widget.copy(
                            value = signalStatus.value,
                            valid = signalStatus.isValid,
                            isEnabled = true
                        ),
                        this
                    )
                }.also {
                    selectedWidgets.remove(widget)
                    selectedWidgets.add(index = index, element = it)
                }
            }
        }
        refreshItems()
    }

    /**
     * The only event posted is BackEvent, sent from onBackPressed through eventsBus.
     */
    sealed class DashboardEvent {
        object BackEvent : DashboardEvent()
    }
}
