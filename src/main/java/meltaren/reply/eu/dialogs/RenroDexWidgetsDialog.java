/*
 * Dialog that lists the signals selected in the dashboard view model and removes one when the user
 * taps it. The view model is not the dialog's own. It is looked up lazily in the store of the
 * extDashboardFragment back stack entry, so the dialog shares state with that screen. Each onStart
 * rebuilds the list: selected signals become SelectionWidgetItem rows, sorted by signal name
 * through SignalComparator and handed to signalAdapter. The adapter's click listener reports the
 * removal and closes the dialog.
 */
package meltaren.reply.eu.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseDialog;

import app.ui.binding.RecyclerViewBinding;

import app.dashboard2.SelectionWidgetItem;

import com.dorvera.easyway.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import model.settings.RangeSetting;

import meltaren.reply.eu.section_fragments.vehicle.dashboard.ExtDashboardVM;

import logging.Logger;

import formatting.Formats;

import com.xwray.groupie.Item;
import adapter.StatusMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RenroDexWidgetsDialog extends BaseDialog {
    /**
     * Not resolved until the first getViewModel call; the constructor only wires up the providers.
     */
    private final Lazy viewModel;
    private final StatusMessage signalAdapter;

    private final ExtDashboardVM getViewModel() {
        return (ExtDashboardVM) viewModel.getValue();
    }

    private static final void onSignalItemClick(RenroDexWidgetsDialog dialog, Item<?> item, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(view, "$noName_1");
        // This cast holds because onStart fills the adapter only with SelectionWidgetItem rows.
        SelectionWidgetItem widgetItem = (SelectionWidgetItem) item;
        dialog.getViewModel().onSignalRemoved(widgetItem.getSignalId());
        // The dialog closes after a single removal; the list is rebuilt on the next onStart.
        dialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ext_dash_widgets;
    }

    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        bindDataBinding((RecyclerViewBinding) binding);
    }

    @Override
    public void onDialogCreated(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Window window = dialog.getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    public void bindDataBinding(RecyclerViewBinding dataBinding) {
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
    }

    @Override
    public void onStart() {
        super.onStart();
        ((RecyclerViewBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(((RecyclerViewBinding) getBinding()).recyclerView.getContext(), RecyclerView.VERTICAL, false));
        ((RecyclerViewBinding) getBinding()).recyclerView.setAdapter(signalAdapter);
        Iterable signals = getViewModel().getSelectedSignals();
        Iterable source = signals;
        // Sized to the signal count when the source is a Collection, otherwise given a default
        // capacity of 10.
        Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(signals, 10));

        for (RangeSetting s : (Iterable<RangeSetting>) source) {
            String signalName = Formats.format(s.getItemId(), s.getDisplayName());
            items.add(new SelectionWidgetItem(s.getItemId(), signalName, s.getUnitOfMeasure()));
        }
        List sorted = CollectionsKt.sortedWith((Iterable<SelectionWidgetItem>) items, new SignalComparator<>());
        Logger.forTag("RenroDexWidgetsDialog").debug(Intrinsics.stringPlus("Sorted signals: ", sorted));
        // Each onStart empties the adapter before the sorted rows go in.
        signalAdapter.clear();
        signalAdapter.setItems(sorted);
        signalAdapter.setOnItemClickListener((item, view) -> onSignalItemClick(this, item, view));
    }

    public RenroDexWidgetsDialog() {
        // Destination id of the dashboard screen whose back stack entry owns the shared view
        // model.
        final Lazy parentBackStackEntry = LazyKt.lazy(new NavBackStackEntryProvider(this, R.id.extDashboardFragment));

        // Left null so that ViewModelFactoryProvider falls back to the back stack entry's default
        // factory.
        Function0<ViewModelProvider.Factory> factoryProducer = null;
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ExtDashboardVM.class),
                new ViewModelStoreProvider(parentBackStackEntry),
                this::getDefaultViewModelCreationExtras,
                new ViewModelFactoryProvider(factoryProducer, parentBackStackEntry)
        );
        signalAdapter = new StatusMessage();
    }
}
