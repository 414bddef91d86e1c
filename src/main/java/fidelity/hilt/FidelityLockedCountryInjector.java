/*
 * Interface the generated component is cast to so that a FidelityLockedCountryFragment's members
 * get injected.
 */
package fidelity.hilt;

import meltaren.reply.eu.section_fragments.fidelity_onboarding.countries.FidelityLockedCountryFragment;

public interface FidelityLockedCountryInjector {
    void injectFragment(FidelityLockedCountryFragment fidelityLockedCountryFragment);
}
