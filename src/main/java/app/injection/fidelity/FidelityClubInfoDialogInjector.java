/*
 * The generated component is cast to this type to inject a FidelityClubInfoDialog's dependencies.
 */
package app.injection.fidelity;

import meltaren.reply.eu.section_fragments.fidelity.FidelityClubInfoDialog;

public interface FidelityClubInfoDialogInjector {
  void injectDialog(FidelityClubInfoDialog dialog);
}
