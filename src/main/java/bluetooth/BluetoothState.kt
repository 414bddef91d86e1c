/*
 * Mirrors the adapter's on/off state into a StateFlow that screens can collect. start seeds the
 * flow from the current setting and then follows every change that the app.bluetooth helper
 * reports. reset stops following and returns the flow to Unknown, so a later start seeds it again.
 */
package bluetooth

import androidx.fragment.app.FragmentActivity
import app.bluetooth.BluetoothApi.AdapterState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The phone's Bluetooth adapter state as the app follows it from its start; reset forgets it
 * until the next start.
 */
object BluetoothState {
    /**
     * Lets Java callers reach the object as BluetoothState.instance.
     */
    @JvmField
    val instance = this

    private val current = MutableStateFlow(AdapterState.Unknown)
    val state: StateFlow<AdapterState> = current
    private var following: Job? = null

    fun start() {
        // Later calls return here while a follow runs, so only one collector writes current until
        // reset clears following.
        if (following != null) return
        current.value = if (app.bluetooth.BluetoothState.isBluetoothEnabled()) AdapterState.On else AdapterState.Off
        // Seeding before launching means collectors see On or Off at once instead of waiting for
        // the first change.
        following = GlobalScope.launch(Dispatchers.Main) {
            app.bluetooth.BluetoothState.btStateChange().collect { current.value = it }
        }
    }

    fun reset() {
        following?.cancel()
        following = null
        current.value = AdapterState.Unknown
    }

    /** Asks the user to turn Bluetooth on when it is off; onEnabled runs once it is on, onDenied if not. */
    fun ensureEnabled(activity: FragmentActivity, onDenied: () -> Unit, onEnabled: () -> Unit) {
        app.bluetooth.BluetoothState.enableBluetooth(activity, onDenied, onEnabled)
    }
}
