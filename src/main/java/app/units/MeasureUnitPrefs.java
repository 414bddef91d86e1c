package app.units;

import android.content.SharedPreferences;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.Storage;

import logging.Logger;

import meltaren.reply.eu.enums.SettingsMeasureUnit;

/**
 * Reads and writes the user's preferred measure units in the general shared preferences, stored by
 * enum name.
 */
public final class MeasureUnitPrefs {
    public static final MeasureUnitPrefs INSTANCE = new MeasureUnitPrefs();

    private MeasureUnitPrefs() {
    }

    public final SettingsMeasureUnit.Distance getDistanceUnit() {
        // An unset key falls back to the default; a stored name that no longer matches a constant
        // makes valueOf throw.
        String string = Storage.INSTANCE.getGeneralSharedPrefs().getString(Storage.PrefKey.MEASURE_DISTANCE.getKey(), null);
        if (string == null) {
            return SettingsMeasureUnit.Distance.Companion.getDefault();
        }
        return SettingsMeasureUnit.Distance.valueOf(string);
    }

    public final SettingsMeasureUnit.Mass getMassUnit() {
        // The mass preference is stored under the fuel-gas key.
        String string = Storage.INSTANCE.getGeneralSharedPrefs().getString(Storage.PrefKey.MEASURE_FUEL_GAS.getKey(), null);
        if (string == null) {
            return SettingsMeasureUnit.Mass.Companion.getDefault();
        }
        return SettingsMeasureUnit.Mass.valueOf(string);
    }

    public final SettingsMeasureUnit.Temperature getTemperatureUnit() {
        String string = Storage.INSTANCE.getGeneralSharedPrefs().getString(Storage.PrefKey.MEASURE_TEMPERATURE.getKey(), null);
        if (string == null) {
            return SettingsMeasureUnit.Temperature.Companion.getDefault();
        }
        return SettingsMeasureUnit.Temperature.valueOf(string);
    }

    public final SettingsMeasureUnit.Volume getVolumeUnit() {
        // The volume preference is stored under the fuel-liquid key.
        String string = Storage.INSTANCE.getGeneralSharedPrefs().getString(Storage.PrefKey.MEASURE_FUEL_LIQUID.getKey(), null);
        if (string == null) {
            return SettingsMeasureUnit.Volume.Companion.getDefault();
        }
        return SettingsMeasureUnit.Volume.valueOf(string);
    }

    public final void setDistanceUnit(SettingsMeasureUnit.Distance value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editorEdit = Storage.INSTANCE.getGeneralSharedPrefs().edit();
        Logger.forTag("MYMEASURE").log(Intrinsics.stringPlus("Saving distance pref = ", value.name()));
        editorEdit.putString(Storage.PrefKey.MEASURE_DISTANCE.getKey(), value.name());
        // apply writes asynchronously, but the in-memory value is visible to the getters at once.
        editorEdit.apply();
    }

    public final void setMassUnit(SettingsMeasureUnit.Mass value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editorEdit = Storage.INSTANCE.getGeneralSharedPrefs().edit();
        Logger.forTag("MYMEASURE").log(Intrinsics.stringPlus("Saving fuel gas pref = ", value.name()));
        editorEdit.putString(Storage.PrefKey.MEASURE_FUEL_GAS.getKey(), value.name());
        editorEdit.apply();
    }

    public final void setTemperatureUnit(SettingsMeasureUnit.Temperature value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editorEdit = Storage.INSTANCE.getGeneralSharedPrefs().edit();
        Logger.forTag("MYMEASURE").log(Intrinsics.stringPlus("Saving temperature pref = ", value.name()));
        editorEdit.putString(Storage.PrefKey.MEASURE_TEMPERATURE.getKey(), value.name());
        editorEdit.apply();
    }

    public final void setVolumeUnit(SettingsMeasureUnit.Volume value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editorEdit = Storage.INSTANCE.getGeneralSharedPrefs().edit();
        Logger.forTag("MYMEASURE").log(Intrinsics.stringPlus("Saving fuel liquid pref = ", value.name()));
        editorEdit.putString(Storage.PrefKey.MEASURE_FUEL_LIQUID.getKey(), value.name());
        editorEdit.apply();
    }

    /**
     * Picks the target unit from the saved preferences by the measure's unit kind; efficiency
     * units combine two preferences.
     */
    public final <T extends MeasureUnit<T>> MeasureValue<T> convertToPreferred(MeasureValue<T> measure) {
        Intrinsics.checkNotNullParameter(measure, "measure");
        T unit = measure.getUnit();
        Enum<?> preferredUnit;
        if (unit instanceof LengthUnit) {
            SettingsMeasureUnit.Distance distance = getDistanceUnit();
            switch (distance) {
                case Kilometer:
                    preferredUnit = LengthUnit.Kilometer;
                    break;
                case Mile:
                    preferredUnit = LengthUnit.Mile;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else if (unit instanceof SpeedUnit) {
            // Speed follows the distance preference: kilometres give km/h and miles give mph.
            SettingsMeasureUnit.Distance distance = getDistanceUnit();
            switch (distance) {
                case Kilometer:
                    preferredUnit = SpeedUnit.HourlyKilometer;
                    break;
                case Mile:
                    preferredUnit = SpeedUnit.MilePerHour;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else if (unit instanceof TemperatureUnit) {
            SettingsMeasureUnit.Temperature temperature = getTemperatureUnit();
            switch (temperature) {
                case Celsius:
                    preferredUnit = TemperatureUnit.Celsius;
                    break;
                case Fahrenheit:
                    preferredUnit = TemperatureUnit.Fahrenheit;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else if (unit instanceof FuelEfficiencyUnit) {
            // Fuel efficiency needs both the volume and distance preferences, e.g. Liter plus Mile
            // gives litres per hundred miles.
            SettingsMeasureUnit.Volume volume = getVolumeUnit();
            switch (volume) {
                case Liter:
                    {
                        SettingsMeasureUnit.Distance distance = getDistanceUnit();
                        switch (distance) {
                            case Kilometer:
                                preferredUnit = FuelEfficiencyUnit.LiterPerHundredKilometers;
                                break;
                            case Mile:
                                preferredUnit = FuelEfficiencyUnit.LiterPerHundredMiles;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        break;
                    }
                case ImperialGallon:
                    {
                        SettingsMeasureUnit.Distance distance = getDistanceUnit();
                        switch (distance) {
                            case Kilometer:
                                preferredUnit = FuelEfficiencyUnit.ImperialGallonPerHundredKilometers;
                                break;
                            case Mile:
                                preferredUnit = FuelEfficiencyUnit.ImperialGallonPerHundredMiles;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        break;
                    }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else if (unit instanceof MassEfficiencyUnit) {
            // Only Kilogram is handled here; any other mass setting throws
            // NoWhenBranchMatchedException.
            SettingsMeasureUnit.Mass mass = getMassUnit();
            switch (mass) {
                case Kilogram:
                    {
                        SettingsMeasureUnit.Distance distance = getDistanceUnit();
                        switch (distance) {
                            case Kilometer:
                                preferredUnit = MassEfficiencyUnit.KilogramsPerHundredKilometers;
                                break;
                            case Mile:
                                preferredUnit = MassEfficiencyUnit.KilogramsPerHundredMiles;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        break;
                    }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else if (unit instanceof ElectricEfficiencyUnit) {
            // Electric efficiency depends only on the distance preference.
            SettingsMeasureUnit.Distance distance = getDistanceUnit();
            switch (distance) {
                case Kilometer:
                    preferredUnit = ElectricEfficiencyUnit.KWhPerHundredKilometers;
                    break;
                case Mile:
                    preferredUnit = ElectricEfficiencyUnit.KWhPerHundredMiles;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            preferredUnit = null;
        }
        // Unit kinds without a user preference are handed to the generic converter
        if (preferredUnit == null) {
            return new UnitConverter(null).convert(measure);
        }
        // Raw casts are needed because preferredUnit is held as Enum; the branch chosen above
        // keeps it the same unit kind as the measure.
        return ((MeasureValue) measure).convertTo((MeasureUnit) preferredUnit);
    }
}
