/*
 * Abstract base for a data binding that exposes five buttons, a HomeDseWidget and an included
 * LoadingBinding as public final fields, all supplied by the subclass constructor. It keeps a
 * nullable RefreshListener in viewModel and leaves setViewModel to subclasses, which decide how a
 * new value is stored and applied.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import meltaren.reply.eu.view_models.RefreshListener;
import meltaren.reply.eu.widgets.Button;
import meltaren.reply.eu.widgets.HomeDseWidget;

public abstract class HomeBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final Button tertiaryButton;

    @NonNull
    public final Button quaternaryButton;

    @NonNull
    public final Button quinaryButton;

    @NonNull
    public final HomeDseWidget dseWidget;

    @NonNull
    public final LoadingBinding loading;

    // variables
    @Nullable
    protected RefreshListener viewModel;

    // constructor
    protected HomeBaseBinding(@NonNull Object bindingComponent, @NonNull View root,
            int localFieldCount, @NonNull Button primaryButton, @NonNull Button secondaryButton,
            @NonNull Button tertiaryButton, @NonNull Button quaternaryButton,
            @NonNull Button quinaryButton, @NonNull HomeDseWidget dseWidget,
            @NonNull LoadingBinding loading) {
        // localFieldCount goes straight to ViewDataBinding, and the view references are stored
        // only after the superclass constructor returns, so they are not yet set while that
        // constructor runs.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.quaternaryButton = quaternaryButton;
        this.quinaryButton = quinaryButton;
        this.dseWidget = dseWidget;
        this.loading = loading;
    }

    /**
     * Subclasses implement this; the field it relates to, viewModel, is protected so they can
     * write it directly.
     */
    public abstract void setViewModel(@Nullable RefreshListener viewModel);
}
