/*
 * Groups of indexes. getIndex maps each sub-index group to its parent constant in DSEIndexes, and
 * MAIN, which has no parent, maps to null.
 */
package meltaren.reply.eu.enums;

public enum DSEIndexTypes {
    MAIN,
    FUEL_SUB_INDEXES,
    VEHICLE_SUB_INDEXES,
    DEC_SUB_SUB_INDEXES;

    public final DSEIndexes getIndex() {
        return switch (this) {
            case MAIN -> null;
            case FUEL_SUB_INDEXES -> DSEIndexes.FUEL;
            case VEHICLE_SUB_INDEXES -> DSEIndexes.VEHICLE;
            case DEC_SUB_SUB_INDEXES -> DSEIndexes.DECELERATION;
        };
    }
}
