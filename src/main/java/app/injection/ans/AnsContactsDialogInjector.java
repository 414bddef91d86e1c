/*
 * The generated component is cast to this type to inject an AnsContactsDialog's dependencies.
 */
package app.injection.ans;

import meltaren.reply.eu.dialogs.ans.AnsContactsDialog;

public interface AnsContactsDialogInjector {
  void injectAnsContactsDialog(AnsContactsDialog contactsDialog);
}
