/*
 * Shows the cabin media player: it turns the view model's media status, busy flag and error values
 * into control states, and passes button taps back to the view model. The view model is created in
 * onCreate, and the binding and click listeners in onCreateView. The three observers are attached
 * in onActivityCreated against the view lifecycle, so their callbacks run while the binding
 * exists. resetControls and enableControls share the mAllViews array filled in onCreateView, and
 * statusObserver layers source-specific changes on top of them. The binding is cleared in
 * onDestroyView, after which getBinding fails.
 */
package meltaren.reply.eu.section_fragments.bed_module.cabin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dorvera.easyway.R;

import app.ui.base.BaseWifiFragment;

import app.ui.binding.BemMediaBinding;
import app.ui.binding.CabinPlayerBinding;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.eu.enums.bem.BEMError;
import meltaren.reply.eu.enums.bem.MediaSourceType;
import meltaren.reply.eu.enums.bem.RadioAction;
import meltaren.reply.eu.models.bem.MediaStatus;
import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.eu.view_models.bem.MediaViewModel;
import meltaren.reply.eu.widgets.CabinCircularButton;
import meltaren.reply.eu.widgets.CabinStretchedButton;
import meltaren.reply.eu.widgets.ScoreBar;

public final class MediaSectionFragment extends BaseWifiFragment<MediaViewModel> {

    /**
     * Non-null only between onCreateView and onDestroyView; code reads it through getBinding so
     * that a late access fails at once instead of acting on a stale view.
     */
    private BemMediaBinding binding;
    /**
     * Controls that are enabled and disabled as a group. btnOnOff and btnPlayPause are not in it
     * and are handled on their own. It stays null until onCreateView runs, so resetControls and
     * enableControls must not run earlier.
     */
    private View[] mAllViews;

    public MediaSectionFragment() {
        super();
    }

    /**
     * Puts the screen in its idle state: every control is off, including power, the volume label
     * replaces the bar, play/pause is hidden, and the placeholder station text is shown. Callers
     * that still want power reachable re-enable btnOnOff after this call. With no context, the
     * station label is set to null.
     */
    private final void resetControls() {
        getBinding().btnOnOff.setEnabled(false);
        for (final View view : this.mAllViews) {
            view.setEnabled(false);
        }
        ScoreBar volumeBar = getBinding().contVolumeControls.volumeBar;
        Intrinsics.checkNotNullExpressionValue(volumeBar, "binding.contVolumeControls.volumeBar");
        AppUtilsKt.setGone(volumeBar);
        TextView lblVolume = getBinding().contVolumeControls.lblVolume;
        Intrinsics.checkNotNullExpressionValue(lblVolume, "binding.contVolumeControls.lblVolume");
        AppUtilsKt.setVisible(lblVolume);
        CabinCircularButton btnPlayPause = getBinding().contStationControls.btnPlayPause;
        Intrinsics.checkNotNullExpressionValue(btnPlayPause, "binding.contStationControls.btnPlayPause");
        AppUtilsKt.setGone(btnPlayPause);
        getBinding().lblMediaInfo.setText("");
        TextView textView = getBinding().contStationControls.lblStation;
        Context context = getContext();
        textView.setText(context != null ? AppUtilsKt.getFormattedString(context, R.string.bem_media_placeholder_station_track) : null);
    }

    /**
     * Only undoes the enabled flags and the volume bar/label swap from resetControls; play/pause
     * and the station label stay as they were, because statusObserver sets them per source.
     */
    private final void enableControls() {
        getBinding().btnOnOff.setEnabled(true);
        for (View view : this.mAllViews) {
            view.setEnabled(true);
        }
        ScoreBar volumeBar = getBinding().contVolumeControls.volumeBar;
        Intrinsics.checkNotNullExpressionValue(volumeBar, "binding.contVolumeControls.volumeBar");
        AppUtilsKt.setVisible(volumeBar);
        TextView lblVolume = getBinding().contVolumeControls.lblVolume;
        Intrinsics.checkNotNullExpressionValue(lblVolume, "binding.contVolumeControls.lblVolume");
        AppUtilsKt.setGone(lblVolume);
    }

    /**
     * Intrinsics.checkNotNull throws a NullPointerException when called outside the view's
     * lifetime.
     */
    private final BemMediaBinding getBinding() {
        BemMediaBinding bemMediaBinding = binding;
        Intrinsics.checkNotNull(bemMediaBinding);
        return bemMediaBinding;
    }

    // Connection-level errors disable all media controls
    private final Observer<BEMError> errorObserver = (error) -> {
        // Only these four error values reset the controls; any other value, or null, leaves them
        // untouched.
        if (ArraysKt.contains(
                new BEMError[]{
                        BEMError.Retrying.INSTANCE,
                        BEMError.Unauthorized.INSTANCE,
                        BEMError.AppNotRunning.INSTANCE,
                        BEMError.GenericWsError.INSTANCE
                },
                error)
        ) {
            resetControls();
        }
    };

    private final Observer<Boolean> loadingObserver = (isLoading) -> {

        // Compared through areEqual, so a null value counts as not loading and hides the overlay.
        if (Intrinsics.areEqual(isLoading, true)) {
            ConstraintLayout root = getBinding().loading.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.loading.root");
            AppUtilsKt.setVisible(root);

            // Clears the old media name while loading; the next status update writes it again.
            getBinding().lblMediaInfo.setText("");
        } else {
            ConstraintLayout root = getBinding().loading.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.loading.root");
            AppUtilsKt.setGone(root);
        }
    };

    /**
     * Rebuilds the control states from scratch on each status: first the generic on/off state,
     * then the source icon, then the station area, then the icon images.
     */
    private final Observer<MediaStatus> statusObserver = (mediaStatus) -> {
        Number num;

        if (mediaStatus != null) {
            // Media off: everything is reset, but power is turned back on so the user can start
            // playback.
            if (!mediaStatus.isMediaON()) {
                resetControls();
                getBinding().btnOnOff.setEnabled(true);
            } else {
                enableControls();

                ScoreBar volumeBar = getBinding().contVolumeControls.volumeBar;
                Intrinsics.checkNotNullExpressionValue(volumeBar, "");
                AppUtilsKt.setVisible(volumeBar);
                // While mute is on, the volume bar is frozen.
                volumeBar.setFrozen(mediaStatus.isMuteON());
                // Scales the reported volume to a percentage for the bar, e.g. a reported 19 gives
                // 19 * 100 / 38 = 50.0.
                float volume = mediaStatus.getVolume() * 100.0F / 38;
                ScoreBar.setProgress(volumeBar, volume, false, 2, null);

                getBinding().btnOnOff.applyViews();
                getBinding().btnVolumeMute.applyViews();
                getBinding().contStationControls.btnPrevious.applyViews();
                getBinding().contStationControls.btnNext.applyViews();

                TextView textView = getBinding().lblMediaInfo;
                CharSequence displayName = mediaStatus.getDisplayName();
                // A null or empty display name shows as "---".
                textView.setText(displayName != null && displayName.length() != 0 ? mediaStatus.getDisplayName() : "---");

                // No usable source: resetControls undoes the enableControls call above, so power
                // and mute are re-enabled afterwards. The source icon and station area are then
                // skipped, but the icon images below are still applied.
                if (ArraysKt.contains(new MediaSourceType[]{MediaSourceType.UNDEFINED, MediaSourceType.NOT_AVAILABLE}, mediaStatus.getSource())) {
                    resetControls();
                    getBinding().btnOnOff.setEnabled(true);
                    getBinding().btnVolumeMute.setEnabled(true);
                    getBinding().lblMediaInfo.setText("---");
                } else {
                    // FM and any source not listed fall to the default radio icon labelled "fm";
                    // DAB and SD set only an icon, with no label.
                    switch (mediaStatus.getSource()) {
                        case AM:
                            getBinding().btnSource.setIconAndLabel(
                                    R.drawable.ic_radio_selector, "am"
                            );
                            break;
                        case DAB:
                            getBinding().btnSource.setIconResource(R.drawable.ic_dab_selector);
                            break;
                        case USB:
                            getBinding().btnSource.setIconAndLabel(R.drawable.ic_usb_selector, "usb");
                            break;
                        case BT:
                            getBinding().btnSource.setIconAndLabel(R.drawable.ic_bt_selector, "bt");
                            break;
                        case AUX:
                            getBinding().btnSource.setIconAndLabel(R.drawable.ic_aux_selector, "aux");
                            break;
                        case SD:
                            getBinding().btnSource.setIconResource(R.drawable.ic_memory_card_selector);
                            break;
                        default:
                            getBinding().btnSource.setIconAndLabel(R.drawable.ic_radio_selector, "fm");
                            break;
                    }

                    CabinPlayerBinding controls = getBinding().contStationControls;
                    // Picks the station text resource for radio sources; other sources leave num
                    // null, and the label then gets null text.
                    switch (mediaStatus.getSource()) {
                        case FM:
                            num = R.string.bem_media_station_fm;
                            break;
                        case DAB:
                            num = R.string.bem_media_station_dab;
                            break;
                        case AM:
                            num = R.string.bem_media_station_am;
                            break;
                        default:
                            num = null;
                            break;
                    }

                    MediaSourceType source = mediaStatus.getSource();
                    // Track-based sources hide the station label and show an enabled play/pause
                    // button instead.
                    if (ArraysKt.contains(
                            new MediaSourceType[]{
                                    MediaSourceType.USB,
                                    MediaSourceType.BT,
                                    MediaSourceType.SD
                            }, source
                    )) {
                        TextView lblStation = controls.lblStation;
                        Intrinsics.checkNotNullExpressionValue(lblStation, "lblStation");
                        AppUtilsKt.setGone(lblStation);

                        CabinCircularButton btnPlayPause = controls.btnPlayPause;
                        Intrinsics.checkNotNullExpressionValue(btnPlayPause, "btnPlayPause");
                        AppUtilsKt.setVisible(btnPlayPause);
                        controls.btnPlayPause.setEnabled(true);
                    } else {
                        // AUX has neither stations nor tracks, so previous and next, just enabled
                        // by enableControls, are disabled again, and both the label and play/pause
                        // are hidden.
                        switch (mediaStatus.getSource()) {
                            case AUX: {
                                controls.btnPrevious.setEnabled(false);
                                controls.btnNext.setEnabled(false);

                                TextView lblStation = controls.lblStation;
                                Intrinsics.checkNotNullExpressionValue(lblStation, "lblStation");
                                AppUtilsKt.setGone(lblStation);

                                CabinCircularButton btnPlayPause = controls.btnPlayPause;
                                Intrinsics.checkNotNullExpressionValue(btnPlayPause, "btnPlayPause");
                                AppUtilsKt.setGone(btnPlayPause);
                                break;
                            }
                            // Reached by FM, DAB, AM and any other remaining source. If num is
                            // null or there is no context, the label is shown with null text.
                            default: {
                                CabinCircularButton btnPlayPause = controls.btnPlayPause;
                                Intrinsics.checkNotNullExpressionValue(btnPlayPause, "btnPlayPause");
                                AppUtilsKt.setGone(btnPlayPause);

                                TextView stationLabel = controls.lblStation;
                                String stationText = null;
                                if (num != null) {
                                    int stringResId = num.intValue();
                                    Context context = getContext();
                                    if (context != null) {
                                        stationText = AppUtilsKt.getFormattedString(context, stringResId);
                                    }
                                }

                                stationLabel.setText(stationText);
                                TextView lblStation2 = controls.lblStation;
                                Intrinsics.checkNotNullExpressionValue(lblStation2, "lblStation");
                                AppUtilsKt.setVisible(lblStation2);
                                break;
                            }
                        }
                    }
                }

                // These images are set after whichever source branch ran, including the no-source
                // branch. Mute and play state only switch the image, not the enabled flags.
                getBinding().btnOnOff.setImageResource(
                        mediaStatus.isMediaON() ? R.drawable.ic_power_on_activated : R.drawable.ic_power_on_enabled
                );
                getBinding().btnVolumeMute.setImageResource(
                        mediaStatus.isMuteON() ? R.drawable.ic_mute_activated : R.drawable.ic_mute_enabled
                );
                getBinding().contStationControls.btnPlayPause.setImageResource(
                        mediaStatus.isPlaying() ? R.drawable.ic_pause_enabled : R.drawable.ic_play_enabled
                );
            }
        } else {
            // A null status resets the controls and, unlike the media-off case, leaves power
            // disabled.
            resetControls();
        }
    };

    /**
     * Bound to the view lifecycle owner, so the observers are removed when the view is destroyed
     * and added again for a recreated view. The observers never touch a binding that was cleared.
     */
    private final void observeViewModel5() {
        ((MediaViewModel) getViewModel()).getMediaStatus().observe(getViewLifecycleOwner(), statusObserver);
        ((MediaViewModel) getViewModel()).getBusy().observe(getViewLifecycleOwner(), loadingObserver);
        ((MediaViewModel) getViewModel()).getError().observe(getViewLifecycleOwner(), errorObserver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the binding and mAllViews are in place before any observer
        // can be called.
        super.onActivityCreated(savedInstanceState);
        observeViewModel5();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model outlives view recreation. It must be set
        // here, before onCreateView's listeners and observeViewModel5 call getViewModel.
        setViewModel(new ViewModelProvider(this).get(MediaViewModel.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching, because the root is returned and the fragment framework adds
        // it to the container.
        binding = BemMediaBinding.inflate(inflater, container, false);

        final BemMediaBinding binding = getBinding();
        binding.btnOnOff.setOnClickListener(v -> {
            CabinCircularButton btnOnOff = getBinding().btnOnOff;
            Intrinsics.checkNotNullExpressionValue(btnOnOff, "binding.btnOnOff");
            // Runs the button's press animation before asking the view model to switch media on or
            // off.
            CabinCircularButton.animateViews(btnOnOff, new View[0], null, 2, null);
            getViewModel().toggleMedia();
        });
        binding.btnSource.setOnClickListener((View.OnClickListener) (view -> getViewModel().changeSource(RadioAction.SOURCE_UP)));
        // Volume moves one step per tap, up or down.
        binding.contVolumeControls.btnVolumeUp.setOnClickListener((View.OnClickListener) (view -> getViewModel().changeVolume(1)));
        binding.contVolumeControls.btnVolumeDown.setOnClickListener((View.OnClickListener) (view -> getViewModel().changeVolume(-1)));

        binding.btnVolumeMute.setOnClickListener(v -> {
            CabinCircularButton btnVolumeMute = getBinding().btnVolumeMute;
            Intrinsics.checkNotNullExpressionValue(btnVolumeMute, "binding.btnVolumeMute");
            CabinCircularButton.animateViews(btnVolumeMute, new View[0], null, 2, null);
            getViewModel().toggleMute();
        });

        binding.contStationControls.btnPrevious.setOnClickListener(v -> {
            // Previous and next read from the local binding captured at inflation, while the other
            // listeners call getBinding.
            CabinCircularButton btnPrevious = binding.contStationControls.btnPrevious;
            Intrinsics.checkNotNullExpressionValue(btnPrevious, "contStationControls.btnPrevious");
            CabinCircularButton.animateViews(btnPrevious, new View[0], null, 2, null);
            getViewModel().changeTrack(RadioAction.REWIND);
        });

        binding.contStationControls.btnNext.setOnClickListener(v -> {
            CabinCircularButton btnNext = binding.contStationControls.btnNext;
            Intrinsics.checkNotNullExpressionValue(btnNext, "contStationControls.btnNext");
            CabinCircularButton.animateViews(btnNext, new View[0], null, 2, null);
            getViewModel().changeTrack(RadioAction.FORWARD);
        });

        binding.contStationControls.btnPlayPause.setOnClickListener((View.OnClickListener) (view ->
                getViewModel().togglePlay()
        ));

        // All grouped controls start disabled and are enabled only once a status with media on
        // arrives.
        View[] viewList = new View[]{
                binding.contStationControls.btnPrevious,
                binding.contStationControls.btnNext,
                binding.contVolumeControls.btnVolumeUp,
                binding.contVolumeControls.btnVolumeDown,
                binding.btnVolumeMute,
                binding.btnSource,
                binding.lblMediaInfo
        };
        mAllViews = viewList;
        for (View view : viewList) {
            view.setEnabled(false);
        }

        ScrollView root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; observers have already been detached through the view
        // lifecycle, and any later getBinding call throws.
        binding = null;
    }
}
