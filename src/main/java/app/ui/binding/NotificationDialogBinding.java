/*
 * Binds a notification dialog layout to two inputs: a NotificationItem, whose three
 * ObservableFields supply the button list, the buttons state and the visibility of the close icon,
 * and a Notification, whose title, description and icon fill the texts and the image. Setters and
 * field changes each set a bit in mDirtyFlags and request a rebind; executeBindings copies and
 * clears the mask, then updates only the views whose inputs changed. The bits are 0x1 for
 * messages, 0x2 for the buttons state, 0x4 for visibility, 0x8 for the item, 0x10 for the
 * notification and 0x20 for a full refresh. Clicks on the close icon go through closeListener to
 * onClick, which calls onClose on the current item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.dialogs.NotificationItem;
import meltaren.reply.eu.models.notification.Notification;
import meltaren.reply.eu.widgets.vertical_buttons_view.VerticalButtonsView;
import callback.OnClickListener;
import buttons.ButtonData;
import buttons.ButtonsBinder;
import adapters.ImageBindingAdapters;
import adapters.VisibilityBinder;
import text.TextBinder;
import icons.NotificationIconMapper;

public class NotificationDialogBinding extends NotificationItemBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final VerticalButtonsView buttonsView;
    @NonNull
    private final View.OnClickListener closeListener;
    // Used to save the dirty-state
    private long mDirtyFlags = -1L;

    public NotificationDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots; the private constructor passes slots 1, 4 and 3 to the
        // superclass and keeps 0 as the scroll view root, 2 as the notification icon image and 5
        // as the buttons view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NotificationDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 is the messages field, 1 the buttons state field and 2
        // the visible field, matching onFieldChange.
        super(bindingComponent, root, 3, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        this.icon.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.buttonsView = (VerticalButtonsView) bindings[5];
        this.buttonsView.setTag(null);
        this.lblTitle.setTag(null);
        this.lblBody.setTag(null);
        setRootTag(root);
        // listeners
        this.closeListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: 0x20 lies in every mask tested in executeBindings,
            // so it alone refreshes every view, and it is the only bit that attaches
            // closeListener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int sourceId) {
        switch (localFieldId) {
        case 0:
            return onChangeMessages((ObservableField) object, sourceId);
        case 1:
            return onChangeButtonsState((ObservableField) object, sourceId);
        case 2:
            return onChangeVisible((ObservableField) object, sourceId);
        }
        return false;
    }

    private boolean onChangeMessages(ObservableField<List<ButtonData>> Messages, int fieldId) {
        // Only a change with field id 0, meaning the whole field value changed, marks the bit;
        // other ids are reported as no change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonsState(ObservableField<VerticalButtonsView.ButtonsState> ButtonsState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisible(ObservableField<Boolean> Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable NotificationItem Item) {
        // A new item sets 0x8, which is in 0x29, 0x2a and 0x2c, so all three item fields are
        // re-read and re-registered, while the notification views are left untouched.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setNotification(@Nullable Notification Notification) {
        this.mNotification = Notification;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads mItem at click time, so the dialog closes through whichever item is bound then;
        // with no item, a click does nothing.
        NotificationItem item = this.mItem;
        boolean dataBindingItemNotNull = item != null;
        if (dataBindingItemNotNull) {
            item.onClose();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<ButtonData> messagesItemMessages = null;
        VerticalButtonsView.ButtonsState buttonsStateItemButtonsState = null;
        boolean visibleItemVisible = false;
        int notificationIcon = 0;
        String notificationDescription = null;
        String notificationTitle = null;
        ObservableField<List<ButtonData>> messagesItem = null;
        NotificationItem item = this.mItem;
        Notification notification = this.mNotification;
        ObservableField<VerticalButtonsView.ButtonsState> buttonsStateItem = null;
        ObservableField<Boolean> visibleItem = null;
        boolean dataBindingItemNotNull = item != null;
        boolean dataBindingNotificationNotNull = notification != null;

        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                    if (dataBindingItemNotNull) {
                        messagesItem = item.getMessages();
                    }
                    // Registration runs even when messagesItem is null, so local field 0 is
                    // switched to the new item's field, or cleared when there is none.
                    updateRegistration(0, messagesItem);
                    if (messagesItem != null) {
                        messagesItemMessages = messagesItem.get();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (dataBindingItemNotNull) {
                    buttonsStateItem = item.getButtonsState();
                }
                updateRegistration(1, buttonsStateItem);

                if (buttonsStateItem != null) {
                    buttonsStateItemButtonsState = buttonsStateItem.get();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                if (dataBindingItemNotNull) {
                    visibleItem = item.getVisible();
                }
                updateRegistration(2, visibleItem);

                Boolean visibleItemFlag = null;
               if (visibleItem != null) {
                   visibleItemFlag = visibleItem.get();
               }

                // safeUnbox yields false for a missing field or a null value, so that case reaches
                // VisibilityBinder as false.
                visibleItemVisible = ViewDataBinding.safeUnbox(visibleItemFlag);
            }
        }

        if ((dirtyFlags & 0x30L) != 0) {

            if (dataBindingNotificationNotNull) {
                notificationDescription = notification.getDescription();
                notificationTitle = notification.getTitle();
                notificationIcon = notification.getIcon();
            }

            // With no notification, the raw icon stays 0 and is still passed through
            // NotificationIconMapper.mapIcon, so that mapper decides what 0 shows.
            notificationIcon = NotificationIconMapper.mapIcon(notificationIcon);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            VisibilityBinder.setVisibility(this.icon, visibleItemVisible);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the full-refresh bit attaches the listener, because the listener never changes
            // after construction; the constructor's invalidateAll sets that bit.
            this.icon.setOnClickListener(this.closeListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ImageBindingAdapters.setImageResource(this.iconView, notificationIcon);
            // lblTitle receives the notification's description and lblBody its title.
            TextBinder.setText(this.lblTitle, notificationDescription);
            TextBinder.setText(this.lblBody, notificationTitle);
        }
        // Example: a messages change sets 0x1; 0x1 & 0x29 is nonzero but 0x1 & 0x2a and 0x1 & 0x2c
        // are zero, so only the button list is sent again.
        if ((dirtyFlags & 0x29L) != 0) {
            ButtonsBinder.setButtons(this.buttonsView, messagesItemMessages);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            ButtonsBinder.setButtonsState(this.buttonsView, buttonsStateItemButtonsState);
        }
    }

}
