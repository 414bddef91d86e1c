/*
 * Holds one numeric setting: a minimum and maximum bound, an optional current value, a unit, flags
 * for validity, visibility and enabled state, a position and a digits count. The only mutator is
 * setEnabled, so every other field keeps its constructed value. copy and copy$default build
 * changed instances. equals and hashCode cover the same twelve fields in the same order, so two
 * settings are equal only when every field matches.
 */
package model.settings;

import rb.n_2;

public final class RangeSetting {
    private final String sectionLocalizeId;
    private final String id;
    private String name;
    private final double minValue;
    private final double maxValue;
    /**
     * Nullable: a setting may have no current value, and hashCode counts null as 0.
     */
    private Double value;
    private final String unitOfMeasure;
    private boolean valid;
    private boolean visible;
    private boolean enabled;
    private int position;
    private final int digits;

    /**
     * Stores every argument as given; nothing checks that minValue is at most maxValue or that
     * value lies between them.
     */
    public RangeSetting(String sectionLocalizeId, String id, String name, double minValue, double maxValue,
            Double value, String unitOfMeasure, boolean valid, boolean visible, boolean enabled, int position,
            int digits) {
        this.sectionLocalizeId = sectionLocalizeId;
        this.id = id;
        this.name = name;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.value = value;
        this.unitOfMeasure = unitOfMeasure;
        this.valid = valid;
        this.visible = visible;
        this.enabled = enabled;
        this.position = position;
        this.digits = digits;
    }

    // Each set bit of mask keeps this instance's value for the matching parameter.
    public static RangeSetting copy$default(RangeSetting rangeSetting, String sectionLocalizeId, String id,
            String name, double minValue, double maxValue, Double value, String unitOfMeasure, boolean valid,
            boolean visible, boolean enabled, int position, int digits, int mask, Object obj) {
        // Example: mask 0xFDF has every bit set except 0x20, so the result keeps all of this
        // instance's fields and takes only the passed value. Mask 0 takes every argument as
        // passed, the same as calling copy.
        return rangeSetting.copy((mask & 1) != 0 ? rangeSetting.sectionLocalizeId : sectionLocalizeId,
                (mask & 2) != 0 ? rangeSetting.id : id, (mask & 4) != 0 ? rangeSetting.name : name,
                (mask & 8) != 0 ? rangeSetting.minValue : minValue,
                (mask & 0x10) != 0 ? rangeSetting.maxValue : maxValue,
                (mask & 0x20) != 0 ? rangeSetting.value : value,
                (mask & 0x40) != 0 ? rangeSetting.unitOfMeasure : unitOfMeasure,
                (mask & 0x80) != 0 ? rangeSetting.valid : valid, (mask & 0x100) != 0 ? rangeSetting.visible : visible,
                (mask & 0x200) != 0 ? rangeSetting.enabled : enabled,
                (mask & 0x400) != 0 ? rangeSetting.position : position,
                (mask & 0x800) != 0 ? rangeSetting.digits : digits);
    }

    /**
     * Builds a fresh instance from all twelve arguments alone and never reads the receiver's
     * fields.
     */
    public final RangeSetting copy(String sectionLocalizeId, String id, String name, double minValue,
            double maxValue, Double value, String unitOfMeasure, boolean valid, boolean visible, boolean enabled,
            int position, int digits) {
        return new RangeSetting(sectionLocalizeId, id, name, minValue, maxValue, value, unitOfMeasure, valid,
                visible, enabled, position, digits);
    }

    public final int getDigits() {
        return digits;
    }

    public final String getId() {
        return id;
    }

    public final double getMaxValue() {
        return maxValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RangeSetting)) {
            return false;
        }
        RangeSetting other = (RangeSetting) o;
        if (!n_2.c(sectionLocalizeId, other.sectionLocalizeId)) {
            return false;
        }
        if (!n_2.c(id, other.id)) {
            return false;
        }
        if (!n_2.c(name, other.name)) {
            return false;
        }
        if (!n_2.c(minValue, other.minValue)) {
            return false;
        }
        if (!n_2.c(maxValue, other.maxValue)) {
            return false;
        }
        if (!n_2.c(value, other.value)) {
            return false;
        }
        if (!n_2.c(unitOfMeasure, other.unitOfMeasure)) {
            return false;
        }
        // The boolean and int fields are compared directly with !=, while the string, bound and
        // value fields go through n_2.c.
        if (valid != other.valid) {
            return false;
        }
        if (visible != other.visible) {
            return false;
        }
        if (enabled != other.enabled) {
            return false;
        }
        if (position != other.position) {
            return false;
        }
        return digits == other.digits;
    }

    public final double getMinValue() {
        return minValue;
    }

    public final String getName() {
        return name;
    }

    public final int getPosition() {
        return position;
    }

    @Override
    public int hashCode() {
        // sectionLocalizeId, id, name and unitOfMeasure are dereferenced directly, so a null in
        // any of them throws NullPointerException here.
        int result = sectionLocalizeId.hashCode();
        result = result * 31 + id.hashCode();
        result = result * 31 + name.hashCode();
        // Double.hashCode works on the double's bit pattern, so 0.0 and -0.0 give different
        // hashes.
        result = result * 31 + Double.hashCode(minValue);
        result = result * 31 + Double.hashCode(maxValue);
        result = result * 31 + (value == null ? 0 : value.hashCode());
        result = result * 31 + unitOfMeasure.hashCode();
        // Booleans add 1 or 0; for example valid=true, visible=false turns a running result r into
        // (r*31+1)*31+0.
        result = result * 31 + (valid ? 1 : 0);
        result = result * 31 + (visible ? 1 : 0);
        result = result * 31 + (enabled ? 1 : 0);
        result = result * 31 + position;
        // The repeated multiplication by 31 can overflow; int arithmetic wraps silently and the
        // hash stays deterministic.
        return result * 31 + digits;
    }

    public final String getSectionLocalizeId() {
        return sectionLocalizeId;
    }

    public final String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public final Double getValue() {
        return value;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final boolean getVisible() {
        return visible;
    }

    public final boolean getValid() {
        return valid;
    }

    // The names the callers read: itemId, displayName, isValid, isEditable (the visible flag),
    // isEnabled and order (the position).
    public final String getItemId() {
        return id;
    }

    public final String getDisplayName() {
        return name;
    }

    public final boolean isValid() {
        return valid;
    }

    public final boolean isEditable() {
        return visible;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final int getOrder() {
        return position;
    }

    /**
     * Because enabled takes part in equals and hashCode, changing it on a setting held in a
     * HashSet or used as a HashMap key leaves it under the old hash; remove it first, then re-add
     * it.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        // Leaves out sectionLocalizeId, name, visible, position and digits, so two unequal
        // settings can print the same text.
        return "(id=" + id + " - value=" + value + " - min=" + minValue + " - max=" + maxValue + " - uom="
                + unitOfMeasure + " - valid=" + valid + " - enabled=" + enabled + ")";
    }
}
