/*
 * Callback for a recap item click that receives a BusyApiTimers.BusyApi value.
 */
package app.recap.listeners;

public interface RecapItemListener {
    void onItemClick(BusyApiTimers.BusyApi busyApi);
}
