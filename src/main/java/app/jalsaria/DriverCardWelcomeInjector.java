package app.jalsaria;

import meltaren.reply.eu.section_fragments.fidelity_onboarding.DriverCardWelcomeFragment;

// Hilt entry point that injects DriverCardWelcomeFragment
public interface DriverCardWelcomeInjector {
  /**
   * Called once per fragment instance, from inject on first attach.
   */
  void injectDriverCardWelcome(DriverCardWelcomeFragment fragment);
}
