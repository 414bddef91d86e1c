package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The generated refresh listener of the data bindings: hands a swipe to its binding together with
 * the id that tells the binding's listeners apart.
 */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    final RefreshCallback mListener;
    final int mSourceId;

    public RefreshHandler(RefreshCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        mListener.onRefresh(mSourceId);
    }

    /**
     * What a binding implements to receive the swipes of its refresh layout.
     */
    public interface RefreshCallback {
        void onRefresh(int sourceId);
    }
}
