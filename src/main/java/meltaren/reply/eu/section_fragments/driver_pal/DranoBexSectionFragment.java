/*
 * Shows the DranoBex section screen, wiring four buttons to either in-app navigation or new
 * activities, and hiding three of them whenever the ViewModel's guest status emits. The ViewModel
 * is scoped to this fragment alone, unlike the mic setup screens, which share one per activity.
 * The view binding lives only between onCreateView and onDestroyView. The status observer is tied
 * to the view lifecycle, so it stops before the binding is cleared.
 */
package meltaren.reply.eu.section_fragments.driver_pal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseWifiFragment;

import com.dorvera.easyway.R;

import app.ui.binding.DranoBexSectionBinding;

import dranobex.navigation.DranoBexSectionDirections;

import java.util.Objects;

import meltaren.reply.eu.activity.DranoBexGettingStartedActivity;
import meltaren.reply.eu.enums.dp.DranoBexLabels;
import meltaren.reply.eu.section_fragments.driver_pal.setup_mic.SetupMicActivity;
import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.eu.view_models.dp.DranoBexViewModel;

public final class DranoBexSectionFragment extends BaseWifiFragment<DranoBexViewModel> {

    /**
     * Non-null only while the view exists; cleared in onDestroyView so the fragment stops
     * referencing the old view hierarchy.
     */
    private DranoBexSectionBinding binding;
    // Hides the DranoBex action buttons on every status update.
    private final Observer<Boolean> visibilityObserver = visible -> {
        final var btn = getBinding();
        AppUtilsKt.setGone(btn.btnUpdateMic);
        AppUtilsKt.setGone(btn.btnSkills);
        AppUtilsKt.setGone(btn.btnSkills2);
    };

    /**
     * Throws NullPointerException when called outside the view lifecycle rather than handing back
     * null.
     */
    private DranoBexSectionBinding getBinding() {
        return Objects.requireNonNull(binding);
    }

    /**
     * Both skills buttons use the same navigation action. This method and installSpeechRecognizer
     * differ only in the title string and the DranoBexLabels value they pass, one per skills
     * button.
     */
    private void open(View v) {
        final var next = DranoBexSectionDirections.Companion.createAction(AppUtilsKt.getAppString(R.string.dp_my_iveco_feature), DranoBexLabels.MyIveco);
        AppUtilsKt.navigateTo(this, next);
    }

    private void installSpeechRecognizer(View v) {
        final var next = DranoBexSectionDirections.Companion.createAction(AppUtilsKt.getAppString(R.string.dp_my_community_feature), DranoBexLabels.MyCommunity);
        AppUtilsKt.navigateTo(this, next);
    }

    private void gatData(View v) {
        // A click that arrives after the fragment is detached finds no activity and is ignored.
        final var c = getActivity();
        if (c != null) {
            AppUtilsKt.launchActivityWithDefaults(c, DranoBexGettingStartedActivity.class, false, false, null, 14, null);
        }
    }

    private void setupMic(View v) {
        final var c = getActivity();
        if (c != null) {
            AppUtilsKt.launchActivityWithDefaults(c, SetupMicActivity.class, false, false, null, 14, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        final var vm = new ViewModelProvider(this).get(DranoBexViewModel.class);
        setViewModel(vm);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DranoBexSectionBinding.inflate(inflater, container, false);
        // Observing with the view lifecycle owner, not the fragment, removes the observer at
        // onDestroyView, before binding is nulled, so visibilityObserver never reads a null
        // binding.
        getViewModel().getGuestStatus()
                .observe(getViewLifecycleOwner(), visibilityObserver);
        getBinding().btnGettingStarted.setOnClickListener(this::gatData);
        getBinding().btnUpdateMic.setOnClickListener(this::setupMic);
        getBinding().btnSkills.setOnClickListener(this::open);
        getBinding().btnSkills2.setOnClickListener(this::installSpeechRecognizer);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
