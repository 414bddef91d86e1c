/*
 * Shows the cabin light controls for one of three layouts (MAIN_AMBIENT, RED_WHITE, MAIN_ONLY),
 * read from the navigation arguments in onCreate. onCreateView inflates the binding, hides or
 * wires views for that layout, and starts every control disabled. onActivityCreated then
 * subscribes four observers to the view model. The status observer enables each light group from
 * its ON/OFF string and stores that string, and the toggle click handlers read it back to decide
 * whether to switch the group on or off. Dim buttons send one step when a long press starts, then
 * one more every 500 ms through HoldRepeatTask.
 */
package meltaren.reply.eu.section_fragments.bed_module.cabin;

import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;

import java.util.Objects;

import app.navigation.args.LightsSectionFragmentArgs;
import app.ui.base.BaseWifiFragment;
import com.dorvera.easyway.R;
import app.ui.binding.BemLightsBinding;
import app.ui.binding.CircularButtonsBinding;

import kotlin.jvm.internal.Reflection;

import meltaren.reply.eu.activity.MainActivity;
import meltaren.reply.eu.enums.LightsConfig;
import meltaren.reply.eu.enums.bem.BEMError;
import meltaren.reply.eu.enums.bem.LightAction;
import meltaren.reply.eu.enums.bem.LightState;
import meltaren.reply.eu.enums.bem.LightType;
import meltaren.reply.eu.models.bem.LightStatus;
import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.help.utils.LongPressTouchListener;
import meltaren.reply.eu.view_models.bem.LightsViewModel;
import meltaren.reply.eu.widgets.CabinCircularButton;

public final class LightsSectionFragment extends BaseWifiFragment<LightsViewModel> {

    /**
     * Increase and decrease buttons of the main group. They are built in onCreateView for every
     * layout and enabled only while the main status equals LightState.ON's value.
     */
    private CabinCircularButton[] mainRedButtons;
    /**
     * Built only for MAIN_AMBIENT and RED_WHITE, and left null for MAIN_ONLY, so any code that may
     * run in MAIN_ONLY has to check it for null.
     */
    private CabinCircularButton[] ambienceButtons;

    /**
     * Set in onCreate, before onCreateView and the observers switch on it. A switch on a null enum
     * throws NullPointerException.
     */
    private LightsConfig config;

    /**
     * Non-null only between onCreateView and onDestroyView. Use getBinding, which throws outside
     * that window.
     */
    private BemLightsBinding binding;


    /**
     * NavArgsLazy builds the args object from the Bundle that ArgumentsProvider returns when
     * getValue is called, which here first happens in onCreate.
     */
    private final NavArgsLazy<LightsSectionFragmentArgs> argsDelegate =
            new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(LightsSectionFragmentArgs.class),
                    new ArgumentsProvider(this));

    /**
     * Last raw status strings seen by statusObserver, possibly null. The toggle click handlers
     * compare them with the ON and OFF values, and any other value makes a click send nothing.
     */
    private String ambienceStatus;
    private String mainStatus;

    /**
     * Runs for each light status emission. A group whose status is ON gets its active icon, its
     * dim buttons enabled and its toggle enabled. A group that is OFF gets the plain icon and
     * disabled dim buttons, but its toggle stays enabled so it can be switched on. A null status,
     * a null group or any other string disables the toggle and the dim buttons alike. For example,
     * ambience ON with main null enables the ambience toggle and its dim buttons but disables
     * every main control.
     */
    private final Observer<LightStatus> statusObserver = (LightStatus status) -> {
        switch (config) {
            case MAIN_AMBIENT:
            case RED_WHITE:
                ambienceStatus = (status != null && status.getAmbience() != null ? status.getAmbience().getStatus() : null);
                // Both checks are null-safe, so a null status or a null ambience part falls to the
                // else branch. Inside this branch getAmbience() is known to be non-null, which is
                // why the check below can dereference it directly.
                if (Objects.equals(status != null && status.getAmbience() != null ? status.getAmbience().getStatus() : null,
                        LightState.ON.getValue()) ||
                        Objects.equals(status != null && status.getAmbience() != null ? status.getAmbience().getStatus() : null,
                                LightState.OFF.getValue())) {

                    CabinCircularButton ambientToggle = getBinding().ambienceButton;
                    // Gives the toggle the same four views that onAmbienceToggleClick passes to
                    // startLoading.
                    ambientToggle.applyViews(getBinding().ambientLights.increaseButton, getBinding().ambientLights.decreaseButton, getBinding().ambienceButton, getBinding().allOffButton);

                    if (Objects.equals(status.getAmbience().getStatus(), LightState.ON.getValue())) {
                        ambientToggle.setImageResource(R.drawable.ic_lights_ambience_activated);
                        for (CabinCircularButton button : this.ambienceButtons) {
                            button.setEnabled(true);
                        }
                    } else {
                        ambientToggle.setImageResource(R.drawable.ic_lights_ambience_enabled);
                        for (CabinCircularButton button : ambienceButtons) {
                            button.setEnabled(false);
                        }
                    }
                    // Enabled for both ON and OFF so the user can switch the group either way.
                    ambientToggle.setEnabled(true);
                } else {
                    // An unknown state leaves the toggle disabled, and a disabled view does not
                    // deliver clicks, so onAmbienceToggleClick cannot run without a usable
                    // ambienceStatus.
                    CabinCircularButton ambientToggle = getBinding().ambienceButton;
                    ambientToggle.setImageResource(R.drawable.ic_lights_ambience_enabled);
                    ambientToggle.setEnabled(false);

                    for (CabinCircularButton button : ambienceButtons) {
                        button.setEnabled(false);
                    }
                }

                // Stored even when the value is neither ON nor OFF, in which case the main toggle
                // below is disabled.
                mainStatus = (status != null && status.getMain() != null ? status.getMain().getStatus() : null);
                if (Objects.equals(status != null && status.getMain() != null ? status.getMain().getStatus() : null, LightState.ON.getValue()) ||
                        Objects.equals(status != null && status.getMain() != null ? status.getMain().getStatus() : null, LightState.OFF.getValue())) {

                    CabinCircularButton mainToggle = getBinding().mainRedButton;
                    // Main toggle is given the mainLights dim buttons here, as in MAIN_ONLY and
                    // in applyDefaultLightIcons.
                    mainToggle.applyViews(getBinding().mainLights.increaseButton, getBinding().mainLights.decreaseButton, getBinding().mainRedButton, getBinding().allOffButton);

                    if (Objects.equals(status.getMain().getStatus(), LightState.ON.getValue())) {
                        mainToggle.setImageResource(R.drawable.ic_lights_main_enabled);
                        for (CabinCircularButton button : this.mainRedButtons) {
                            button.setEnabled(true);
                        }
                    } else {
                        mainToggle.setImageResource(R.drawable.ic_lights_main);
                        for (CabinCircularButton button : this.mainRedButtons) {
                            button.setEnabled(false);
                        }
                    }

                    mainToggle.setEnabled(true);
                } else {
                    CabinCircularButton mainToggle = getBinding().mainRedButton;
                    mainToggle.setImageResource(R.drawable.ic_lights_main);
                    mainToggle.setEnabled(false);
                    for (CabinCircularButton button : this.mainRedButtons) {
                        button.setEnabled(false);
                    }
                }
                break;
            // Same handling as the main group above. The ambience controls are hidden for this
            // layout in onCreateView and are not touched.
            case MAIN_ONLY:
                mainStatus = (status != null && status.getMain() != null ? status.getMain().getStatus() : null);
                if (Objects.equals(status != null && status.getMain() != null ? status.getMain().getStatus() : null, LightState.ON.getValue()) ||
                        Objects.equals(status != null && status.getMain() != null ? status.getMain().getStatus() : null, LightState.OFF.getValue())) {

                    CabinCircularButton mainToggle = getBinding().mainRedButton;
                    mainToggle.applyViews(getBinding().mainLights.increaseButton, getBinding().mainLights.decreaseButton, getBinding().mainRedButton, getBinding().allOffButton);

                    if (Objects.equals(status.getMain().getStatus(), LightState.ON.getValue())) {
                        mainToggle.setImageResource(R.drawable.ic_lights_main_enabled);
                        for (CabinCircularButton button : this.mainRedButtons) {
                            button.setEnabled(true);
                        }
                    } else {
                        mainToggle.setImageResource(R.drawable.ic_lights_main);
                        for (CabinCircularButton button : this.mainRedButtons) {
                            button.setEnabled(false);
                        }
                    }

                    mainToggle.setEnabled(true);
                } else {
                    CabinCircularButton mainToggle = getBinding().mainRedButton;
                    mainToggle.setImageResource(R.drawable.ic_lights_main);
                    mainToggle.setEnabled(false);
                    for (CabinCircularButton button : this.mainRedButtons) {
                        button.setEnabled(false);
                    }
                }
                break;
        }
        // Runs for every layout, outside the switch. All-off is enabled whenever a status object
        // arrives, even if neither group reports ON or OFF, because it sends OFF for ALL without
        // reading the stored strings.
        getBinding().allOffButton.setEnabled(!AppUtilsKt.isNull(status));
    };

    /**
     * Lets HoldRepeatAction, a separate class in this package, reach this fragment's view model.
     * HoldRepeatListener uses it as well.
     */
    public static final LightsViewModel viewModelOf(LightsSectionFragment fragment) {
        return fragment.getViewModel();
    }

    /**
     * Puts the controls into their neutral, disabled state: main icons reset through MainActivity,
     * toggles showing their plain icons, and every toggle and dim button disabled. It is called at
     * the end of onCreateView and on some errors. The next status emission re-enables whatever
     * applies.
     */
    private void applyDefaultLightIcons() {
        FragmentActivity pactivity = getActivity();
        // getActivity is null when the fragment is detached, and other hosts are not MainActivity,
        // so in both cases the icon update is skipped.
        MainActivity parent = pactivity instanceof MainActivity ? (MainActivity) pactivity : null;
        if (parent != null) {
            parent.updateMainIcons(false);
        }

        switch (this.config) {
            case MAIN_AMBIENT:
            case RED_WHITE:
                CabinCircularButton ambience = getBinding().ambienceButton;

                ambience.applyViews(getBinding().ambientLights.increaseButton,
                        getBinding().ambientLights.decreaseButton,
                        getBinding().ambienceButton,
                        getBinding().allOffButton);
                ambience.setImageResource(R.drawable.ic_lights_ambience_enabled);
                ambience.setEnabled(false);

                CircularButtonsBinding ambientLights = getBinding().ambientLights;
                ambientLights.increaseButton.setEnabled(false);
                ambientLights.decreaseButton.setEnabled(false);
                break;
        }

        // The main group is reset for every layout, including MAIN_ONLY.
        CabinCircularButton mainRed = getBinding().mainRedButton;
        mainRed.applyViews(getBinding().mainLights.increaseButton,
                getBinding().mainLights.decreaseButton,
                getBinding().mainRedButton,
                getBinding().allOffButton);
        mainRed.setImageResource(R.drawable.ic_lights_main);
        mainRed.setEnabled(false);

        CircularButtonsBinding mainLights = getBinding().mainLights;
        mainLights.increaseButton.setEnabled(false);
        mainLights.decreaseButton.setEnabled(false);
    }

    /**
     * Only these four error singletons reset the controls. Any other error, or null, leaves the
     * current state, because Objects.equals is null-safe.
     */
    private final Observer<BEMError> errorObserver = (BEMError error) -> {
        if (Objects.equals(error, BEMError.Retrying.INSTANCE) ||
                Objects.equals(error, BEMError.Unauthorized.INSTANCE) ||
                Objects.equals(error, BEMError.AppNotRunning.INSTANCE) ||
                Objects.equals(error, BEMError.GenericWsError.INSTANCE)) {
            applyDefaultLightIcons();
        }
    };

    /**
     * Throws NullPointerException when called before onCreateView or after onDestroyView.
     */
    private BemLightsBinding getBinding() {
        return Objects.requireNonNull(binding);
    }

    /**
     * Passes the battery-low flag straight to MainActivity's icon update. It does nothing if the
     * host is not MainActivity.
     */
    private final Observer<Boolean> busyObserver = (Boolean it) -> {
        FragmentActivity pactivity = getActivity();
        MainActivity parentActivity = pactivity instanceof MainActivity ?
                (MainActivity) pactivity : null;
        if (parentActivity != null) {
            parentActivity.updateMainIcons(it);
        }
    };

    /**
     * Only Boolean.TRUE shows the overlay. Objects.equals boxes the literal true, so a null value
     * takes the else branch and hides it.
     */
    private final Observer<Boolean> loadingObserver = (Boolean shouldSpin) -> {
        if (Objects.equals(shouldSpin, true)) {
            ConstraintLayout loading = getBinding().loadingView.getRoot();
            AppUtilsKt.setVisible(loading);

            // Every dim button gets a touch event, whether it is enabled or not.
            for (CabinCircularButton button : this.mainRedButtons) {
                AppUtilsKt.sendTouchEvent(button);
            }
            // This is null in MAIN_ONLY.
            if (this.ambienceButtons != null) {
                for (CabinCircularButton button : this.ambienceButtons) {
                    AppUtilsKt.sendTouchEvent(button);
                }
            }
        } else {
            ConstraintLayout loading = getBinding().loadingView.getRoot();
            AppUtilsKt.setGone(loading);
        }
    };

    /**
     * Sends OFF for every light type, whatever the stored statuses are.
     */
    private void onAllLightsOffClick(View view) {
        getViewModel().toggleLights(LightAction.OFF, LightType.ALL);
    }

    /**
     * FLAG_IGNORE_GLOBAL_SETTING gives haptic feedback even when it is turned off in the system
     * settings. The request sent is the inverse of the last main status: OFF sends ON, ON sends
     * OFF, and any other value sends nothing.
     */
    private void onMainRedToggleClick(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

        CabinCircularButton mainRedToggle = getBinding().mainRedButton;
        CabinCircularButton.startLoading(mainRedToggle, new View[]{
                getBinding().mainLights.increaseButton,
                getBinding().mainLights.decreaseButton,
                getBinding().mainRedButton,
                getBinding().allOffButton
        }, null, 2, null);

        if (Objects.equals(this.mainStatus, LightState.OFF.getValue())) {
            getViewModel().toggleLights(LightAction.ON, LightType.MAIN_RED);
        } else if (Objects.equals(this.mainStatus, LightState.ON.getValue())) {
            getViewModel().toggleLights(LightAction.OFF, LightType.MAIN_RED);
        }
    }

    /**
     * Same flow as onMainRedToggleClick, but for the ambience group, using ambienceStatus and
     * LightType.AMBIENCE_WHITE.
     */
    private void onAmbienceToggleClick(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

        CabinCircularButton ambienceToggle = getBinding().ambienceButton;
        CabinCircularButton.startLoading(ambienceToggle, new View[]{
                getBinding().ambientLights.increaseButton,
                getBinding().ambientLights.decreaseButton,
                getBinding().ambienceButton,
                getBinding().allOffButton
        }, null, 2, null);

        if (Objects.equals(this.ambienceStatus, LightState.OFF.getValue())) {
            getViewModel().toggleLights(LightAction.ON, LightType.AMBIENCE_WHITE);
        } else if (Objects.equals(this.ambienceStatus, LightState.ON.getValue())) {
            getViewModel().toggleLights(LightAction.OFF, LightType.AMBIENCE_WHITE);
        }
    }

    /**
     * Needs the view lifecycle owner, so it must run after onCreateView. LiveData stops delivering
     * to these observers once the view is destroyed, which matches the binding's lifetime.
     */
    private void observeViewModel() {
        getViewModel().getLightStatus().observe(getViewLifecycleOwner(), this.statusObserver);
        getViewModel().getBatteryLow().observe(getViewLifecycleOwner(), this.busyObserver);
        getViewModel().getLoading().observe(getViewLifecycleOwner(), this.loadingObserver);
        getViewModel().getError().observe(getViewLifecycleOwner(), this.errorObserver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.observeViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onCreateView, because every layout switch reads config. getValue throws
        // IllegalStateException if the fragment has no arguments.
        config = getConfigHolder().getLightsConfig();

        // Scoping the view model to the fragment lets it outlive the view, which is rebuilt in
        // each onCreateView.
        setViewModel(new ViewModelProvider(this).get(LightsViewModel.class));
    }

    private LightsSectionFragmentArgs getConfigHolder() {
        return argsDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.binding = BemLightsBinding.inflate(inflater, container, false);

        // Both two-group layouts wire the ambience toggle and its dim buttons. MAIN_ONLY instead
        // hides the ambience label, toggle and dim row, the divider and the mainLights root, moves
        // the guideline to 0.6, and leaves ambienceButtons null.
        switch (this.config) {
            case MAIN_AMBIENT:
            case RED_WHITE:
                this.ambienceButtons = new CabinCircularButton[]{
                        getBinding().ambientLights.increaseButton,
                        getBinding().ambientLights.decreaseButton
                };

                getBinding().ambienceButton.setOnClickListener(this::onAmbienceToggleClick);

                CircularButtonsBinding ambientLights = getBinding().ambientLights;
                // The ambience dim buttons step the light up and down while held.
                ambientLights.increaseButton.setOnTouchListener(
                        new HoldRepeatListener(LightAction.UP, LightType.AMBIENCE_WHITE)
                );
                ambientLights.decreaseButton.setOnTouchListener(
                        new HoldRepeatListener(LightAction.DOWN, LightType.AMBIENCE_WHITE)
                );
                break;

            case MAIN_ONLY:
                TextView redLabel = getBinding().ambienceLightLabel;
                AppUtilsKt.setGone(redLabel);
                CabinCircularButton redToggle = getBinding().ambienceButton;
                AppUtilsKt.setGone(redToggle);

                LinearLayout whiteLights = getBinding().ambientLights.getRoot();
                AppUtilsKt.setGone(whiteLights);
                getBinding().guideline.setGuidelinePercent(0.6f);

                View divider = getBinding().divider;
                AppUtilsKt.setGone(divider);

                LinearLayout redLights = getBinding().mainLights.getRoot();
                AppUtilsKt.setGone(redLights);
                break;
        }

        // Built for every layout, after the switch, because statusObserver and loadingObserver
        // loop over it in all configurations.
        this.mainRedButtons = new CabinCircularButton[]{
                getBinding().mainLights.increaseButton,
                getBinding().mainLights.decreaseButton
        };

        getBinding().allOffButton.setOnClickListener(this::onAllLightsOffClick);

        getBinding().mainRedButton.setOnClickListener(this::onMainRedToggleClick);

        // The main dim buttons use the same hold-to-repeat behaviour with MAIN_RED.
        getBinding().mainLights.increaseButton.setOnTouchListener(
                new HoldRepeatListener(LightAction.UP, LightType.MAIN_RED)
        );
        getBinding().mainLights.decreaseButton.setOnTouchListener(
                new HoldRepeatListener(LightAction.DOWN, LightType.MAIN_RED)
        );

        // RED_WHITE only swaps the labels: the main group reads as white and the ambience group as
        // red. The light types sent to the view model stay MAIN_RED and AMBIENCE_WHITE.
        if (this.config == LightsConfig.RED_WHITE) {
            getBinding().mainRedLabel.setText(getString(R.string.bem_light_white_label));
            getBinding().ambienceLightLabel.setText(getString(R.string.bem_light_red_label));
        }

        // Runs after all wiring, so every control stays disabled until the first status emission.
        applyDefaultLightIcons();

        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are rebuilt on the next onCreateView. From here until then, getBinding throws.
        this.binding = null;
    }

    /**
     * Resets MainActivity's icons with false, clearing any battery-low state that busyObserver
     * pushed while the fragment was visible.
     */
    @Override
    public void onStop() {
        super.onStop();

        FragmentActivity pactivity = getActivity();
        MainActivity parentActivity = pactivity instanceof MainActivity ?
                (MainActivity) pactivity : null;
        if (parentActivity != null) {
            parentActivity.updateMainIcons(false);
        }
    }

    /**
     * Inner class, so each instance reaches its fragment's view model. One instance is made per
     * dim button, holding that button's action and light type.
     */
    final class HoldRepeatListener extends LongPressTouchListener {
        private final LightAction action;
        private final LightType type;

        public HoldRepeatListener(
                LightAction action,
                LightType type) {
            this.action = action;
            this.type = type;
        }

        @Override
        public void onLongPress(View view, LongPressTouchListener.GuardedTimer t) {
            if (view != null) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }

            viewModelOf(LightsSectionFragment.this).doDimming(this.action, this.type, 1);

            t.scheduleAtFixedRate(new HoldRepeatTask(t, LightsSectionFragment.this, this), 500L, 500L);
        }

        @Override
        public void onRelease(View view) {
        }

        /**
         * Read by HoldRepeatAction on each repeat step.
         */
        public final LightAction getAction() {
            return this.action;
        }

        public final LightType getType() {
            return this.type;
        }

    }
}
