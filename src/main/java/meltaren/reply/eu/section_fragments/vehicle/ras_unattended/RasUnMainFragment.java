/*
 * Runs the unattended remote update section as a container that shows one child screen at a time
 * in the current_section slot, chosen from the status held by a fragment-scoped view model. The
 * status, job and selected-job LiveData and two event streams are observed. Status changes and
 * running or terminated job states all pass through handleStatus, which picks the child screen,
 * switches survey intercepts and then stores the status, so a repeated status is ignored.
 * pushFragment stacks screens for back navigation, while replaceFragment first empties the child
 * back stack. Child screens call back through the implemented listener interfaces to move between
 * details, warning, disclaimer and final screens.
 */
package meltaren.reply.eu.section_fragments.vehicle.ras_unattended;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dorvera.easyway.R;

import app.dialogs.MessageDialog;

import app.ui.base.BaseWifiFragment;

import app.ui.binding.RasunSectionBinding;

import app.ras.warning.PackageDetailsFragment;
import app.ras.warning.PackageDisclaimerFragment;
import app.ras.warning.PackageFinalInfoFragment;
import app.ras.warning.PackageTerminatedFragment;
import app.ras.warning.PackageUpdatingFragment;
import app.ras.warning.PackageWarningInfoFragment;
import app.ras.warning.PackageWrapperFragment;
import app.ras.warning.PackagesListFragment;
import app.ras.warning.RasUnActions;
import app.ras.warning.RasUnErrorFragment;
import app.ras.warning.DisclaimerFragment;
import app.ras.warning.UnJobErrorFragment;

import collections.CollectionUtils;

import navigation.FragmentNavigation;

import java.util.List;
import java.util.Objects;

import meltaren.reply.eu.enums.ras.RasUnStatus;
import meltaren.reply.eu.enums.ras.UnJobExitCode;
import meltaren.reply.eu.models.ras.UnJob;
import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.eu.view_models.ras.RasUnViewModel;

import survey.SurveyManager;

import logging.Logger;

public final class RasUnMainFragment extends BaseWifiFragment<RasUnViewModel> implements MessageDialog.MessageDialogListener, PackageDetailsFragment.PackageDetailFace, PackageWarningInfoFragment.PackageWarningInfoFace, PackageFinalInfoFragment.PackageFinalInfoFace {
    /**
     * Null values are ignored, so clearing the status in the view model never changes the screen.
     */
    private final Observer<RasUnStatus> statusObserver = status -> {
        if (status != null)
            handleStatus(status);
    };
    /**
     * Once details have been pushed, the top child is no longer tagged SECTION_LIST, so a further
     * selection does not stack a second details screen.
     */
    private final Observer<UnJob> selectedJobObserver = job -> {
        if (job != null) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            // Details are only opened from the package list
            if ("SECTION_LIST".equals(((Fragment) CollectionUtils.last(fragments)).getTag())) {
                Logger.tag("RASU").log("RasUnMainFragment: received selected job update " + job);
                pushFragment(PackageDetailsFragment.Factory.create(), null);
            }
        }
    };
    /**
     * Only RUNNING and TERMINATED job states lead to a screen change. Any other job status leaves
     * the current screen as it is.
     */
    private final Observer<UnJob> updatingJobObserver = job -> {
        if (job != null) {
            Logger.tag("RASU").log("RasUnMainFragment: received updating job update " + job);
            // While a package is selected, job progress does not pull the user away from its
            // details. The back-stack listener applies the job state again once the selection is
            // cleared.
            if (AppUtilsKt.isNotNull(getViewModel().getSelectedJobLiveData().getValue()))
                return;
            switch (job.getStatus()) {
                case RUNNING:
                    handleStatus(RasUnStatus.UPDATING);
                    break;
                case TERMINATED:
                    handleStatus(RasUnStatus.TERMINATED);
                    break;
            }
        }
    };
    /**
     * Only an explicit true starts navigation. A null or false value does nothing.
     */
    private final Observer<Boolean> showFragmentObserver = requested -> {
        if (Boolean.TRUE.equals(requested)) {
            AppUtilsKt.navigateTo(this, RasUnActions.Factory.openAnsSection());
        }
    };
    private final Observer<Boolean> navigateUpObserver = requested -> {
        if (Boolean.TRUE.equals(requested)) {
            FragmentNavigation.findNavController(this).navigateUp();
        }
    };
    private RasunSectionBinding binding;

    @Override
    public void onPositive(DialogFragment dialog) {
        // Only the fetch-failure dialog leaves the section. Other tags, or a dialog without a tag,
        // do nothing.
        String tag = dialog.getTag();
        if (tag != null && tag.equals("RAS_UN_UPDATES_FETCH_FAILED")) {
            FragmentNavigation.findNavController(this).navigateUp();
        }
    }

    @Override
    public void onNegative(DialogFragment dialog) {
    }

    /**
     * Observers bind to getViewLifecycleOwner, which exists only after onCreateView.
     * onActivityCreated runs after that.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        observeViewModel();
        observeBaseViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so child screens can reach the same instance
        // through their parent.
        setViewModel(new ViewModelProvider(this).get(RasUnViewModel.class));
        FragmentManager fragmentManager = getChildFragmentManager();
        // Back on the package list: drop the selection and show the running job's state again
        fragmentManager.addOnBackStackChangedListener(() -> {
            List<Fragment> fragments = fragmentManager.getFragments();
            if ("SECTION_LIST".equals(((Fragment) CollectionUtils.last(fragments)).getTag())) {
                RasUnViewModel viewModel = getViewModel();
                viewModel.setSelectedJob(null);
                UnJob job = getViewModel().getJobLiveData().getValue();
                if (job == null) return;
                switch (job.getStatus()) {
                    case RUNNING:
                        handleStatus(RasUnStatus.UPDATING);
                        break;
                    case TERMINATED:
                        handleStatus(RasUnStatus.TERMINATED);
                        break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen stays on while this view exists, so the update is not interrupted by the
        // display sleeping. onDestroyView clears the flag.
        binding = RasunSectionBinding.inflate(inflater, container, false);
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        ConstraintLayout layout = getBinding().getRoot();
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        // After this, getBinding throws until the view is created again.
        binding = null;
    }

    @Override
    public void onConfirmed() {
        Logger.tag("RASU").log("RasUnMainFragment: showing disclaimer");
        pushFragment(PackageDisclaimerFragment.Factory.create(), null);
    }

    /**
     * replaceFragment empties the stack, so back cannot return to the details screen. The stored
     * status is not changed here.
     */
    @Override
    public void onInstallRequested() {
        Logger.tag("RASU").log("RasUnMainFragment: showing package terminated");
        Fragment fragment = PackageTerminatedFragment.FACTORY.newInstance();
        replaceFragment(fragment, null);
    }

    @Override
    public void onGetUpdate() {
        Fragment fragment;
        // A selected job with a warning shows the warning info before the disclaimer. Otherwise
        // the disclaimer opens directly.
        if (getViewModel().hasSelectedJobWarning()) {
            Logger.tag("RASU").log("RasUnMainFragment: showing package warning info");
            fragment = PackageWarningInfoFragment.Companion.newInstance();
        } else {
            Logger.tag("RASU").log("RasUnMainFragment: showing disclaimer");
            fragment = PackageDisclaimerFragment.Factory.create();
        }
        pushFragment(fragment, null);
    }

    /**
     * The back stack entry has no name, so back pops exactly this screen. The tag is only needed
     * when observers must recognise the screen later.
     */
    private void pushFragment(Fragment fragment, String tag) {
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.current_section, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Popping inclusively from the first entry empties the whole stack, and nothing happens when
     * it is already empty. The pop is queued ahead of any transaction committed right after it, so
     * they run in that order.
     */
    private void clearBackStack() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(
                    fragmentManager.getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
            );
        }
    }

    /**
     * The new screen is not added to the back stack, so it becomes the root that back cannot leave
     * within this container.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        clearBackStack();
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.current_section, fragment, tag)
                .commit();
    }

    /**
     * Fails fast with a NullPointerException when called outside the span from onCreateView to
     * onDestroyView.
     */
    private RasunSectionBinding getBinding() {
        RasunSectionBinding current = binding;
        Objects.requireNonNull(current);
        return current;
    }

    private void handleStatus(RasUnStatus status) {
        // A status equal to the stored one is ignored, so repeated LiveData emissions do not
        // rebuild the same screen.
        if (status == getViewModel().getStatus()) return;
        Logger.tag("RASU").log("RasUnMainFragment: received status update " + status.name());
        Fragment fragment;
        switch (status) {
            case INITIALIZING:
                fragment = PackageWrapperFragment.Factory.create();
                replaceFragment(fragment, null);
                break;
            case FETCHING_UPDATES:
                SurveyManager.INSTANCE.enableIntercept();
                fragment = PackagesListFragment.Factory.create();
                // This tag is what the selected-job observer and the back-stack listener test to
                // know the list is on top.
                replaceFragment(fragment, "SECTION_LIST");
                break;
            case CONDITIONS_CHECK_FAILED:
                SurveyManager.INSTANCE.enableIntercept();
                // The stack is emptied and the error screen pushed, so one back press leaves only
                // the root screen under it.
                clearBackStack();
                Integer exitCode = getViewModel().getLastErrorCode();
                // When no exit code was recorded, UNKNOWN's code is passed instead.
                fragment = UnJobErrorFragment.FACTORY.newInstance(exitCode == null ? UnJobExitCode.UNKNOWN.getCode() : exitCode);
                pushFragment(fragment, null);
                break;
            case CONDITIONS_CHECK_PASSED:
                fragment = DisclaimerFragment.FACTORY.newInstance();
                pushFragment(fragment, null);
                break;
            case UPDATING:
                // Survey intercepts stay off only while updating. Every other handled status
                // except initialising and a passed check turns them back on.
                SurveyManager.INSTANCE.disableIntercept();
                fragment = PackageUpdatingFragment.FACTORY.newInstance();
                replaceFragment(fragment, null);
                break;

            case TERMINATED:
                SurveyManager.INSTANCE.enableIntercept();
                // The final info screen needs both a job warning and a successful job. A failure,
                // or success without a warning, shows the terminated screen.
                if (getViewModel().hasJobWarning() && getViewModel().isJobSuccessful()) {
                    Logger.tag("RASU").log("RasUnMainFragment: showing package final info");
                    fragment = PackageFinalInfoFragment.Factory.create();
                    replaceFragment(fragment, null);
                } else {
                    fragment = PackageTerminatedFragment.FACTORY.newInstance();
                    replaceFragment(fragment, null);
                }
                break;
            case CONNECTION_ERROR:
                SurveyManager.INSTANCE.enableIntercept();
                fragment = RasUnErrorFragment.Factory.create();
                replaceFragment(fragment, null);
                break;
            default:
                Logger.tag("RASU").warn("RasUnMainFragment: handleStatus: received unhandled status");
                break;
        }
        // The status is stored after the switch, including unhandled ones, so the next identical
        // status returns early.
        getViewModel().setStatus(status);
    }

    /**
     * Each observer is tied to the view lifecycle, so it stops when the view is destroyed and is
     * registered again for a new view.
     */
    private void observeViewModel() {
        getViewModel().getStatusLiveData().observe(getViewLifecycleOwner(), statusObserver);
        getViewModel().getSelectedJobLiveData().observe(getViewLifecycleOwner(), selectedJobObserver);
        getViewModel().getJobLiveData().observe(getViewLifecycleOwner(), updatingJobObserver);
        getViewModel().getUpdatesReadyEvent().observe(getViewLifecycleOwner(), showFragmentObserver);
        getViewModel().getRefreshEvent().observe(getViewLifecycleOwner(), navigateUpObserver);
    }
}
