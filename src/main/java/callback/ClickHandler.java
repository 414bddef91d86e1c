/*
 * Adapts Android's View.OnClickListener to the binding callbacks. Each handler carries a fixed
 * source id. onClick routes the view and that id through ClickCallback's chain of default methods
 * until it reaches the method the binding overrides.
 */
package callback;

import android.view.View;

/**
 * Hands a click on a bound view to its binding, with the id of the view that was clicked.
 */
public class ClickHandler implements View.OnClickListener {
    private final ClickCallback callback;
    /**
     * Fixed at construction, so one callback can serve several views and tell them apart by this
     * id.
     */
    private final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    /**
     * The bindings take the click under different method names; each overrides one of them. The
     * defaults pass the click down this chain until it reaches the one that is overridden.
     */
    public interface ClickCallback {
        /**
         * A binding that overrides an earlier link ends the chain there, and the later defaults
         * never run.
         */
        default void onClick(int sourceId, View view) {
            _internalCallbackOnClick(sourceId, view);
        }

        default void _internalCallbackOnClick(int sourceId, View view) {
            onClickCallback(sourceId, view);
        }

        default void onClickCallback(int sourceId, View view) {
            handleClick(sourceId, view);
        }

        default void handleClick(int sourceId, View view) {
            handle(sourceId, view);
        }

        /**
         * End of the chain: if a binding overrides none of the methods, the click is dropped here.
         */
        default void handle(int sourceId, View view) {
        }
    }
}
