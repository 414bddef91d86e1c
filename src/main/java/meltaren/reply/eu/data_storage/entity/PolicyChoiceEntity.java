/*
 * Immutable value pairing an integer choice id with an accepted flag, compared by both fields and
 * passable between Android components as a Parcelable. Its parcel form is two ints, written by
 * writeToParcel and read back in the same order by CREATOR. Its JSON form, with keys id and
 * isAccepted, is handled by PolicyChoiceEntityJsonAdapter.
 */
package meltaren.reply.eu.data_storage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PolicyChoiceEntity implements Parcelable {
    public static final Creator<PolicyChoiceEntity> CREATOR = new Creator<PolicyChoiceEntity>() {
        @Override
        public final PolicyChoiceEntity createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in the order writeToParcel wrote them: the choice id first, then the flag,
            // where any non-zero int counts as true.
            return new PolicyChoiceEntity(parcel.readInt(), parcel.readInt() != 0);
        }

        @Override
        public final PolicyChoiceEntity[] newArray(int size) {
            return new PolicyChoiceEntity[size];
        }
    };
    private final int choiceId;
    private final boolean accepted;

    public PolicyChoiceEntity(int choiceId, boolean accepted) {
        this.choiceId = choiceId;
        this.accepted = accepted;
    }

    public final int getChoiceId() {
        return this.choiceId;
    }

    public final boolean getAccepted() {
        return this.accepted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PolicyChoiceEntity entity)) {
            return false;
        }

        if (this.choiceId != entity.choiceId) {
            return false;
        }
        return this.accepted == entity.accepted;
    }

    @Override
    public int hashCode() {
        // Example: choiceId 5 with accepted true gives 5 * 31 + 1 = 156. Both fields feed in, so
        // entities that are equal always hash alike.
        int hashCode = this.choiceId;
        int prefAccepted = this.accepted ? 1 : 0;
        return (hashCode * 31) + prefAccepted;
    }

    public String toString() {
        return "PolicyChoiceEntity(id=" + this.choiceId + ", isAccepted=" + this.accepted + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.choiceId);
        // The boolean goes out as 1 or 0 so that createFromParcel can read it back with readInt.
        out.writeInt(this.accepted ? 1 : 0);
    }
}
