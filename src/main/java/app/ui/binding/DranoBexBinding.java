/*
 * Wraps an inflated screen layout whose top view is a ConstraintLayout and exposes eight of its
 * child views as final fields. inflate builds the hierarchy from its layout resource, adds it to a
 * parent only if asked, and hands the new view to bind. bind looks up each child by id in a fixed
 * order and returns an instance only when all eight are present; otherwise it throws, naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.Button;

public final class DranoBexBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout bottomButtons;

    /**
     * Typed as the Button from the imported widgets package, not android.widget.Button, so a view
     * of another class under this id fails the cast in bind.
     */
    public final Button btnAssociateDriverCard;

    public final MaterialButton btnClose;

    public final Guideline guideline;

    public final ImageView imageView;

    public final MaterialButton pairingConnect;

    public final MaterialButton pairingWizard;

    public final TextView textView25;

    private DranoBexBinding(ConstraintLayout rootView, LinearLayout bottomButtons,
            Button btnAssociateDriverCard, MaterialButton btnClose, Guideline guideline,
            ImageView imageView, MaterialButton pairingConnect, MaterialButton pairingWizard,
            TextView textView25) {
        this.rootView = rootView;
        this.bottomButtons = bottomButtons;
        this.btnAssociateDriverCard = btnAssociateDriverCard;
        this.btnClose = btnClose;
        this.guideline = guideline;
        this.imageView = imageView;
        this.pairingConnect = pairingConnect;
        this.pairingWizard = pairingWizard;
        this.textView25 = textView25;
    }

    /**
     * rootView must be a ViewGroup: findChildViewById searches only its descendants, never
     * rootView itself, and returns null for a view with no children to search.
     */
    public static DranoBexBinding bind(View rootView) {
        // id tracks the view currently being looked up, for the error message
        int id = R.id.bottom_buttons;

        LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, R.id.bottom_buttons);
        if (bottomButtons != null) {
            id = R.id.btn_associate_driver_card;

            Button btnAssociateDriverCard = ViewBindings.findChildViewById(rootView, R.id.btn_associate_driver_card);
            if (btnAssociateDriverCard != null) {
                id = R.id.btn_close;

                MaterialButton btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
                if (btnClose != null) {
                    id = R.id.guideline23;

                    // The field name drops the id's digits: guideline comes from guideline23, and
                    // imageView comes from imageView9.
                    Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline23);
                    if (guideline != null) {
                        id = R.id.imageView9;

                        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView9);
                        if (imageView != null) {
                            id = R.id.pairing_connect;

                            MaterialButton pairingConnect = ViewBindings.findChildViewById(rootView, R.id.pairing_connect);
                            if (pairingConnect != null) {
                                id = R.id.pairing_wizard;

                                MaterialButton pairingWizard = ViewBindings.findChildViewById(rootView, R.id.pairing_wizard);
                                if (pairingWizard != null) {
                                    id = R.id.textView25;

                                    TextView textView25 = ViewBindings.findChildViewById(rootView, R.id.textView25);
                                    if (textView25 != null) {
                                        // rootView is cast only after all eight lookups succeed,
                                        // so a root of another class gives ClassCastException
                                        // rather than the missing-view message.
                                        return new DranoBexBinding((ConstraintLayout) rootView, bottomButtons,
                                                btnAssociateDriverCard, btnClose, guideline, imageView,
                                                pairingConnect, pairingWizard, textView25);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if bottom_buttons and btn_associate_driver_card are present but btn_close is
        // missing, id holds btn_close here, and the five later views are never searched.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public static DranoBexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating with false returns the new view rather than root, so bind always gets this
        // layout's own top view; root must be non-null when attachToRoot is true.
        var view = inflater.inflate(R.layout.fragment_driver_pal_my_iveco, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
