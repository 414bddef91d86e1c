/*
 * Only forwards its handler and source id to callback.RefreshHandler; the nested RefreshHandler
 * adds nothing to RefreshCallback.
 */
package listeners;

/** The refresh handler under the name the list bindings use; see callback.RefreshHandler. */
public class RefreshAdapter extends callback.RefreshHandler {
    public RefreshAdapter(RefreshHandler handler, int sourceId) {
        super(handler, sourceId);
    }

    public interface RefreshHandler extends RefreshCallback {
    }
}
