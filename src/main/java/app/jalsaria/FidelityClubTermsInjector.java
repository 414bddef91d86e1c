package app.jalsaria;

import meltaren.reply.eu.section_fragments.fidelity_onboarding.FidelityClubTermsFragment;

// Hilt entry point that injects FidelityClubTermsFragment
public interface FidelityClubTermsInjector {
  /**
   * Called once per fragment instance, from inject on first attach.
   */
  void injectFidelityClubTerms(FidelityClubTermsFragment fragment);
}
