package notifications;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.ui.base.BindingViewModelFragment;
import app.ui.binding.RefreshableListBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import meltaren.reply.eu.view_models.notifications.NotificationsListVM;

/**
 * The page of the user's notifications. Its view model is the parent fragment's, shared with the
 * vehicle notifications page.
 */
public final class GeneralNotificationsFragment extends BindingViewModelFragment<RefreshableListBinding, NotificationsListVM> {

    private final Lazy<NotificationsListVM> viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(NotificationsListVM.class),
            () -> requireParentFragment().getViewModelStore(),
            () -> requireParentFragment().getDefaultViewModelCreationExtras(),
            null);

    @Override
    public int getLayoutId() {
        return com.dorvera.easyway.R.layout.fragment_user_notifications;
    }

    @Override
    public void onBindingReady(RefreshableListBinding dataBinding) {
        dataBinding.setViewModel(getViewModel());
    }

    @Override
    public NotificationsListVM getViewModel() {
        return viewModelDelegate.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().recycler.setAdapter(getViewModel().getUserGroup());
    }
}
