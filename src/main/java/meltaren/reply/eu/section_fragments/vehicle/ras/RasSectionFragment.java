/*
 * Hosts a two-page pager, session page first and jobs page second, that changes pages through a
 * two-sided tab switch instead of swiping. A window flag is added while the view exists. The RAS
 * view model drives the screen through three observers: one shows the loading overlay, one enables
 * the switch when a session can start, and one reacts to session status. An ERROR status forces
 * the switch to its left side, locks it, and sets the view model's enabled flag, so that the next
 * non-error status re-posts the current jobs value once.
 */
package meltaren.reply.eu.section_fragments.vehicle.ras;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseWifiFragment;
import app.ui.binding.FragmentRasSectionBinding;

import app.jobs.JobsFragment;
import app.jobs.SessionFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.eu.enums.ras.SessionStatus;
import meltaren.reply.eu.models.ras.UIError;
import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.eu.view_models.ras.RasViewModel;
import meltaren.reply.eu.widgets.OptSwipeViewPager;
import meltaren.reply.eu.widgets.SUPMotionSwitch;

public final class RasSectionFragment extends BaseWifiFragment<RasViewModel> implements JobsFragment.JobsListener {

    private FragmentRasSectionBinding binding;

    /**
     * Observers are held as fields, so each registration uses one fixed instance per fragment.
     */
    private final Observer<Boolean> activeObserver = active -> onActiveChanged(this, active);
    private final Observer<Pair<SessionStatus, UIError>> statusObserver = status -> onSessionStatusChanged(this, status);
    private final Observer<Boolean> loadingObserver = loading -> onLoadingChanged(this, loading);

    private final FragmentRasSectionBinding getBinding() {
        FragmentRasSectionBinding value = this.binding;
        Intrinsics.checkNotNull(value);
        return value;
    }

    private static final void onSessionStatusChanged(RasSectionFragment fragment, Pair<? extends SessionStatus, ? extends UIError> status) {
        if (status != null) {
            // Trace: ERROR sets the flag; the next status of any other kind re-emits jobs and
            // clears the flag; later statuses do nothing until another ERROR.
            switch ((SessionStatus) status.getFirst()) {
                case ERROR:
                    SUPMotionSwitch switchRasTabs = fragment.getBinding().switchRasTabs;
                    SUPMotionSwitch.selectLeft$default(switchRasTabs, false, 1, (Object) null);
                    switchRasTabs.setEnabled(false);
                    fragment.getViewModel().setEnabled(true);
                    return;
            }
            if (fragment.getViewModel().getEnabled()) {
                // Setting the LiveData to its own current value notifies its active observers
                // again without changing the data.
                fragment.getViewModel().getJobs().setValue(fragment.getViewModel().getJobs().getValue());
                fragment.getViewModel().setEnabled(false);
            }
        }
    }

    private static final void onLoadingChanged(RasSectionFragment fragment, Boolean loading) {
        ConstraintLayout loadingRoot = fragment.getBinding().loadingBinding.getRoot();
        // A null loading value counts as false and hides the overlay.
        AppUtilsKt.setVisibilityStateDefault(loadingRoot, loading == null ? false : loading, false, 2, null);
    }

    private static final void onActiveChanged(RasSectionFragment fragment, Boolean active) {
        SUPMotionSwitch switchRasTabs = fragment.getBinding().switchRasTabs;
        switchRasTabs.setEnabled(active);
    }

    private final void observeRasViewModel() {
        // Bound to the view lifecycle, so callbacks stop when the view is destroyed.
        getViewModel().getSessionStatus().observe(getViewLifecycleOwner(), statusObserver);
        getViewModel().getLoading().observe(getViewLifecycleOwner(), loadingObserver);
        getViewModel().getCanStartSession().observe(getViewLifecycleOwner(), activeObserver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        observeBaseViewModel();
        observeRasViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewModel(new ViewModelProvider(this).get(RasViewModel.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentRasSectionBinding.inflate(inflater, container, false);

        Activity activity = this.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // The same flag is cleared in onDestroyView, so it stays set only while this
                // fragment's view exists.
                window.addFlags(128);
            }
        }

        FragmentRasSectionBinding viewBinding = this.getBinding();
        OptSwipeViewPager pager = viewBinding.rasViewPager;
        // With swiping off, pages change through the tab switch's SelectionListener rather than by
        // gesture.
        pager.setSwipeEnabled(false);
        pager.setAdapter(new TabsPagerAdapter());
        pager.setCurrentItem(0);
        viewBinding.switchRasTabs.setOnSelectionListener(new SelectionListener(viewBinding));
        ConstraintLayout root = this.getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity activity = this.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.clearFlags(128);
            }
        }

        this.binding = null;
    }

    public final class TabsPagerAdapter extends FragmentPagerAdapter {

        public TabsPagerAdapter() {
            // The child fragment manager makes the pages children of this fragment, and only the
            // visible page is resumed.
            super(RasSectionFragment.this.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {

            // Any position other than 0 yields the jobs page; getCount limits positions to 0 and
            // 1.
            return position == 0 ? SessionFragment.Factory.create() : JobsFragment.Factory.create();


        }
    }
}
