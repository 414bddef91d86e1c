/*
 * The generated component is cast to this type to inject a FidelityFunctionalityCheckFragment's
 * dependencies.
 */
package app.injection.fidelity;

import meltaren.reply.eu.section_fragments.fidelity.FidelityFunctionalityCheckFragment;

public interface FidelityFunctionalityCheckFragmentInjector {
  void injectFragment(FidelityFunctionalityCheckFragment fragment);
}
