/*
 * Shows a RangeSetting through RenroDexWidgetBaseBinding, using the layout returned by q. Clicks
 * are handled by DashboardWidgetItem through the listener passed to super.
 */
package app.dashboard2;

import com.dorvera.easyway.R;

import app.ui.binding.RenroDexWidgetBaseBinding;

import model.settings.RangeSetting;

import rb.Intrinsics;

public final class SimpleWidgetItem extends DashboardWidgetItem<RenroDexWidgetBaseBinding> {
	private final RangeSetting dashboardWidget ;
	private final ActionsListener listener;
	/**
	 * ctor from a widget
	 * @param dashboardWidget the widget model
	 */
	public SimpleWidgetItem(model.settings.RangeSetting dashboardWidget, final ActionsListener listener) {
		super(dashboardWidget, listener);
		Intrinsics.g(dashboardWidget, "dashboardWidget");
		Intrinsics.g(listener, "listener");
		this.dashboardWidget = dashboardWidget;
		this.listener = listener;
	}

	@Override
	public void C(final RenroDexWidgetBaseBinding renroDexWidgetBaseBinding, final int n) {
		Intrinsics.g(renroDexWidgetBaseBinding, "binding");
		// The converted copy, not the stored setting, goes to setWidgetState, so conversion is
		// redone on every bind; the item itself is passed as widget data.
		renroDexWidgetBaseBinding.setWidgetState(this.withDerivedUnits(this.dashboardWidget));
		renroDexWidgetBaseBinding.setWidgetData(this);
	}

	// layout of the item for data binding.
	@Override
	public int q() {
		return R.layout.item_ext_dashboard_simple_widget;
	}
}
