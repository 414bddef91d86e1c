package listeners;

import android.view.View;

/**
 * The generated click listener of the data bindings: hands a click to its binding together with
 * the id that tells the binding's listeners apart.
 */
public final class ClickHandler implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
        mListener.handleClick(mSourceId, callbackArg_0);
    }

    /**
     * What a binding implements to receive the clicks of its views.
     * The bindings implement it under 2 names; each implements one and the others do nothing.
     */
    public interface ClickCallback {
        default void onClick(int sourceId, View callbackArg_0) {
        }

        default void handleClick(int sourceId, View callbackArg_0) {
        }
    }
}
