/*
 * Adds no members of its own, so it behaves exactly like BaseViewModel.
 */
package meltaren.reply.eu.view_models.bundle_update;

import meltaren.reply.eu.view_models.BaseViewModel;

public final class MainPreconditionViewModel extends BaseViewModel {
}
