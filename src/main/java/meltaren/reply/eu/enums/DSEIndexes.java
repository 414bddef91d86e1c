/*
 * Lists the main indexes followed by the sub-indexes. Each classifier method compares its
 * argument's ordinal against a fixed range of constants, so declaration order is part of the
 * contract: inserting or moving a constant changes the answers. These methods look only at their
 * argument, not at the constant they are called on. getHasSubIndexes marks FUEL, VEHICLE and
 * DECELERATION as parents, the same constants that DSEIndexTypes.getIndex returns.
 */
package meltaren.reply.eu.enums;

import kotlincollections.ArrayContainsKt;
import kotlin.jvm.internal.Intrinsics;

public enum DSEIndexes {
    //main indexes
    FUEL,
    VEHICLE,
    SAFETY,

    //sub indexes
    ACCELERATION,
    DECELERATION,
    ENGINE,

    BRAKE_PADS,
    TIRES,

    INERTIA,
    STOP,

    ENERGY,
    REGENERATION_ELECTRIC,
    STOP_APPROACH_ELECTRIC,
    TRACTION_ELECTRIC,
    HIPOWER_ELECTRIC;

    public final boolean isMainIndex(DSEIndexes dseIndex) {
        Intrinsics.checkNotNullParameter(dseIndex, "index");

        // indexOf on values() yields the argument's ordinal. Ordinals 0 to 2 pass, so FUEL,
        // VEHICLE and SAFETY count as main indexes.
        int index = ArrayContainsKt.indexOf(DSEIndexes.values(), dseIndex);

        return index <= DSEIndexes.SAFETY.ordinal();
    }

    public final boolean isSubIndex(DSEIndexes dseIndex) {
        Intrinsics.checkNotNullParameter(dseIndex, "index");

        int index = ArrayContainsKt.indexOf(DSEIndexes.values(), dseIndex);

        // Covers ACCELERATION through TIRES, ordinals 3 to 7. INERTIA, STOP and every later
        // constant fall outside.
        return (DSEIndexes.ACCELERATION.ordinal() <= index && index <= DSEIndexes.TIRES.ordinal());
    }

    public final boolean isVehiclelSubIndex(DSEIndexes dseIndex) {
        Intrinsics.checkNotNullParameter(dseIndex, "index");

        int index = ArrayContainsKt.indexOf(DSEIndexes.values(), dseIndex);

        // Only BRAKE_PADS (6) and TIRES (7) match.
        return (DSEIndexes.BRAKE_PADS.ordinal() <= index && index <= DSEIndexes.TIRES.ordinal());
    }

    public final boolean isFuelSubIndex(DSEIndexes dseIndex) {
        Intrinsics.checkNotNullParameter(dseIndex, "index");

        int index = ArrayContainsKt.indexOf(DSEIndexes.values(), dseIndex);

        // Matches ACCELERATION, DECELERATION and ENGINE, ordinals 3 to 5.
        return (DSEIndexes.ACCELERATION.ordinal() <= index && index <= DSEIndexes.ENGINE.ordinal());
    }

    public final boolean isDecelSubIndex(DSEIndexes dseIndex) {
        Intrinsics.checkNotNullParameter(dseIndex, "index");

        int index = ArrayContainsKt.indexOf(DSEIndexes.values(), dseIndex);

        // Only INERTIA (8) and STOP (9) match.
        return (DSEIndexes.INERTIA.ordinal() <= index && index <= DSEIndexes.STOP.ordinal());
    }

    public final boolean getHasSubIndexes() {
        Integer[] CASES = new Integer[] {FUEL.ordinal(), VEHICLE.ordinal(), DECELERATION.ordinal()};

        return ArrayContainsKt.contains(CASES, ordinal());
    }
}
