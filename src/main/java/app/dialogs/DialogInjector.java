package app.dialogs;

import meltaren.reply.eu.dialogs.RenroDexWidgetsDialog;

/**
 * HiltDialogFragment casts its m() result to this type to inject RenroDexWidgetsDialog.
 */
public interface DialogInjector {
    void inject(RenroDexWidgetsDialog renroDexWidgetsDialog);
}
