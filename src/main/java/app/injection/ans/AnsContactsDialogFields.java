/*
 * A static setter an injector can call to put the FidelityProgramStore into the given dialog's
 * userRepo field.
 */
package app.injection.ans;

import app.repository2.FidelityProgramStore;

import meltaren.reply.eu.dialogs.ans.AnsContactsDialog;

public final class AnsContactsDialogFields {

  public static void setContacts(AnsContactsDialog instance,
      FidelityProgramStore store) {
    instance.userRepo = store;
  }
}
