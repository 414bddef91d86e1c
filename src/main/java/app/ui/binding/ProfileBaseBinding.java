/*
 * Abstract binding base for a profile widget card: it keeps the card's plain views, five child
 * bindings (two ScoreCardBinding rows, a PairDcBaseBinding, a ToggleButtonBindingBase row and a
 * FidelityScoreBinding2 row) and a bindable DseHomeWidgetModel. All of these are fixed at
 * construction and supplied by a concrete subclass, which also implements setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.dse.recap3.DseHomeWidgetModel;

public abstract class ProfileBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    /**
     * infoRow and detailRow are two separate instances of the same ScoreCardBinding type.
     */
    @NonNull
    public final ScoreCardBinding infoRow;
    @NonNull
    public final PairDcBaseBinding pairDc;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final ToggleButtonBindingBase buttonRow;
    @NonNull
    public final ScoreCardBinding detailRow;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final FidelityScoreBinding2 titleRow;
    /**
     * No getter is declared, so only subclass code reads this model.
     */
    @Bindable
    protected DseHomeWidgetModel viewModel;

    /**
     * _localFieldCount is handed straight to ViewDataBinding, which sizes its tracking of observed
     * fields from it.
     */
    protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageIcon
        , androidx.appcompat.widget.AppCompatTextView titleText
        , ScoreCardBinding infoRow
        , PairDcBaseBinding pairDc
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , ToggleButtonBindingBase buttonRow
        , ScoreCardBinding detailRow
        , android.widget.TextView statusText
        , com.google.android.material.card.MaterialCardView cardView
        , FidelityScoreBinding2 titleRow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIcon = imageIcon;
        this.titleText = titleText;
        this.infoRow = infoRow;
        this.pairDc = pairDc;
        this.rootLayout = rootLayout;
        this.buttonRow = buttonRow;
        this.detailRow = detailRow;
        this.statusText = statusText;
        this.cardView = cardView;
        this.titleRow = titleRow;
    }

    public abstract void setViewModel(@Nullable DseHomeWidgetModel viewModel);
}
