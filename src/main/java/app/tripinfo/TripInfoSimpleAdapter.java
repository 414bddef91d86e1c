/*
 * Binds one trip info setting to a small card: an icon chosen by its digits, a formatted title,
 * and its value with a unit label. Before display, convertUnits rewrites value, min, max and unit
 * into the user's preferred units through MeasureUnitPrefs, leaving unknown units as they are. C
 * then formats the converted value as a duration for time units, or as a number plus unit
 * otherwise, and greys out the text when the setting is not valid. The item id also provides the
 * stable id used by p.
 */
package app.tripinfo;

import ac.g_2;

import formatting.Formats;
import formatting.FormatsKt;
import app.ui.binding.TrendCardScoreBaseBinding;
import app.units.ElectricEfficiencyUnit;
import app.units.LengthUnit;
import app.units.MeasureUnitPrefs;
import app.units.MeasureValue;
import app.units.SpeedUnit;
import app.units.TemperatureUnit;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dorvera.easyway.R;

import eb.m_2;

import fb.o_2;

import java.util.Locale;

import model.settings.RangeSetting;

import rb.n_2;

import meltaren.reply.eu.enums.SettingsMeasureUnit;
import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.help.utils.DateTimeUtils;

public final class TripInfoSimpleAdapter extends z9.a_2<TrendCardScoreBaseBinding> {
    /**
     * The only setting this card shows; it is never replaced, and each bind converts it again.
     */
    private final RangeSetting dashboardWidget;

    public TripInfoSimpleAdapter(RangeSetting rangeSetting) {
        n_2.g(rangeSetting, "dashboardWidget");
        this.dashboardWidget = rangeSetting;
    }

    /**
     * Compares the unit string against meter, kilometer, km/h, Celsius and km/kWh in that order
     * and converts only on the first match; any other unit returns the same instance unchanged.
     * Each match returns a copy whose mask 3975 has bits 3 to 6 cleared, so only min, max, value
     * and unit are replaced and all other fields come from the original.
     */
    private final RangeSetting convertUnits(RangeSetting rangeSetting) {
        String unitOfMeasure = rangeSetting.getUnitOfMeasure();
        LengthUnit lengthUnit = LengthUnit.Meter;
        if (n_2.c(unitOfMeasure, g_2.H0(lengthUnit.toString()).toString())) {
            Number value = rangeSetting.getValue();
            // Meters go to kilometers before the preference is applied, e.g. 1500 m becomes 1.5 km
            // and then whatever unit the preference gives; a null value stays null.
            Double dDoubleValue2 = value != null ? Double.valueOf(MeasureUnitPrefs.INSTANCE.convertToPreferred(new MeasureValue(value.doubleValue(), lengthUnit).convertTo(LengthUnit.Kilometer)).getValue().doubleValue()) : null;
            MeasureUnitPrefs measureUnitPrefs = MeasureUnitPrefs.INSTANCE;
            double dDoubleValue3 = measureUnitPrefs.convertToPreferred(new MeasureValue(rangeSetting.getMinValue(), lengthUnit).convertTo(LengthUnit.Kilometer)).getValue().doubleValue();
            double dDoubleValue4 = measureUnitPrefs.convertToPreferred(new MeasureValue(rangeSetting.getMaxValue(), lengthUnit).convertTo(LengthUnit.Kilometer)).getValue().doubleValue();
            // The unit label comes from converting a zero kilometer value, so it follows the
            // preference and not the data.
            LengthUnit unit = (LengthUnit) measureUnitPrefs.convertToPreferred(new MeasureValue(0, LengthUnit.Kilometer)).getUnit();
            return RangeSetting.copy$default(rangeSetting, null, null, null, dDoubleValue3, dDoubleValue4, dDoubleValue2, unit.toString(), false, false, false, 0, 0, 3975, null);
        }
        LengthUnit lengthUnit2 = LengthUnit.Kilometer;
        if (n_2.c(unitOfMeasure, g_2.H0(lengthUnit2.toString()).toString())) {
            Number value2 = rangeSetting.getValue();
            // Kilometers skip the meter step and go straight to the preferred unit; a null value
            // stays null.
            Double dDoubleValue6 = value2 != null ? Double.valueOf(MeasureUnitPrefs.INSTANCE.convertToPreferred(new MeasureValue(value2.doubleValue(), lengthUnit2)).getValue().doubleValue()) : null;
            MeasureUnitPrefs measureUnitPrefs2 = MeasureUnitPrefs.INSTANCE;
            double dDoubleValue7 = measureUnitPrefs2.convertToPreferred(new MeasureValue(rangeSetting.getMinValue(), lengthUnit2)).getValue().doubleValue();
            double dDoubleValue8 = measureUnitPrefs2.convertToPreferred(new MeasureValue(rangeSetting.getMaxValue(), lengthUnit2)).getValue().doubleValue();
            LengthUnit unit2 = (LengthUnit) measureUnitPrefs2.convertToPreferred(new MeasureValue(0, LengthUnit.Kilometer)).getUnit();
            return RangeSetting.copy$default(rangeSetting, null, null, null, dDoubleValue7, dDoubleValue8, dDoubleValue6, unit2.toString(), false, false, false, 0, 0, 3975, null);
        }
        SpeedUnit speedUnit = SpeedUnit.HourlyKilometer;
        if (n_2.c(unitOfMeasure, g_2.H0(speedUnit.toString()).toString())) {
            Number value3 = rangeSetting.getValue();
            // Speed in km/h is converted the same way as kilometers, with min and max following.
            Double dDoubleValue10 = value3 != null ? Double.valueOf(MeasureUnitPrefs.INSTANCE.convertToPreferred(new MeasureValue(value3.doubleValue(), speedUnit)).getValue().doubleValue()) : null;
            MeasureUnitPrefs measureUnitPrefs3 = MeasureUnitPrefs.INSTANCE;
            double dDoubleValue11 = measureUnitPrefs3.convertToPreferred(new MeasureValue(rangeSetting.getMinValue(), speedUnit)).getValue().doubleValue();
            double dDoubleValue12 = measureUnitPrefs3.convertToPreferred(new MeasureValue(rangeSetting.getMaxValue(), speedUnit)).getValue().doubleValue();
            SpeedUnit unit3 = (SpeedUnit) measureUnitPrefs3.convertToPreferred(new MeasureValue(0, SpeedUnit.HourlyKilometer)).getUnit();
            return RangeSetting.copy$default(rangeSetting, null, null, null, dDoubleValue11, dDoubleValue12, dDoubleValue10, unit3.toString(), false, false, false, 0, 0, 3975, null);
        }
        TemperatureUnit temperatureUnit = TemperatureUnit.Celsius;
        // Temperature is matched against a lowercased form of the Celsius name, not the raw name.
        String lowerCase = g_2.H0(temperatureUnit.toString()).toString().toLowerCase(Locale.ROOT);
        n_2.f(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        if (n_2.c(unitOfMeasure, g_2.I0(lowerCase, 1))) {
            Number value4 = rangeSetting.getValue();
            Double dDoubleValue13 = value4 != null ? Double.valueOf(MeasureUnitPrefs.INSTANCE.convertToPreferred(new MeasureValue(value4.doubleValue(), temperatureUnit)).getValue().doubleValue()) : null;
            MeasureUnitPrefs measureUnitPrefs4 = MeasureUnitPrefs.INSTANCE;
            double dDoubleValue14 = measureUnitPrefs4.convertToPreferred(new MeasureValue(rangeSetting.getMinValue(), temperatureUnit)).getValue().doubleValue();
            double dDoubleValue15 = measureUnitPrefs4.convertToPreferred(new MeasureValue(rangeSetting.getMaxValue(), temperatureUnit)).getValue().doubleValue();
            TemperatureUnit unit4 = (TemperatureUnit) measureUnitPrefs4.convertToPreferred(new MeasureValue(0, TemperatureUnit.Celsius)).getUnit();
            return RangeSetting.copy$default(rangeSetting, null, null, null, dDoubleValue14, dDoubleValue15, dDoubleValue13, unit4.toString(), false, false, false, 0, 0, 3975, null);
        }
        ElectricEfficiencyUnit electricEfficiencyUnit = ElectricEfficiencyUnit.KilometersPerKWh;
        // Any unit that none of the branches matched returns the input unchanged.
        if (!n_2.c(unitOfMeasure, g_2.H0(electricEfficiencyUnit.toString()).toString())) {
            return rangeSetting;
        }
        Number value5 = rangeSetting.getValue();
        Double dDoubleValue5 = null;
        if (value5 != null) {
            MeasureValue measureValue = new MeasureValue(value5.doubleValue(), electricEfficiencyUnit);
            MeasureValue distanceValue2;
            // Efficiency does not use convertToPreferred; it branches on the distance preference
            // instead: Kilometer (mapping 1) keeps km/kWh, Mile (mapping 2) converts to mi/kWh,
            // and any other distance unit maps to 0 and throws m_2.
            int i = WhenMappings.$SwitchMap$meltaren$reply$eu$enums$SettingsMeasureUnit$Distance[MeasureUnitPrefs.INSTANCE.getDistanceUnit().ordinal()];
            if (i == 1) {
                distanceValue2 = measureValue.convertTo(electricEfficiencyUnit);
            } else {
                if (i != 2) {
                    throw new m_2();
                }
                distanceValue2 = measureValue.convertTo(ElectricEfficiencyUnit.MilesPerKWh);
            }
            dDoubleValue5 = ((Number) distanceValue2.getValue()).doubleValue();
        }
        MeasureUnitPrefs measureUnitPrefs5 = MeasureUnitPrefs.INSTANCE;
        MeasureValue distanceValue5;
        // The distance preference is read again for min, max and unit, so a preference change
        // during the call could mix units.
        int i2 = WhenMappings.$SwitchMap$meltaren$reply$eu$enums$SettingsMeasureUnit$Distance[measureUnitPrefs5.getDistanceUnit().ordinal()];
        if (i2 == 1) {
            distanceValue5 = new MeasureValue(rangeSetting.getMinValue(), electricEfficiencyUnit).convertTo(electricEfficiencyUnit);
        } else {
            if (i2 != 2) {
                throw new m_2();
            }
            distanceValue5 = new MeasureValue(rangeSetting.getMinValue(), electricEfficiencyUnit).convertTo(ElectricEfficiencyUnit.MilesPerKWh);
        }
        double dDoubleValue16 = ((Number) distanceValue5.getValue()).doubleValue();
        MeasureValue distanceValue6;
        int i3 = WhenMappings.$SwitchMap$meltaren$reply$eu$enums$SettingsMeasureUnit$Distance[measureUnitPrefs5.getDistanceUnit().ordinal()];
        if (i3 == 1) {
            distanceValue6 = new MeasureValue(rangeSetting.getMaxValue(), electricEfficiencyUnit).convertTo(electricEfficiencyUnit);
        } else {
            if (i3 != 2) {
                throw new m_2();
            }
            distanceValue6 = new MeasureValue(rangeSetting.getMaxValue(), electricEfficiencyUnit).convertTo(ElectricEfficiencyUnit.MilesPerKWh);
        }
        double dDoubleValue17 = ((Number) distanceValue6.getValue()).doubleValue();
        String distanceUnit;
        int i4 = WhenMappings.$SwitchMap$meltaren$reply$eu$enums$SettingsMeasureUnit$Distance[measureUnitPrefs5.getDistanceUnit().ordinal()];
        if (i4 == 1) {
            // As in the other branches, the unit label comes from converting a zero value.
            distanceUnit = new MeasureValue(0, electricEfficiencyUnit).convertTo(electricEfficiencyUnit).getUnit().toString();
        } else {
            if (i4 != 2) {
                throw new m_2();
            }
            distanceUnit = new MeasureValue(0, electricEfficiencyUnit).convertTo(ElectricEfficiencyUnit.MilesPerKWh).getUnit().toString();
        }
        return RangeSetting.copy$default(rangeSetting, null, null, null, dDoubleValue16, dDoubleValue17, dDoubleValue5, distanceUnit, false, false, false, 0, 0, 3975, null);
    }

    /**
     * Maps the setting's digits to an icon for indexes 0 to 8; any other index returns -1.
     */
    private final int getIconResource(int i) {
        switch (i) {
            case 0:
                return R.drawable.trip_info_icon_distance;
            case 1:
                return R.drawable.trip_info_icon_speed;
            case 2:
                return R.drawable.trip_info_icon_time;
            case 3:
                return R.drawable.trip_info_icon_stop;
            case 4:
                return R.drawable.trip_info_icon_temp;
            case 5:
                return R.drawable.trip_info_icon_average;
            case 6:
                return R.drawable.trip_info_icon_delta;
            case 7:
                return R.drawable.trip_info_icon_current;
            case 8:
                return R.drawable.trip_info_icon_energy;
            default:
                return -1;
        }
    }

    /**
     * Only the exact lowercase labels ms, s and min count as time units.
     */
    private final boolean isTimeUnit(String str) {
        return o_2.l("ms", "s", "min").contains(str);
    }

    /**
     * Turns the value into milliseconds for formatDuration, dropping the fraction before scaling:
     * 90.7 s gives 90 and then 90000 ms, and 2.5 min gives 2 and then 120000 ms. A null value
     * shows "-- s" whatever the unit, and an unrecognised unit falls back to the value and unit
     * joined by a space.
     */
    private final String formatTime(Double d, String str) {
        if (d == null) {
            return "-- s";
        }
        // Switches on the string hash first, and equals inside each case guards against another
        // string with the same hash.
        switch (str.hashCode()) {
            case 115:
                if (str.equals("s")) {
                    return DateTimeUtils.Companion.formatDuration(((long) d.doubleValue()) * 1000);
                }
                break;
            case 3494:
                if (str.equals("ms")) {
                    return DateTimeUtils.Companion.formatDuration((long) d.doubleValue());
                }
                break;
            case 108114:
                if (str.equals("min")) {
                    return DateTimeUtils.Companion.formatDuration((((long) d.doubleValue()) * 60) * 1000);
                }
                break;
        }
        return d + " " + str;
    }

    @Override
    public void C(TrendCardScoreBaseBinding trendCardScoreBaseBinding, int i) {
        n_2.g(trendCardScoreBaseBinding, "binding");
        ImageView imageView = trendCardScoreBaseBinding.icon;
        n_2.f(imageView, "binding.icon");
        imageView.setImageResource(getIconResource(this.dashboardWidget.getDigits()));
        trendCardScoreBaseBinding.title.setText(Formats.format(this.dashboardWidget.getItemId(), this.dashboardWidget.getDisplayName()));
        RangeSetting rangeSettingConvertUnits = convertUnits(this.dashboardWidget);
        Double value = rangeSettingConvertUnits.getValue();
        double maxValue = rangeSettingConvertUnits.getMaxValue();
        String unitOfMeasure = rangeSettingConvertUnits.getUnitOfMeasure();
        // Null shows "--"; the converted unit "c" uses plain formatting, and every other unit is
        // formatted against the converted max.
        String strA = value == null ? "--" : n_2.c(unitOfMeasure, "c") ? FormatsKt.format(value.doubleValue()) : FormatsKt.formatWithMax(value.doubleValue(), maxValue);
        // Time units bypass the string built above and go through formatTime, which handles null
        // on its own.
        trendCardScoreBaseBinding.value.setText(isTimeUnit(unitOfMeasure) ? formatTime(value, unitOfMeasure) : TextUtils.concat(strA, " ", rangeSettingConvertUnits.getUnitOfMeasure()).toString());
        // A valid setting shows white text and an invalid one almost light grey.
        trendCardScoreBaseBinding.value.setTextColor(AppUtilsKt.getColor(rangeSettingConvertUnits.isValid() ? R.color.white : R.color.almostLightGrey));
    }

    public final RangeSetting getDashboardWidget() {
        return this.dashboardWidget;
    }

    @Override
    public long p() {
        // The stable id is the item id's int hash widened to long, so two different ids with the
        // same hash would collide.
        return this.dashboardWidget.getItemId().hashCode();
    }

    @Override
    public int q() {
        return R.layout.item_trip_info_simple;
    }

    @Override
    public int r(int i, int i2) {
        // Returns half of the first argument with integer division, e.g. 5 gives 2; the second
        // argument is ignored.
        return i / 2;
    }

    /**
     * Maps distance enum ordinals to fixed case numbers 1 and 2, so the branches above do not
     * depend on enum order; unlisted entries stay 0.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$meltaren$reply$eu$enums$SettingsMeasureUnit$Distance;

        static {
            int[] mapping = new int[SettingsMeasureUnit.Distance.values().length];
            mapping[SettingsMeasureUnit.Distance.Kilometer.ordinal()] = 1;
            mapping[SettingsMeasureUnit.Distance.Mile.ordinal()] = 2;
            $SwitchMap$meltaren$reply$eu$enums$SettingsMeasureUnit$Distance = mapping;
        }
    }
}
