/*
 * Data binding for a notification list row that renders two sources. A Notification supplies the
 * icon, title, date, description and VIN text. A NotificationItemModel category has observable
 * fields that drive the button list, its listener, the loading state, the expanded status panel
 * and the read divider. Setters and observable-field callbacks set bits in mDirtyFlags and request
 * a rebind; executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. A click on the actions layout comes back through onClick, which toggles the
 * category's loading state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import adapters.ImageBindingAdapters;
import adapters.VisibilityAdapter;
import buttons.ButtonData;
import buttons.ButtonsBinder;
import callback.ClickHandler;
import formatting.DateFormatter;
import icons.NotificationIconMapper;
import notifications.NotificationItemModel;
import meltaren.reply.eu.models.notification.Notification;
import meltaren.reply.eu.widgets.vertical_buttons_view.VerticalButtonsView;
import text.TextBinder;

public class NotificationItemBinding2 extends NotificationBindingBase implements ClickHandler.ClickCallback {

    /**
     * Null means the layout has no included layouts and no views mapped by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout contentLayout;
    
    private final LinearLayoutCompat actionsLayout;
    
    private final VerticalButtonsView buttonsView;
    
    private final ConstraintLayout statusLayout;
    
    private final View divider;
    
    private final TextView titleText;
    
    private final TextView dateText;
    
    private final LinearLayoutCompat buttonsLayout;
    
    private final TextView descriptionText;
    
    private final TextView validVinText;

    /**
     * Built once in the constructor and attached in the first executeBindings, when the 0x80 bit
     * is set.
     */
    private final View.OnClickListener clickListener;

    /**
     * One bit per input: 0x1 items, 0x2 read, 0x4 buttons, 0x8 loading, 0x10 expanded, 0x20
     * category, 0x40 notification and 0x80 full refresh. It starts at -1 (all bits) until
     * invalidateAll replaces it with 0x80, and every access is synchronized on this.
     */
    private long mDirtyFlags = -1L;

    public NotificationItemBinding2(@NonNull DataBindingComponent component, @NonNull View root) {
        // mapBindings collects the twelve tagged views of the layout into an array indexed by
        // binding slot, which the private constructor unpacks.
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, sIncludes, sViewsWithIds));
    }

    private NotificationItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // 5 is the number of observable fields this binding can register, matching local field ids
        // 0 to 4 in onFieldChange. Slots 6 and 3 are the two image views passed to the base class.
        super(component, root, 5, (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[3]);
        // Binding tags only serve mapBindings to find views, so each one is cleared once its view
        // is taken.
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.actionsLayout = (LinearLayoutCompat) bindings[1];
        this.actionsLayout.setTag(null);
        this.buttonsView = (VerticalButtonsView) bindings[10];
        this.buttonsView.setTag(null);
        this.statusLayout = (ConstraintLayout) bindings[11];
        this.statusLayout.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.dateText = (TextView) bindings[5];
        this.dateText.setTag(null);
        this.buttonsLayout = (LinearLayoutCompat) bindings[7];
        this.buttonsLayout.setTag(null);
        this.descriptionText = (TextView) bindings[8];
        this.descriptionText.setTag(null);
        this.validVinText = (TextView) bindings[9];
        this.validVinText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Marks everything dirty, so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    /**
     * Invalidates all property changes on the component and its children.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 is in every mask that executeBindings checks, so this
            // one bit forces every view update.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Determines if there are pending property changes that have not yet been dispatched.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Routes a change of an observed field to the handler that marks it dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 items, 1
        // read, 2 buttons, 3 loading and 4 expanded. Any other slot returns false, so nothing
        // rebinds.
        switch (localFieldId) {
            case 0: {
                return onChangeItems((ObservableField<List<ButtonData>>) object, fieldId);
            }
            case 1: {
                return onChangeRead((ObservableField<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeButtons((ObservableField<VerticalButtonsView.Listener>) object, fieldId);
            }
            case 3: {
                return onChangeLoading((ObservableField<Boolean>) object, fieldId);
            }
            case 4: {
                return onChangeEnabled((ObservableField<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeItems(ObservableField<List<ButtonData>> Items, int fieldId) {
        // fieldId 0 means the whole field changed, which is what ObservableField.set reports.
        // Other ids are ignored and return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
                // Returning true makes the base class request a rebind, and this bit limits that
                // rebind to the views that depend on items.
                this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeRead(ObservableField<Boolean> Read, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
                this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeButtons(ObservableField<VerticalButtonsView.Listener> Buttons, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
                this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeLoading(ObservableField<Boolean> Loading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
                this.mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Despite its name, this handler serves slot 4, which executeBindings registers to
     * category.getExpanded(), so its 0x10 bit refreshes the status panel.
     */
    private boolean onChangeEnabled(ObservableField<Boolean> Enabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
                this.mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    public void setCategory(@Nullable NotificationItemModel Category) {
        // 0x20 is in every category mask (0xa1, 0xa2, 0xa4, 0xa8, 0xb0), so a new category
        // re-reads all five fields and re-registers their listeners.
        this.category = Category;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setNotification(@Nullable Notification Notification) {
        // 0x40 is only in the 0xc0 mask, so a notification change never touches the
        // category-driven views.
        this.notification = Notification;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The field is copied into a local. A null category makes the click do nothing; otherwise
        // the category's loading state is toggled.
        NotificationItemModel category = this.category;
        boolean categoryJavaLangObjectNull = false;



        categoryJavaLangObjectNull = (category) != (null);
        if (categoryJavaLangObjectNull) {




                    category.toggleLoading();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so bits a setter adds after this point
        // stay in mDirtyFlags for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationItemModel category = this.category;
        Notification notification = this.notification;
        List<ButtonData> categoryItemsGet = null;
        VerticalButtonsView.Listener categoryButtonsGet = null;
        boolean categoryLoadingGet = false;
        int titleTextMaxLines = 0;
        boolean categoryExpandedGet = false;
        boolean notCategoryReadGet = false;

        // 0xbf covers every bit except 0x40, so this block runs for a full refresh, a new category
        // or a change in any of its five fields. It is skipped when only the notification changed.
        if ((dirtyFlags & 0xbfL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                ObservableField<List<ButtonData>> categoryItems = null;
                // With a null category each field stays null, updateRegistration drops any earlier
                // listener for that slot, and the view receives null.
                if (category != null) {
                    // read category.items
                    categoryItems = category.getItems();
                }
                updateRegistration(0, categoryItems);
                if (categoryItems != null) {
                    categoryItemsGet = categoryItems.get();
                }
            }

            if ((dirtyFlags & 0xa2L) != 0) {
                ObservableField<Boolean> categoryRead = null;
                if (category != null) {
                    // read category.read
                    categoryRead = category.isRead();
                }
                updateRegistration(1, categoryRead);
                // read !category.read.get()
                notCategoryReadGet = ViewDataBinding.safeUnbox(
                        !ViewDataBinding.safeUnbox(categoryRead != null ? categoryRead.get() : null));
            }

            if ((dirtyFlags & 0xa4L) != 0) {
                ObservableField<VerticalButtonsView.Listener> categoryButtons = null;
                if (category != null) {
                    // read category.buttons
                    categoryButtons = category.getButtons();
                }
                updateRegistration(2, categoryButtons);
                if (categoryButtons != null) {
                    categoryButtonsGet = categoryButtons.get();
                }
            }

            if ((dirtyFlags & 0xa8L) != 0) {
                ObservableField<Boolean> categoryLoading = null;
                if (category != null) {
                    // read category.loading
                    categoryLoading = category.getLoading();
                }
                updateRegistration(3, categoryLoading);
                categoryLoadingGet = ViewDataBinding.safeUnbox(categoryLoading != null ? categoryLoading.get() : null);
                if ((dirtyFlags & 0xa8L) != 0) {
                    if (categoryLoadingGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // read category.loading.get() ? Integer.MAX_VALUE : 1
                titleTextMaxLines = categoryLoadingGet ? Integer.MAX_VALUE : 1;
            }

            if ((dirtyFlags & 0xb0L) != 0) {
                ObservableField<Boolean> categoryExpanded = null;
                if (category != null) {
                    // read category.expanded
                    categoryExpanded = category.getExpanded();
                }
                updateRegistration(4, categoryExpanded);
                categoryExpandedGet = ViewDataBinding.safeUnbox(categoryExpanded != null ? categoryExpanded.get() : null);
            }
        }

        int notificationIconRes = 0;
        String dateTextValue = null;
        String notificationTitle = null;
        String validVinTextValue = null;
        boolean notificationHasValidVin = false;
        String notificationDescription = null;
        // 0xc0 is the full-refresh bit plus the notification bit. With a null notification, the
        // icon id is 0, the date is 0L and the strings are null before mapping and formatting.
        if ((dirtyFlags & 0xc0L) != 0) {
            int notificationIcon = 0;
            long notificationDate = 0L;
            String notificationVin = null;
            if (notification != null) {
                notificationIcon = notification.getIcon();
                notificationHasValidVin = notification.hasValidVin();
                notificationDate = notification.getDate();
                notificationDescription = notification.getDescription();
                notificationTitle = notification.getTitle();
                notificationVin = notification.getVin();
            }
            notificationIconRes = NotificationIconMapper.mapIcon(notificationIcon);
            dateTextValue = DateFormatter.format(notificationDate);
            // A null VIN is concatenated as text, producing "VIN: null". This view's visibility is
            // driven separately by hasValidVin, which stays false without a notification.
            validVinTextValue = "VIN: " + notificationVin;
        }

        // Loading drives three views at once: the primary icon's active state, the title's line
        // limit and the buttons layout's visibility.
        if ((dirtyFlags & 0xa8L) != 0) {
            ImageBindingAdapters.setActive(primaryIcon, categoryLoadingGet);
            titleText.setMaxLines(titleTextMaxLines);
            VisibilityAdapter.setVisible(buttonsLayout, categoryLoadingGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            ImageBindingAdapters.setImageRes(secondaryIcon, notificationIconRes);
            TextBinder.setText(titleText, notificationTitle);
            TextBinder.setText(dateText, dateTextValue);
            TextBinder.setText(descriptionText, notificationDescription);
            TextBinder.setText(validVinText, validVinTextValue);
            VisibilityAdapter.setVisible(validVinText, notificationHasValidVin);
        }
        // Only a full refresh attaches the listener, which happens after construction and again
        // whenever invalidateAll is called.
        if ((dirtyFlags & 0x80L) != 0) {
            actionsLayout.setOnClickListener(clickListener);
        }
        // Each remaining block applies the value read earlier under the same mask, so a view is
        // written only when its source field or the category changed.
        if ((dirtyFlags & 0xa1L) != 0) {
            ButtonsBinder.setButtons(buttonsView, categoryItemsGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            buttonsView.setListener(categoryButtonsGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            VisibilityAdapter.setVisible(statusLayout, categoryExpandedGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            VisibilityAdapter.setVisible(divider, notCategoryReadGet);
        }
    }
}
