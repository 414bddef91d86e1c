/*
 * HiltBaseFragment casts its component to this type and calls inject only once.
 */
package app.account;

import meltaren.reply.eu.section_fragments.account.AccountSectionFragment;

public interface AccountInjector {
	void inject(AccountSectionFragment accountSectionFragment);
}
