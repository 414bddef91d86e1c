package app.units;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * A numeric value paired with its unit; decimals only affect toString and are not part of
 * equality.
 */
public final class MeasureValue<T extends MeasureUnit<T>> implements Serializable {
    private Integer decimals;
    private final T unit;
    private final Number value;

    public MeasureValue(Number value, T unit) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.value = value;
        this.unit = unit;
    }

    public final MeasureValue<T> convertTo(T unit) {
        Intrinsics.checkNotNullParameter(unit, "to");
        // Converts through the base unit: value to base with the source unit, then base to the
        // target unit.
        MeasureValue<T> measureValue = new MeasureValue<>(unit.fromBaseValue(this.unit.toBaseValue(this.value)), unit);
        // The display precision carries over to the converted value.
        measureValue.setDecimals(getDecimals());
        return measureValue;
    }

    public final Integer getDecimals() {
        return this.decimals;
    }

    public final T getUnit() {
        return this.unit;
    }

    public final Number getValue() {
        return this.value;
    }

    public final void setDecimals(Integer num) {
        this.decimals = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeasureValue)) {
            return false;
        }
        MeasureValue measureValue = (MeasureValue) obj;
        // Compares Number objects with equals, so 1 (Integer) and 1.0 (Double) are unequal.
        if (!Intrinsics.areEqual(this.value, measureValue.value) || !Intrinsics.areEqual(this.unit, measureValue.unit)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.value.hashCode() * 31) + this.unit.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Integer decimals = this.decimals;
        String formatted;
        if (decimals == null) {
            formatted = null;
        } else {
            // With decimals = 2 and value 3.14159 this yields "3.14"; the result follows the
            // default locale's decimal separator.
            formatted = String.format("%." + decimals.intValue() + "f", Arrays.copyOf(new Object[]{Double.valueOf(getValue().doubleValue())}, 1));
        }
        return sb.append(formatted == null ? this.value.toString() : formatted).append(' ').append(this.unit).toString();
    }
}
