/*
 * Adapts SwipeRefreshLayout's OnRefreshListener to a binding callback that receives a fixed source
 * id. This lets one callback tell several refresh layouts apart.
 */
package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Hands a pull-to-refresh of a bound layout to its binding, with the id of the layout.
 */
public class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    private final RefreshCallback callback;
    private final int sourceId;

    public RefreshHandler(RefreshCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        callback.onRefresh(sourceId);
    }

    public interface RefreshCallback {
        /**
         * Has no default, unlike ClickCallback, so every implementer must handle the refresh.
         */
        void onRefresh(int sourceId);
    }
}
