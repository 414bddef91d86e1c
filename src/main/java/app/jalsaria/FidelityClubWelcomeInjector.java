package app.jalsaria;

import meltaren.reply.eu.section_fragments.fidelity_onboarding.FidelityClubWelcomeFragment;

// Hilt entry point that injects FidelityClubWelcomeFragment
public interface FidelityClubWelcomeInjector {
  /**
   * Called once per fragment instance, from inject on first attach.
   */
  void injectFidelityClubWelcome(FidelityClubWelcomeFragment fragment);
}
