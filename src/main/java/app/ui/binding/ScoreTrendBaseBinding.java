/*
 * Abstract binding base for a score trend card: it keeps the icon and card views and four bindable
 * variables, a title, an integer score, a ScoreTrend and a highlighted flag, whose setters a
 * concrete subclass implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ScoreTrendBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final com.google.android.material.card.MaterialCardView card;
    @Bindable
    protected String title;
    /**
     * A primitive, so it defaults to 0 and cannot be null, unlike the other three variables.
     */
    @Bindable
    protected int scoreValue;
    @Bindable
    protected meltaren.reply.eu.enums.dse.ScoreTrend trend;
    /**
     * A boxed Boolean, so besides true and false it can hold null.
     */
    @Bindable
    protected Boolean highlighted;

    protected ScoreTrendBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon
        , com.google.android.material.card.MaterialCardView card
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.card = card;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setScoreValue(int scoreValue);

    public abstract void setTrend(@Nullable meltaren.reply.eu.enums.dse.ScoreTrend trend);

    public abstract void setHighlighted(@Nullable Boolean highlighted);
}
