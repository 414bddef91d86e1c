/*
 * Wraps a RangeSetting as a dashboard list item and turns its click actions into ActionsListener
 * calls. Subclasses bind a copy made by withDerivedUnits, which converts minimum, maximum and
 * value into the user's preferred units and puts that unit's name in the copy. The setting is kept
 * for the item's lifetime. p derives a number from its item id, and t compares the setting with
 * another item's setting.
 */
package app.dashboard2;

import ac.StringsKt;

import app.units.LengthUnit;
import app.units.MeasureUnitPrefs;
import app.units.MeasureValue;
import app.units.SpeedUnit;

import androidx.databinding.ViewDataBinding;

import rb.Intrinsics;

/**
 * Basic implementation of all widget items that appear on the dashboard. The item actions are
 * forwarded to an {@link ActionsListener}.
 */
public abstract class DashboardWidgetItem<B extends ViewDataBinding> extends z9.a_2<B>
		implements ItemActionsCallback {

	/**
	 * Assigned only in the constructor; read by toString, p, t and getWidget.
	 */
	private model.settings.RangeSetting widget;

	/** callback to be triggered when one of the actions was selected */
	public interface ActionsListener {

		/** callback triggered for widget remove action */
		<B extends ViewDataBinding>  void onWidgetRemoved(final DashboardWidgetItem<B> item);

		/** callback triggered for widget select action */
		<B extends ViewDataBinding> void onWidgetSelected(final DashboardWidgetItem<B> item);
	}

	/**
	 * Receives this item on each click or long click.
	 */
	private final ActionsListener actionsListener;

	/**
	 * ctor from the widget model
	 * @param widget  model of a Range setting
	 * @param actionsListener callbacks implementation
	 */
	public DashboardWidgetItem(
		final model.settings.RangeSetting widget,
		final ActionsListener actionsListener
	) {
		super();
		Intrinsics.g(widget, "widget");
		Intrinsics.g(actionsListener, "actionsListener");
		this.widget = widget;
		this.actionsListener = actionsListener;
	}

	/**
	 *  Converts minimum, maximum and value of the widget to the preferred units, for widgets
	 *  measured in meters (converted via kilometers), kilometers or kilometers per hour.
	 *  Widgets with any other unit are returned unchanged.
	 * @param widget the widget to convert
	 */
	protected final model.settings.RangeSetting withDerivedUnits(final model.settings.RangeSetting widget) {
		// Filled by whichever unit branch matches; curVal stays null when the setting has no
		// value.
		double minVal;
		double maxVal;
		Double curVal;

		Enum<?> toUnit;
		Intrinsics.g(widget, "widget");

		// Compared in order with the names of meter, kilometer and kilometer per hour, each after
		// StringsKt.H0. An unmatched unit returns the setting itself, not a copy.
		final String uom = widget.getUnitOfMeasure();
		if (Intrinsics.c(uom, StringsKt.H0(LengthUnit.Meter.toString()).toString())) {

			Double local = null;
			final Number value = widget.getValue();
			if (value != null) {
				// Meters are first turned into kilometers, so 12500 m becomes 12.5 km before
				// conversion to the preferred length unit.
				local = MeasureUnitPrefs.INSTANCE.convertToPreferred(new MeasureValue<>(value.doubleValue(),
					LengthUnit.Meter).convertTo(LengthUnit.Kilometer)).getValue().doubleValue();
			}

			// Minimum and maximum take the same route and are converted even when the value is
			// null.
			minVal = MeasureUnitPrefs.INSTANCE.convertToPreferred(
				new MeasureValue<>(widget.getMinValue(), LengthUnit.Meter).convertTo(
					LengthUnit.Kilometer)).getValue().doubleValue();
			maxVal = MeasureUnitPrefs.INSTANCE.convertToPreferred(
					new MeasureValue<>(widget.getMaxValue(), LengthUnit.Meter).convertTo(
							LengthUnit.Kilometer)).getValue().doubleValue();
			// The target unit comes from converting a zero kilometer value, so it depends only on
			// the preference, not on the data.
			final MeasureValue<LengthUnit> preferredZero = MeasureUnitPrefs.INSTANCE.convertToPreferred(
					new MeasureValue<>(0,
							LengthUnit.Kilometer));
			toUnit = preferredZero.getUnit();
			curVal = local;
		} else {
			// Kilometer settings skip the meter step and convert straight to the preferred length
			// unit.
			if (Intrinsics.c(uom, StringsKt.H0(LengthUnit.Kilometer.toString()).toString())) {
				Double kmVal = null;
				final Number value = widget.getValue();
				if (value != null) {
					final double d = value.doubleValue();
					final LengthUnit unit = LengthUnit.Kilometer;
					kmVal = MeasureUnitPrefs.INSTANCE.convertToPreferred(new MeasureValue<>(d, unit)).getValue().doubleValue();
				}
				minVal = MeasureUnitPrefs.INSTANCE.convertToPreferred(
								new MeasureValue<>(widget.getMinValue(), LengthUnit.Kilometer)).getValue().doubleValue();
				maxVal = MeasureUnitPrefs.INSTANCE.convertToPreferred(
								new MeasureValue<>(widget.getMaxValue(), LengthUnit.Kilometer)).getValue().doubleValue();

				final MeasureValue<LengthUnit> preferredZero = MeasureUnitPrefs.INSTANCE.convertToPreferred(
						new MeasureValue<>(0,
								LengthUnit.Kilometer));
				toUnit = preferredZero.getUnit();
				curVal = kmVal;
			} else {
				// Speeds follow the same pattern, with kilometers per hour as the source unit.
				if (Intrinsics.c(uom, StringsKt.H0(SpeedUnit.HourlyKilometer.toString()).toString())) {
					Double hmkVal = null;
					final Number value = widget.getValue();
					if (value != null) {
						final double d = value.doubleValue();
						final SpeedUnit unit = SpeedUnit.HourlyKilometer;
						hmkVal = MeasureUnitPrefs.INSTANCE.convertToPreferred(new MeasureValue<>(d, unit)).getValue().doubleValue();
					}
					minVal = MeasureUnitPrefs.INSTANCE.convertToPreferred(
							new MeasureValue<>(widget.getMinValue(), SpeedUnit.HourlyKilometer)).getValue().doubleValue();
					maxVal = MeasureUnitPrefs.INSTANCE.convertToPreferred(
							new MeasureValue<>(widget.getMaxValue(), SpeedUnit.HourlyKilometer)).getValue().doubleValue();
					toUnit = MeasureUnitPrefs.INSTANCE.convertToPreferred(
							new MeasureValue<>(0, SpeedUnit.HourlyKilometer)).getUnit();
					curVal = hmkVal;
				} else
					return widget;
			}
		}

		// Builds a new setting. Id, name, flags, order and digits are copied unchanged, so the
		// digits apply to the converted numbers.
		return widget.copy(
			widget.getSectionLocalizeId(),
			widget.getItemId(),
			widget.getDisplayName(),
			minVal,
			maxVal,
			curVal,
			toUnit.toString(),
			widget.isValid(),
			widget.isEditable(),
			widget.isEnabled(),
			widget.getOrder(),
			widget.getDigits());
	}


	public final model.settings.RangeSetting getWidget() { return this.widget; }

	/**
	 * A plain click reports removal and a long click reports selection; each passes this item.
	 */
	@Override
	public void onItemClick() {
		actionsListener.onWidgetRemoved(this);
	}

	@Override
	public void onItemLongClick() {
		actionsListener.onWidgetSelected(this);
	}

	@Override
	public long p() {
		// Equal item ids give equal numbers; different ids can share a hash.
		return widget.getItemId().hashCode();
	}

	@Override
	public boolean t(final y9.i_2<?> other) {
		// Throws ClassCastException when other is not a DashboardWidgetItem.
		final DashboardWidgetItem<?> otherWidget = (DashboardWidgetItem<?>)other;
		// Only validity, value and enabled flag are compared; minimum, maximum, unit and name are
		// not.
		return (widget.isValid()   == otherWidget.widget.isValid())
						&& Intrinsics.b(widget.getValue(), otherWidget.widget.getValue()) &&
						(widget.isEnabled() == otherWidget.widget.isEnabled());
	}

	@Override
	public String toString() {
		return widget.toString();
	}
}
