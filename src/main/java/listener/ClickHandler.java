package listener;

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
    }

    /**
     * What a binding implements to receive the clicks of its views.
     */
    public interface ClickCallback {
        void onClick(int sourceId, View callbackArg_0);
    }
}
