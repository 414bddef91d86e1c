/*
 * Static helper that stores the given LogoutHandler in the fragment's mpmUser field.
 */
package app.account;

import app.logout.LogoutHandler;

import meltaren.reply.eu.section_fragments.account.AccountSectionFragment;

public final class AccountFragmentBinder {
	   public static void setPresenter(AccountSectionFragment fragment, LogoutHandler presenter) {
	       fragment.mpmUser = presenter;
	   }
}
