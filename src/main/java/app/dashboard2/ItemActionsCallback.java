package app.dashboard2;

/** Actions of a dashboard item. */
public interface ItemActionsCallback {

	/**
	 * Triggered on a single tap of the item.
	 */
	void onItemClick();

	void onItemLongClick();
}
