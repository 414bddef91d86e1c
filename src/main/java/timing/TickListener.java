/*
 * Declares one callback, onTick, which receives a single long value per call.
 */
package timing;

public interface TickListener {
    void onTick(long v);
}
