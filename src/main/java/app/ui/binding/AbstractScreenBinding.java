/*
 * Abstract data-binding base for a screen layout with an icon, three Material buttons, and title,
 * subtitle and footer text inside a scrolling constraint layout, plus an included loading binding.
 * The subclass constructor supplies every child view, and each one is stored in a final field. The
 * screen model is a bindable ClubWelcomeController that subclasses store through setScreenModel
 * and callers read back through the getter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import controller.ClubWelcomeController;

public abstract class AbstractScreenBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LoadingBinding loading;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialButton thirdButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * Bindable model for this screen; it stays null until a subclass implementation of
     * setScreenModel stores one.
     */
    @Bindable
    protected ClubWelcomeController mScreenModel;

    protected AbstractScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView iconView, MaterialButton firstButton, ConstraintLayout contentLayout,
            MaterialButton secondButton, Guideline guideline, LoadingBinding loading,
            ScrollView scrollView, MaterialButton thirdButton, TextView titleText,
            TextView subtitleText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.firstButton = firstButton;
        this.contentLayout = contentLayout;
        this.secondButton = secondButton;
        this.guideline = guideline;
        this.loading = loading;
        this.scrollView = scrollView;
        this.thirdButton = thirdButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Each subclass decides how the model is stored and which bindings are refreshed; null is
     * permitted by the annotation.
     */
    public abstract void setScreenModel(@Nullable ClubWelcomeController model);

    /**
     * Returns the field as last stored, or null before any model has been set.
     */
    public ClubWelcomeController getScreenModel() {
        return mScreenModel;
    }
}
