/*
 * Climate type codes that can be stored in an Android Parcel. writeToParcel writes the constant's
 * name(), and CREATOR reads it back with valueOf, so each constant comes back as itself.
 */
package meltaren.reply.eu.enums.bem;

import android.os.Parcel;
import android.os.Parcelable;

public enum ClimaType implements Parcelable {
	ELECTRIC_FAN_HEAT ("ELECTRIC_FAN_HEAT"),
	COOL_INTEG_MAN    ("COOL_INTEG_MAN"),
	HEAT_COOL_AUT     ("HEAT_COOL_AUT"),
	COOL_AUT_PARK     ("COOL_AUT_PARK"),
	HEATER            ("HEATER"),
	COOLER            ("COOLER"),
	NO_CLIMA          ("NO_CLIMA");

	private final String value;

	public final String getValue() {
		return value;
	}
	ClimaType(String value) {
		this.value = value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.name());
	}

	public static final Parcelable.Creator<ClimaType> CREATOR = new Parcelable.Creator<ClimaType>() {
		public ClimaType createFromParcel(Parcel in) {

			// valueOf throws for a null or unknown string, so the parcel must hold text written by
			// writeToParcel.
			return (ClimaType.valueOf(in.readString()));
		}

		public ClimaType[] newArray(int size) {
			return new ClimaType[size];
		}
	};
}
