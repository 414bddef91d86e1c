package app.units;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A unit family whose members convert through a shared base unit.
 */
public interface MeasureUnit<T extends MeasureUnit<T>> extends Serializable {
    T getAlternateUnit();

    T getBaseUnit();

    Number fromBaseValue(Number number);

    Number toBaseValue(Number number);

    public final class MeasureUnitDefaults {
        /**
         * Identity conversion, suitable for the base unit itself.
         */
        public static <T extends MeasureUnit<T>> Number defaultToBaseValue(MeasureUnit<T> unit, Number value) {
            Intrinsics.checkNotNullParameter(unit, "this");
            Intrinsics.checkNotNullParameter(value, "value");
            return value;
        }

        /**
         * Identity conversion back from the base, the counterpart of defaultToBaseValue.
         */
        public static <T extends MeasureUnit<T>> Number defaultFromBaseValue(MeasureUnit<T> unit, Number value) {
            Intrinsics.checkNotNullParameter(unit, "this");
            Intrinsics.checkNotNullParameter(value, "value");
            return value;
        }
    }
}
