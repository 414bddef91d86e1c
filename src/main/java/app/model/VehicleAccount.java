/*
 * Immutable value holding an account email, a VIN, an alias and a last-update timestamp, with
 * equality, hashing and a text form all built from those four fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleAccount {
    private final String alias;
    private final String email;
    private final long lastUpdated;
    private final String vin;

    public VehicleAccount(String email, String vin, String alias, long lastUpdated) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(vin, "vin");
        Intrinsics.checkNotNullParameter(alias, "alias");
        this.email = email;
        this.vin = vin;
        this.alias = alias;
        this.lastUpdated = lastUpdated;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final String getEmail() {
        return this.email;
    }

    public final long getLastUpdated() {
        return this.lastUpdated;
    }

    public final String getVin() {
        return this.vin;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VehicleAccount)) {
            return false;
        }
        VehicleAccount vehicleAccount = (VehicleAccount) obj;
        // Two accounts are equal only when all four fields match, so records that differ only in
        // timestamp are distinct.
        return Intrinsics.areEqual(this.email, vehicleAccount.email) && Intrinsics.areEqual(this.vin, vehicleAccount.vin) && Intrinsics.areEqual(this.alias, vehicleAccount.alias) && this.lastUpdated == vehicleAccount.lastUpdated;
    }

    public int hashCode() {
        // Uses the usual 31-multiplier combination, with int overflow wrapping; for field hashes
        // 1, 2 and 3 and timestamp 0 it yields ((1*31+2)*31+3)*31 = 31806.
        return (((((this.email.hashCode() * 31) + this.vin.hashCode()) * 31) + this.alias.hashCode()) * 31) + Long.hashCode(this.lastUpdated);
    }

    public String toString() {
        // The text uses the ZalritroData label and the timestamp_last_update key rather than the
        // class and field names, so log searches must use these strings.
        return "ZalritroData(email=" + this.email + ", vin=" + this.vin + ", alias=" + this.alias + ", timestamp_last_update=" + this.lastUpdated + ")";
    }
}
