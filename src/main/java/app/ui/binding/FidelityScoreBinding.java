/*
 * Binding base for a score layout with seven child views. The constructor stores the views as
 * final fields after the ViewDataBinding superclass call, so they can be used as soon as the
 * object exists. Subclasses implement setProgram and setCallback to take a progress model and a
 * points-balance listener, either of which may be null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.dse.recap2.PointsBalanceItem;
import meltaren.reply.eu.models.dse.FidelityProgramProgress;
import meltaren.reply.eu.widgets.FidelityScoreWidget;

public abstract class FidelityScoreBinding extends ViewDataBinding {
    @NonNull
    public final TextView scoreLabel;
    @NonNull
    public final LinearLayoutCompat scoreContainer;
    @NonNull
    public final LinearLayoutCompat trendContainer;
    @NonNull
    public final FidelityScoreWidget scoreWidgetPrimary;
    @NonNull
    public final FidelityScoreWidget scoreWidgetSecondary;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final TextView captionText;

    /**
     * Protected and starting as null, so subclass setters can keep the latest progress model here
     * alongside mCallback.
     */
    protected FidelityProgramProgress mProgram;
    protected PointsBalanceItem.PointsBalanceListener mCallback;

    protected FidelityScoreBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView scoreLabel,
            LinearLayoutCompat scoreContainer, LinearLayoutCompat trendContainer, FidelityScoreWidget scoreWidgetPrimary,
            FidelityScoreWidget scoreWidgetSecondary, TextView pointsText, TextView captionText) {
        // The superclass call must come first; _localFieldCount tells ViewDataBinding how many
        // observable fields the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.scoreLabel = scoreLabel;
        this.scoreContainer = scoreContainer;
        this.trendContainer = trendContainer;
        this.scoreWidgetPrimary = scoreWidgetPrimary;
        this.scoreWidgetSecondary = scoreWidgetSecondary;
        this.pointsText = pointsText;
        this.captionText = captionText;
    }

    public abstract void setProgram(@Nullable FidelityProgramProgress program);

    public abstract void setCallback(@Nullable PointsBalanceItem.PointsBalanceListener callback);

}
