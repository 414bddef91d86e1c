/*
 * Binds a notification row to a Notification value and a view model. Setters and observable-field
 * callbacks OR bits into dirtyFlags and request a rebind. executeBindings later takes the flags
 * and resets them to zero under the lock, then writes only the views whose bits are set.
 * View-model observables drive the icon's active state, the unread dot, the visibility of content
 * and actions, and the button list; the Notification supplies the icon, title, date and
 * description. A click on the title row goes through ClickHandler to onClickCallback, which calls
 * toggleLoading on the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import adapters.ImageBindingAdapters;
import adapters.VisibilityAdapter;
import buttons.ButtonData;
import buttons.ButtonsBinder;
import callback.ClickHandler;
import formatting.DateFormatter;
import icons.NotificationIconMapper;
import notifications.NotificationItemModel;
import notifications.NotificationListener;
import meltaren.reply.eu.models.notification.Notification;
import meltaren.reply.eu.widgets.vertical_buttons_view.VerticalButtonsView;

public class NotificationItemBinding3 extends BaseNotificationBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final View.OnClickListener clickListener;

    private final ConstraintLayout rootLayout;

    private final LinearLayoutCompat titleLayout;

    private final ImageView iconView2;

    private final TextView titleView;

    private final TextView dateView;

    private final View unreadIndicator;

    private final LinearLayoutCompat actionsLayout;

    private final VerticalButtonsView buttonsView;

    private final TextView descriptionView;

    private final ConstraintLayout contentLayout;

    // Each bit marks a binding that has to be refreshed on the next executeBindings()
    private long dirtyFlags = -1L;

    public NotificationItemBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 11-slot array from the root; the private constructor depends on
        // each index holding the view type it casts to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private NotificationItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching indices 0 to 5 used by onFieldChange and
        // updateRegistration; bindings[6] becomes the base class's iconView.
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[6]
        );
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLayout = (LinearLayoutCompat) bindings[1];
        this.titleLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[10];
        this.contentLayout.setTag(null);
        this.unreadIndicator = (View) bindings[2];
        this.unreadIndicator.setTag(null);
        this.iconView2 = (ImageView) bindings[3];
        this.iconView2.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.dateView = (TextView) bindings[5];
        this.dateView.setTag(null);
        this.actionsLayout = (LinearLayoutCompat) bindings[7];
        this.actionsLayout.setTag(null);
        this.descriptionView = (TextView) bindings[8];
        this.descriptionView.setTag(null);
        this.buttonsView = (VerticalButtonsView) bindings[9];
        this.buttonsView.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Source ID 1 routes clicks to onClickCallback; only titleLayout receives this listener.
        this.clickListener = new ClickHandler(this, 1);
        // Sets 0x100 and requests a rebind, so the first executeBindings writes every view and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that the setters and change callbacks use when writing the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 alone triggers every update, because each mask tested in executeBindings
            // includes 0x100.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration. By what executeBindings
        // registers: slot 0 items gives 0x1, 1 read gives 0x2, 2 loading gives 0x4, 3 buttons
        // gives 0x8, 4 loading gives 0x10, 5 expanded gives 0x20.
        switch (localFieldId) {
            case 0:
                return onChangeActions((ObservableField<List<ButtonData>>) object, fieldId);
            case 1:
                return onChangeLoading((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeRead((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeButtonsState((ObservableField<VerticalButtonsView.Listener>) object, fieldId);
            case 4:
                return onChangeExpanded((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onChangeVisible((ObservableField<Boolean>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }

    private boolean onChangeButtonsState(ObservableField<VerticalButtonsView.Listener> buttonsState, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField reports when set; any other ID
        // is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActions(ObservableField<List<ButtonData>> actions, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRead(ObservableField<Boolean> isRead, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExpanded(ObservableField<Boolean> expanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(ObservableField<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisible(ObservableField<Boolean> visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(NotificationListener viewModel) {
        // Bit 0x40 is in every view-model mask, so the next pass re-reads all six observables from
        // the new model and moves each slot's registration onto them.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setNotification(Notification notification) {
        this.notification = notification;
        synchronized (this) {
            // Example: this sets only 0x80, which is outside 0x17f, so the next pass skips all
            // view-model reads and refreshes only the icon and texts.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void onClickCallback(int sourceId, View callbackArg_0) {
        // Copied to a local so the null check and the call act on the same object; a click with no
        // view model does nothing.
        final NotificationItemModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.toggleLoading();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the flags and zeroing them under the lock means changes arriving while views
            // are written set fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final NotificationItemModel viewModel = this.viewModel;
        // Defaults used when a source is null: icon 0, date 0, null texts and false for every
        // boolean.
        int icon_1 = 0;
        long date = 0L;
        java.lang.String title_Notification1 = null;
        java.lang.String description_Notification1 = null;
        java.lang.String dateFormatter = null;
        final Notification notification = this.notification;
        java.util.List<ButtonData> actions = null;
        boolean isMutable = false;
        boolean isVisible = false;
        VerticalButtonsView.Listener State1 = null;
        boolean loading1 = false;
        boolean notNot = false;

        // 0x17f groups the full-invalidate bit, the view-model bit 0x40 and the six slot bits.
        if ((dirtyFlags & 0x17fL) != 0) {

            if ((dirtyFlags & 0x141L) != 0) {
                ObservableField<List<ButtonData>> items = viewModel != null ? viewModel.getItems() : null;
                // Moves slot 0's listener to the current observable, or drops it when null, so
                // later set calls on items reach onFieldChange with index 0.
                this.updateRegistration(0, items);
                actions = items != null ? items.get() : null;
            }
            if ((dirtyFlags & 0x142L) != 0) {
                ObservableField<Boolean> read = viewModel != null ? viewModel.isRead() : null;
                this.updateRegistration(1, read);
                // Example: read null unboxes to false, so notNot is true and the unread dot stays
                // visible until read holds true.
                notNot = safeUnbox(!safeUnbox(read != null ? read.get() : null));
            }
            if ((dirtyFlags & 0x144L) != 0) {
                ObservableField<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
                this.updateRegistration(2, loading);
                // The loading value drives the visibility of both actionsLayout and
                // descriptionView.
                isMutable = safeUnbox(loading != null ? loading.get() : null);
            }
            if ((dirtyFlags & 0x148L) != 0) {
                ObservableField<VerticalButtonsView.Listener> buttons = viewModel != null ? viewModel.getButtons() : null;
                this.updateRegistration(3, buttons);
                State1 = buttons != null ? buttons.get() : null;
            }
            if ((dirtyFlags & 0x150L) != 0) {
                ObservableField<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
                // The same getLoading observable as slot 2, registered again under slot 4; its
                // value drives only the icon's active state.
                this.updateRegistration(4, loading);
                loading1 = safeUnbox(loading != null ? loading.get() : null);
            }
            if ((dirtyFlags & 0x160L) != 0) {
                ObservableField<Boolean> expanded = viewModel != null ? viewModel.getExpanded() : null;
                this.updateRegistration(5, expanded);
                isVisible = safeUnbox(expanded != null ? expanded.get() : null);
            }
        }
        // Runs on a new notification or full invalidation; with a null notification, icon 0 and
        // date 0 still go through mapIcon and format.
        if ((dirtyFlags & 0x180L) != 0) {

            if (notification != null) {
                icon_1 = notification.getIcon();
                date = notification.getDate();
                description_Notification1 = notification.getDescription();
                title_Notification1 = notification.getTitle();
            }
            icon_1 = NotificationIconMapper.mapIcon(icon_1);
            dateFormatter = DateFormatter.format(date);
        }

        if ((dirtyFlags & 0x150L) != 0) {

                ImageBindingAdapters.setActive(this.iconView, loading1);
        }
        // The click listener does not depend on data, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x100L) != 0) {

                this.titleLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x160L) != 0) {

                VisibilityAdapter.setVisible(this.contentLayout, isVisible);
        }
        // 0x142 covers the read slot, so a change to read updates the unread dot.
        if ((dirtyFlags & 0x142L) != 0) {

                VisibilityAdapter.setVisible(this.unreadIndicator, notNot);
        }
        if ((dirtyFlags & 0x180L) != 0) {

                ImageBindingAdapters.setImageResource(this.iconView2, icon_1);
                TextViewBindingAdapter.setText(this.titleView, title_Notification1);
                TextViewBindingAdapter.setText(this.dateView, dateFormatter);
                TextViewBindingAdapter.setText(this.descriptionView, description_Notification1);
        }
        if ((dirtyFlags & 0x144L) != 0) {

                VisibilityAdapter.setVisible(this.actionsLayout, isMutable);
                VisibilityAdapter.setVisible(this.descriptionView, isMutable);
        }
        if ((dirtyFlags & 0x141L) != 0) {

                // Replaces the button list whenever items, the view model or a full invalidation
                // changed.
                ButtonsBinder.setButtons(this.buttonsView, actions);
        }
        if ((dirtyFlags & 0x148L) != 0) {

                // A null listener is passed as is when the view model or its buttons field is
                // null.
                this.buttonsView.setListener(State1);
        }
    }
}
