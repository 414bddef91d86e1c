/*
 * Holds one trip info widget row: a fixed id and title plus mutable expanded and
 * show-expand-button flags. Equality and hashCode cover all four fields, so flipping a flag
 * changes both. copy and copy$default build a new instance instead of changing this one.
 */
package app.tripinfo;

import rb.n_2;

public final class TripInfoWidgetItemModel {
    private final String id1;
    /**
     * Mutable and part of equals and hashCode, so changing it while the instance sits in a
     * hash-based collection leaves it in the wrong bucket.
     */
    private boolean isExpanded;
    private boolean showExpandButton;
    private String title;

    public TripInfoWidgetItemModel(String str, String str2, boolean z, boolean z2) {
        n_2.g(str, "id1");
        n_2.g(str2, "title");
        this.id1 = str;
        this.title = str2;
        this.isExpanded = z;
        this.showExpandButton = z2;
    }

    /**
     * Each set mask bit keeps the current field instead of the argument: 1 id1, 2 title, 4
     * isExpanded, 8 showExpandButton. For example, a mask of 12 keeps both flags and takes id1 and
     * title from the arguments.
     */
    public static TripInfoWidgetItemModel copy$default(TripInfoWidgetItemModel tripInfoWidgetItemModel, String str, String str2, boolean z, boolean z2, int i, Object obj) {
        if ((i & 1) != 0) {
            str = tripInfoWidgetItemModel.id1;
        }
        if ((i & 2) != 0) {
            str2 = tripInfoWidgetItemModel.title;
        }
        if ((i & 4) != 0) {
            z = tripInfoWidgetItemModel.isExpanded;
        }
        if ((i & 8) != 0) {
            z2 = tripInfoWidgetItemModel.showExpandButton;
        }
        return tripInfoWidgetItemModel.copy(str, str2, z, z2);
    }

    public final TripInfoWidgetItemModel copy(String str, String str2, boolean z, boolean z2) {
        n_2.g(str, "id1");
        n_2.g(str2, "title");
        return new TripInfoWidgetItemModel(str, str2, z, z2);
    }

    public final String getId1() {
        return this.id1;
    }

    public final boolean getShowExpandButton() {
        return this.showExpandButton;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isExpanded() {
        return this.isExpanded;
    }

    /**
     * Changes the result of equals and hashCode for this instance.
     */
    public final void setExpanded(boolean z) {
        this.isExpanded = z;
    }

    public final void setShowExpandButton(boolean z) {
        this.showExpandButton = z;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripInfoWidgetItemModel)) {
            return false;
        }
        TripInfoWidgetItemModel tripInfoWidgetItemModel = (TripInfoWidgetItemModel) obj;
        return n_2.c(this.id1, tripInfoWidgetItemModel.id1) && n_2.c(this.title, tripInfoWidgetItemModel.title) && this.isExpanded == tripInfoWidgetItemModel.isExpanded && this.showExpandButton == tripInfoWidgetItemModel.showExpandButton;
    }

    @Override
    public int hashCode() {
        // Combines fields with multiplier 31 and booleans as 1 or 0, e.g. flags true and false add
        // 1 times 31 and then 0 to the string part.
        int iHashCode = ((this.id1.hashCode() * 31) + this.title.hashCode()) * 31;
        int i2 = this.isExpanded ? 1 : 0;
        int i3 = (iHashCode + i2) * 31;
        int i = this.showExpandButton ? 1 : 0;
        return i3 + i;
    }

    @Override
    public String toString() {
        return "TripInfoWidgetItemModel(id1=" + this.id1 + ", title=" + this.title + ", isExpanded=" + this.isExpanded + ", showExpandButton=" + this.showExpandButton + ')';
    }
}
