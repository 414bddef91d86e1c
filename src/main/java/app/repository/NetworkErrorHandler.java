/*
 * Turns network failures into message dialogs shown through a BaseViewModel. showServerError
 * always shows the generic error dialog with an ok button. showError picks its texts and fragment
 * tag from the throwable's type and shows a close button.
 */
package app.repository;

import com.dorvera.easyway.R;

import app.dialogs.DialogMessage;
import app.dialogs.MessageDialog;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import meltaren.reply.eu.view_models.BaseViewModel;

public class NetworkErrorHandler {

    public final void showServerError(BaseViewModel vm) {
        Intrinsics.checkNotNullParameter(vm, "vm");

        // The tag NETWORK_ERROR_SERVER identifies this dialog fragment.
        vm.showDialogFragment(
                MessageDialog.Companion.newInstance(
                        R.string.generic_network_error_title,
                        new DialogMessage.ResourceBody(R.string.generic_network_error_body),
                        R.string.ok,
                        -1,
                        null
                ),
                "NETWORK_ERROR_SERVER",
                false
        );
    }

    public final void showError(BaseViewModel vm, Throwable throwable) {
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(throwable, "throwable");

        int title;
        int text;
        String tag;

        // A failed host lookup is treated as being offline; a timeout reuses the generic server
        // texts under its own tag.
        if (throwable instanceof UnknownHostException) {
            title = R.string.popup_not_connected_title;
            text = R.string.popup_not_connected_desc;
            tag = "NETWORK_ERROR_OFFLINE";
        } else if (throwable instanceof SocketTimeoutException) {
            title = R.string.generic_network_error_title;
            text = R.string.generic_network_error_body;
            tag = "NETWORK_ERROR_TIMEOUT";
        } else {
            // Any other throwable only logs a warning and shows no dialog.
            Logger.warn("Missing throwable branch!!!");

            return;
        }

        // The tag differs per case, so offline and timeout dialogs can be told apart.
        vm.showDialogFragment(
                MessageDialog.Companion.newInstance(
                        title,
                        new DialogMessage.ResourceBody(text),
                        R.string.close,
                        -1, null
                ),
                tag,
                false
        );
    }
}
