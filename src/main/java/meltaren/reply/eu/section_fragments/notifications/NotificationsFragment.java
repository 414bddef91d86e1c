/*
 * Hosts a two-page notifications screen: a ViewPager2 holds a general page at position 0 and a
 * vehicle page at position 1, and a SUPMotionSwitch both mirrors and drives the current page.
 * onCreate installs NotificationsListVM as the fragment's view model. Binding then loads the list
 * using the navigation argument and gives the same view model to the layout as PagerData.
 * onViewCreated wires the pager, the switch and a connection-state observer that locks input to
 * the left page while the connection state is false. A screen-view event is sent with true in
 * onCreate and with false in onDestroy.
 */
package meltaren.reply.eu.section_fragments.notifications;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavArgsLazy;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvera.easyway.R;

import kotlin.Lazy;

import notifications.GeneralNotificationsFragment;
import app.notifications.HiltBaseFragment;
import notifications.SessionViewModel;
import app.notifications.VehicleNotificationsFragment;

import app.ui.base.BindingViewModelFragment;
import app.ui.binding.MainPagerBinding;

import analytics.AnalyticsManager;

import pager.PagerData;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import meltaren.reply.eu.view_models.notifications.NotificationsListVM;
import meltaren.reply.eu.widgets.SUPMotionSwitch;

import java.util.NoSuchElementException;

public final class NotificationsFragment
        extends HiltBaseFragment {

    /**
     * Arguments are read only on the first getValue call, so a fragment created without arguments
     * fails with IllegalStateException when the session view model is first used, not at
     * construction.
     */
    private final NavArgsLazy sessionViewModelLazy = new NavArgsLazy<>(
            Reflection.getOrCreateKotlinClass(SessionViewModel.class),
            () -> {
                Bundle arguments = getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + this + " has null arguments");
                }
                return arguments;
            }
    );
    private final Lazy listViewModelLazy;

    public NotificationsFragment() {
        Function0<Fragment> ownerProvider = () -> NotificationsFragment.this;
        // The view model is stored in this fragment's own ViewModelStore, so it is scoped to this
        // fragment rather than the activity, and it is created only on the first getListViewModel
        // call.
        this.listViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(NotificationsListVM.class),
                () -> {
                    ViewModelStore viewModelStore =
                            ((ViewModelStoreOwner) ownerProvider.invoke()).getViewModelStore();
                    return viewModelStore;
                }, this::getDefaultViewModelCreationExtras, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notifications;
    }

    @Override
    public void onBindBinding(ViewDataBinding viewDataBinding) {
        bindDataBinding((MainPagerBinding) viewDataBinding);
    }

    public void bindDataBinding(MainPagerBinding dataBinding) {
        ((NotificationsListVM)getViewModel()).loadWithHighlight(getSessionViewModel().getArgument());
        // The same NotificationsListVM instance is passed as PagerData, so this cast only holds
        // while that class implements PagerData.
        dataBinding.setViewModel((PagerData) getViewModel());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Paired with the false event in onDestroy, which is sent before super.onDestroy so the
        // pair brackets the whole fragment lifetime.
        AnalyticsManager.INSTANCE.sendNotificationScreenView(true);

        // This call forces the lazy view-model creation, so getViewModel() returns the list view
        // model for the rest of the lifecycle.
        setViewModel(getListViewModel());
    }

    @Override
    public void onDestroy() {
        AnalyticsManager.INSTANCE.sendNotificationScreenView(false);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        observeViewModel();
        // Runs after super.onViewCreated, so the binding exists before the pager adapter and
        // listeners are attached to it.
        setupPager();
    }

    private final SessionViewModel getSessionViewModel() {
        return (SessionViewModel) this.sessionViewModelLazy.getValue();
    }

    private final NotificationsListVM getListViewModel() {
        return (NotificationsListVM) this.listViewModelLazy.getValue();
    }

    // Connects dataBinding ViewPager to its adapter
    private final void setupPager() {
        ((MainPagerBinding) getBinding())
                .pager.setAdapter(new NotificationsPagerAdapter(this));
        ((MainPagerBinding) getBinding())
                .pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 0 moves the switch left and reports true to the view model; page 1 moves it
                // right and reports false. Any other position is ignored, which covers every case
                // because the adapter has two pages.
                if (position != 0) {
                    if (position == 1) {
                        SUPMotionSwitch supmotionswitch =
                                NotificationsFragment.bindingOf(NotificationsFragment.this)
                                        .motionSwitch;
                        SUPMotionSwitch.selectRight$default(supmotionswitch, false, 1, null);
                        NotificationsFragment.listViewModelOf(NotificationsFragment.this)
                                .onTabSelectionChanged(false);
                    }
                } else {
                    SUPMotionSwitch supmotionswitch =
                            NotificationsFragment.bindingOf(NotificationsFragment.this)
                                    .motionSwitch;
                    SUPMotionSwitch.selectLeft$default(supmotionswitch, false, 1, null);
                    NotificationsFragment.listViewModelOf(NotificationsFragment.this)
                            .onTabSelectionChanged(true);
                }
            }
        });
        ((MainPagerBinding) getBinding())
                .motionSwitch.setOnSelectionListener(
                        new SUPMotionSwitch.SelectionListener() {
                            @Override
                            public void onSideSelected(int side) {
                                // The selected side index is used directly as the pager position:
                                // side 0 is the general page and side 1 the vehicle page.
                                NotificationsFragment.bindingOf(NotificationsFragment.this)
                                        .pager.setCurrentItem(side);
                            }
                        });
        // The observer is bound to the view lifecycle owner, so it stops when the view is
        // destroyed and is registered again the next time the view is created.
        getListViewModel()
                .getConnectionState()
                .observe(
                        getViewLifecycleOwner(),
                        enabled -> updateInputEnabled(this, enabled));
    }

    private static final void updateInputEnabled(
            NotificationsFragment notificationsFragment, Boolean bool) {
        // The Boolean is unboxed here, so a null emission would throw NullPointerException. A
        // false value moves the switch to the left, then disables both the switch and pager
        // swiping. A true value only re-enables them and does not change the selected page.
        if (!bool) {
            SUPMotionSwitch supMotionSwitch =
                    ((MainPagerBinding) notificationsFragment.getBinding()).motionSwitch;
            SUPMotionSwitch.selectLeft$default(supMotionSwitch, false, 1, null);
            ((MainPagerBinding) notificationsFragment.getBinding())
                    .motionSwitch.setEnabled(false);
            ((MainPagerBinding) notificationsFragment.getBinding())
                    .pager.setUserInputEnabled(false);
        } else {
            ((MainPagerBinding) notificationsFragment.getBinding())
                    .motionSwitch.setEnabled(true);
            ((MainPagerBinding) notificationsFragment.getBinding())
                    .pager.setUserInputEnabled(true);
        }
    }


    private final class NotificationsPagerAdapter extends FragmentStateAdapter {
        public NotificationsPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int i) {
            BindingViewModelFragment createFragment;
            // Positions map as 0 to the general page and 1 to the vehicle page; any other position
            // throws NoSuchElementException.
            if (i == 0) {
                createFragment = new GeneralNotificationsFragment();
            } else if (i != 1) {
                throw new NoSuchElementException(
                        "ViewPager cannot load fragment for position " + i);
            } else {
                createFragment = new VehicleNotificationsFragment();
            }
            return createFragment;
        }

        @Override
        public int getItemCount() {
            // This count must stay in step with the branches of createFragment and with the two
            // sides of the switch.
            return 2;
        }
    }


    /**
     * Static accessors used by the anonymous callbacks above to reach the binding and view model
     * through the outer instance.
     */
    public static final MainPagerBinding bindingOf(NotificationsFragment notificationsFragment) {
        return (MainPagerBinding) notificationsFragment.getBinding();
    }

    public static final NotificationsListVM listViewModelOf(
            NotificationsFragment notificationsFragment) {
        return notificationsFragment.getListViewModel();
    }
}
