package app.dashboard2;

import com.dorvera.easyway.R;

import app.ui.binding.TwoTextBindingBase;

import rb.Intrinsics;

/** Item of the list of signals that can be selected as dashboard widgets. */
public final class SelectionWidgetItem extends z9.a_2<TwoTextBindingBase> {
	/**
	 * Held only for lookups; it is never shown in the binding.
	 */
	private final String signalId;
	private final String signalName;
	private final String signalUom;

	/**
	 * ctor from params.
	 * @param signalId source signal identifier
	 * @param signalName name of the signal
	 * @param signalUom unit of measure of the signal
	 */
	public SelectionWidgetItem(final String signalId, final String signalName, final String signalUom) {
		super();
		Intrinsics.g(signalId, "signalId");
		Intrinsics.g(signalName, "signalName");
		Intrinsics.g(signalUom, "signalUom");
		this.signalId = signalId;
		this.signalName = signalName;
		this.signalUom = signalUom;
	}

	@Override
	public void C(final TwoTextBindingBase widgetListItemBinding, final int n) {
		Intrinsics.g(widgetListItemBinding, "binding");
		// The first line shows the signal name and the second its unit.
		widgetListItemBinding.setFirst( signalName);
		widgetListItemBinding.setSecond(signalUom);
	}
	public final String getSignalId() {
		return signalId;
	}

	public final String getSignalName() {
		return signalName;
	}

	// layout of the item for data binding.
	@Override public int q() {
		return R.layout.item_ext_dash_widget_selection;
	}

	@Override public String toString() {
		// Example: id "a" and name "b" give "(id=a - name=b)".
		return "(id=" + signalId + " - name=" + signalName + ")";
	}

}
