package app.dashboard2;

import com.dorvera.easyway.R;

import app.ui.binding.BaseVehicleBinding;

import rb.Intrinsics;

/** Gauge widget item of the dashboard. */
public final class GaugeWidgetItem extends DashboardWidgetItem<BaseVehicleBinding> {
	/**
	 * Kept so that each bind converts the values into the currently preferred units.
	 */
	private final model.settings.RangeSetting dashboardWidget;
	/**
	 * ctor from the widget
	 * @param dashboardWidget the widget that holds the data
	 */
	public GaugeWidgetItem(model.settings.RangeSetting dashboardWidget, final ActionsListener listener) {
		super(dashboardWidget, listener);
		Intrinsics.g(dashboardWidget, "dashboardWidget");
		Intrinsics.g(listener, "listener");
		this.dashboardWidget = dashboardWidget;
	}

	/**
	 * refresh data
	 * @param viewBinding bind the view
	 */
	@Override
	public void C(final BaseVehicleBinding viewBinding, final int n) {
		Intrinsics.g(viewBinding, "binding");
		// Conversion runs on every bind, so a change of unit preference appears on the next
		// refresh.
		viewBinding.setStatus(this.withDerivedUnits(this.dashboardWidget));
		// Passes the item itself so the layout can call its click actions.
		viewBinding.setVehicle(this);
	}

	// layout of the item for data binding.
	@Override
	public int q() {
		return R.layout.item_ext_dashboard_gauge_widget;
	}
}
