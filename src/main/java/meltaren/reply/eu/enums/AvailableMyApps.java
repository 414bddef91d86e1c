/*
 * Each constant carries the string resource id of its display label, returned by getResId. NONE
 * has a label as well, so every constant can be shown.
 */
package meltaren.reply.eu.enums;

import com.dorvera.easyway.R;

public enum AvailableMyApps {
    NONE(R.string.mya_none),
    PHONE(R.string.mya_phone),
    LOCK(R.string.mya_lock),
    MEDIA(R.string.mya_media),
    WINDOWS_ROOF(R.string.mya_windows_roof),
    VENTILATION(R.string.mya_ventilation),
    HEATER(R.string.mya_heater),
    COOLER(R.string.mya_cooler),
    LIGHTS(R.string.mya_lights);

    private final int resId;

    AvailableMyApps(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
