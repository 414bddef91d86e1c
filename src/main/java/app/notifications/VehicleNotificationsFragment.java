/*
 * Shows vehicle notifications in a grid RecyclerView. Its NotificationsListVM comes from the
 * parent fragment's view model store, not its own, so this fragment shares the parent's instance
 * of that class. The view model's vehicle group serves both as the adapter and as the source of
 * the grid's span count and span sizes.
 */
package app.notifications;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BindingViewModelFragment;

import app.ui.binding.ListBaseBinding2;

import kotlin.Lazy;

import rb.c0_2;
import rb.n_2;
import rb.o_2;

import meltaren.reply.eu.view_models.notifications.NotificationsListVM;

/**
 * [Fragment] displaying the notifications of the vehicle
 */
public final class VehicleNotificationsFragment extends BindingViewModelFragment<ListBaseBinding2, NotificationsListVM> {

    

    /**
     * For this VM we need to pass that of the parent fragment since it is shared
     */
    
    private final Lazy viewModelDelegate;

    @Override
    public int getLayoutId() {
        return com.dorvera.easyway.R.layout.fragment_vehicle_notifications;
    }

    @Override
    public void onBindingReady(ListBaseBinding2 dataBinding) {
        n_2.g(dataBinding, "dataBinding");
        dataBinding.setModel(this.getViewModel());
    }

    /**
     * The first call runs the lazy. It calls requireParentFragment, which throws
     * IllegalStateException unless this fragment is attached as a child of another fragment.
     */
    public NotificationsListVM getViewModel() {
        return (NotificationsListVM)this.viewModelDelegate.getValue();
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        n_2.g(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The same vehicle group object is the adapter and also provides the span settings below,
        // so they always describe the same items.
        this.getBinding().recyclerView.setAdapter(this.getViewModel().getVehicleGroup());
        RecyclerView recyclerView = this.getBinding().recyclerView;
        // The span count is read once here; a later change in the group's span count does not
        // reach this layout manager.
        GridLayoutManager layoutManagerGrid = new GridLayoutManager(
                this.requireContext(), this.getViewModel().getVehicleGroup().getSpanCount()
        );
        layoutManagerGrid.setSpanSizeLookup(this.getViewModel().getVehicleGroup().getSpanSizeLookup());
        recyclerView.setLayoutManager(layoutManagerGrid);
    }

    public VehicleNotificationsFragment() {
        // Supplies the parent fragment as the owner of the view model store
        final class ParentOwnerProducer extends o_2<ViewModelStoreOwner> implements qb.a_2<ViewModelStoreOwner> {
            ParentOwnerProducer() {
                super(0);
            }

            @Override
            public final ViewModelStoreOwner a() {
                // The parent's store is the owner, so every child resolving NotificationsListVM
                // this way gets the parent's instance.
                Fragment parent = VehicleNotificationsFragment.this.requireParentFragment();
                n_2.f(parent, "requireParentFragment()");
                return parent;
            }
        }
        final qb.a_2 ownerProducer = new ParentOwnerProducer();
        // With no factory producer, createViewModelLazy uses this fragment's default view model
        // factory.
        final qb.a_2 factoryProducer = null;
        // Creation extras come from this fragment, while the store comes from the parent through
        // ViewModelStoreProvider.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
                this, c0_2.b(NotificationsListVM.class),
                new ViewModelStoreProvider(ownerProducer),
                this::getDefaultViewModelCreationExtras,
                factoryProducer
        );
    }
}
