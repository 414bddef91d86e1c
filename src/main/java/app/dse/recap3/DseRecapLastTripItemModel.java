/*
 * Immutable holder of three per-trip scores (fuel, vehicle, safety), with value-based equals,
 * hashCode and toString over all three.
 */
package app.dse.recap3;

public final class DseRecapLastTripItemModel {
    private final int fuelScore;
    private final int vehicleScore;
    private final int safetyScore;

    public DseRecapLastTripItemModel(int fuelScore, int vehicleScore, int safetyScore) {
        this.fuelScore = fuelScore;
        this.vehicleScore = vehicleScore;
        this.safetyScore = safetyScore;
    }

    public final int getFuelScore() {
        return fuelScore;
    }

    public final int getSafetyScore() {
        return safetyScore;
    }

    public final int getVehicleScore() {
        return vehicleScore;
    }

    /**
     * Equal only when each score matches the same-named score of the other model; equal sets of
     * numbers held in different fields do not match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DseRecapLastTripItemModel)) {
            return false;
        }
        DseRecapLastTripItemModel otherModel = (DseRecapLastTripItemModel) other;
        if (fuelScore != otherModel.fuelScore) {
            return false;
        }
        if (vehicleScore != otherModel.vehicleScore) {
            return false;
        }
        if (safetyScore != otherModel.safetyScore) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is fuel*961 + vehicle*31 +
        // safety; scores 70, 80 and 90 give 67270 + 2480 + 90 = 69840.
        return (((Integer.hashCode(fuelScore) * 31) + Integer.hashCode(vehicleScore)) * 31) + Integer.hashCode(safetyScore);
    }

    @Override
    public String toString() {
        return "DseRecapLastTripItemModel(fuelScore=" + fuelScore + ", vehicleScore=" + vehicleScore + ", safetyScore=" + safetyScore + ")";
    }
}
