/*
 * Data binding for a selectable row with an icon and a text. The row shows detail's title and
 * shows or hides the icon from detail's showExpandButton. A click on the icon passes the current
 * label to the status callbacks. Setters set dirty bits, and o() takes and clears them under the
 * object lock. Only detail changes and the full-rebind bit update views; status and label are read
 * when the click happens.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.VisibilityBinder;
import text.TextBinder;
import callback.ClickHandler;
import app.tripinfo.TripInfoWidgetCallbacks;
import app.tripinfo.TripInfoWidgetItemModel;

public class SelectableItemBinding extends ItemStatusBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no id map, all three slots of the bindings array (root, text, icon) come from the
     * layout's own binding markers.
     */
    private static final SparseIntArray viewIdMap = null;
    private final LinearLayoutCompat rootLayout;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1;
    public SelectableItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    /**
     * The 0 passed to super means no observable local fields, which is why I() always returns
     * false. Slot 2 is the icon and slot 1 the text. The click listener is created before E(), so
     * the first pass can attach it.
     */
    private SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.icon.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.text.setTag(null);
        R(root);
        clickListener = new ClickHandler(this, 1);
        E();
    }

    @Override
    public boolean C() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Sets only the full-rebind bit 0x8, which o() uses both to refresh the detail views (mask
     * 0x9) and to attach the listener.
     */
    @Override
    public void E() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        M();
    }

    /**
     * There are no observed local fields, so every change notification is ignored.
     */
    @Override
    protected boolean I(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Sets bit 0x2, but o() never tests it. A new status takes effect only at the next click,
     * through handleClick.
     */
    @Override
    public void setStatus(TripInfoWidgetCallbacks Status) {
        this.status = Status;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        f(10);
        super.M();
    }
    @Override
    public void setDetail(TripInfoWidgetItemModel Detail) {
        this.detail = Detail;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        f(12);
        super.M();
    }
    /**
     * Sets bit 0x4, which o() never tests. The label is read only at click time, so the latest
     * value is the one passed to setDate.
     */
    @Override
    public void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        f(18);
        super.M();
    }

    /**
     * The flags are copied and cleared in one synchronized step, so a setter called during binding
     * sets its bit again for the next pass.
     */
    @Override
    protected void o() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TripInfoWidgetItemModel detail = this.detail;
        String detailTitle = null;
        boolean detailShowExpandButton = false;

        if ((dirtyFlags & 0x9L) != 0) {



                if (detail != null) {
                    // read detail.title
                    detailTitle = detail.getTitle();
                    // read detail.showExpandButton
                    detailShowExpandButton = detail.getShowExpandButton();
                }
        }
        // Example: a detail with title "Trip" and showExpandButton true gives setVisible(icon,
        // true) and bindText(text, "Trip"). A null detail passes false and null instead.
        if ((dirtyFlags & 0x9L) != 0) {

            VisibilityBinder.setVisible(this.icon, detailShowExpandButton);
            TextBinder.bindText(this.text, detailTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.icon.setOnClickListener(this.clickListener);
        }
    }
    /**
     * sourceId is ignored because the only listener is the icon's, created with id 1. With a null
     * status the click does nothing; otherwise status.setDate gets the label as it is now, which
     * may be null.
     */
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        TripInfoWidgetCallbacks status = this.status;
        String label = this.label;
        boolean statusJavaLangObjectNull = false;



        statusJavaLangObjectNull = (status) != (null);
        if (statusJavaLangObjectNull) {




            status.setDate(label);
        }
    }
}
