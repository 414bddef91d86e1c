/*
 * Bottom-sheet dialog fragment that, after each global layout of its content view, sets the
 * sheet's peek height to the content's measured height, so the collapsed sheet is as tall as the
 * content.
 */
package app.injection.sheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorvera.easyway.R;

public class ExpandedBottomSheetFragment extends BottomSheetDialogFragment {

    // Passes the laid-out content height on to the behaviour of the dialog's sheet container.
    private static void onContentLaidOut(ExpandedBottomSheetFragment fragment, View view) {
        Dialog dialog = fragment.getDialog();
        AppCompatDialog sheetDialog;
        // Any dialog that is not a BottomSheetDialog leaves sheetDialog null, and the method then
        // does nothing.
        if (dialog instanceof BottomSheetDialog) {
            sheetDialog = (BottomSheetDialog) dialog;
        } else {
            sheetDialog = null;
        }

        FrameLayout sheet = null;
        if (sheetDialog != null) {
            // BottomSheetBehavior.from needs this container view, whose layout params carry the
            // behaviour, rather than the content view.
            sheet = (FrameLayout) sheetDialog.findViewById(R.id.design_bottom_sheet);
        }

        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setPeekHeight(view.getMeasuredHeight());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver != null) {
            // The listener stays registered, so the peek height follows every layout change;
            // content measured at 600 pixels gives a 600-pixel peek.
            viewTreeObserver.addOnGlobalLayoutListener(() -> onContentLaidOut(this, view));
        }
    }
}
