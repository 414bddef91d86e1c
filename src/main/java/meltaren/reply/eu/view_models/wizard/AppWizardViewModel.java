/*
 * Declares an empty, final view model that adds nothing to BaseViewModel.
 */
package meltaren.reply.eu.view_models.wizard;

import meltaren.reply.eu.view_models.BaseViewModel;

public final class AppWizardViewModel extends BaseViewModel {
}
