/*
 * Battery index categories, each mapped to the string resource for its detail title.
 */
package meltaren.reply.eu.enums.ev;

import com.dorvera.easyway.R;

import kotlin.NoWhenBranchMatchedException;

public enum EvBatteryIndex implements IEvBatteryIndex{
    TRACTION,
    BRAKING,
    HVAC,
    EPTO,
    NAVIGATE;

    @Override
    public int getDetailTitleRes() {
        // NAVIGATE has no title and yields -1 instead of a resource id, so callers must check for
        // -1 before resolving the string.
        switch (this) {
            case TRACTION: {
                return R.string.param_details_traction_title;
            }
            case BRAKING: {
                return R.string.param_details_braking_title;
            }
            case HVAC: {
                return R.string.param_details_hvac_title;
            }
            case EPTO: {
                return R.string.param_details_pto_title;
            }
            case NAVIGATE: {
                return -1;
            }
        }
        // Reached only if a constant has no case above; the Kotlin exception is the same one a
        // non-exhaustive when throws.
        throw new NoWhenBranchMatchedException();
    }

}
