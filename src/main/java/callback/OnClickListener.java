/*
 * Gives ClickHandler and its callback interface the names the dialog bindings expect. It adds no
 * behavior of its own.
 */
package callback;

/** The click handler under the name the dialog bindings use; see ClickHandler. */
public class OnClickListener extends ClickHandler {
    public OnClickListener(Listener listener, int sourceId) {
        super(listener, sourceId);
    }

    public interface Listener extends ClickCallback {
    }
}
