/*
 * Runs a settings screen with spinners for the preferred app shortcut, the language and four
 * measure units, switches for cluster tips, analytics and file logging, and a reset button guarded
 * by a confirmation dialog. onCreate hands the view model to the base class, onCreateView inflates
 * the binding and fills every adapter, and onActivityCreated subscribes observers that keep
 * switches and the app list in step with view model LiveData. A single onItemSelected callback
 * serves all six spinners, tells them apart by comparing the AdapterView with each binding field,
 * and writes the choice to Storage preferences, MeasureUnitPrefs or the session locale. The
 * binding exists only between onCreateView and onDestroyView, so getBinding must not run outside
 * that window.
 */
package meltaren.reply.eu.section_fragments.settings;

import session.AppSession;

import survey.SurveyManager;

import app.units.MeasureUnitPrefs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStoreOwner;

import app.dialogs.DialogMessage;
import app.dialogs.MessageDialog;

import com.dorvera.easyway.R;

import j1.Navigation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.fragment.HiltBaseFragment;

import app.ui.binding.SettingsSectionBinding;

import app.logging.FileLoggingTree;
import app.logging.LogSettings;
import app.logging.LogTarget;

import meltaren.reply.eu.SUPApplication;
import meltaren.reply.eu.enums.AvailableMyApps;
import meltaren.reply.eu.enums.SettingsMeasureUnit;
import meltaren.reply.eu.middlewares.MpmNetwork;
import meltaren.reply.eu.models.bem.BemConfig;
import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.help.utils.LocaleUtils;
import meltaren.reply.eu.view_models.mya.SettingsViewModel;

import logging.Logger;

import app.prefs.Storage;

import com.dorvera.moblibexcomgateway.wifi.EcgConfig;

/**
 * The fragment is itself the spinner selection listener and the dialog listener, so spinner picks
 * arrive in onItemSelected and dialog button presses in onPositive and onNegative, where they are
 * told apart by dialog tag.
 */
public final class SettingsSectionFragment extends HiltBaseFragment implements AdapterView.OnItemSelectedListener, MessageDialog.MessageDialogListener {
    /**
     * Only myAppAdapter is changed after creation, by populateMyAppSpinner and updateAnsItem; the
     * other adapters are assigned once in onCreateView.
     */
    private ArrayAdapter<String> languageAdapter, myAppAdapter, distanceAdapter, temperatureAdapter, volumeAdapter, massAdapter;
    /**
     * Maps each app spinner position to the enum shown there and is rebuilt by every
     * populateMyAppSpinner call; onItemSelected reads it with MapsKt.getValue, which throws
     * NoSuchElementException for a position that has no entry.
     */
    private final Map<Integer, AvailableMyApps> myAppIndexMap = new LinkedHashMap<>();
    /**
     * Computed once per fragment instance on the first getLanguageList call; each pair's first
     * value is the label shown in the spinner and its second is the code compared against
     * "language_COUNTRY" strings.
     */
    private final Lazy<List<Pair<String, String>>> languageListLazy = LazyKt.lazy(new Function0<List<Pair<String, String>>>() {
        @Override
        public final List<Pair<String, String>> invoke() {
            return LocaleUtils.instance.getSortedLocaleNames();
        }
    });
    /**
     * Null before onCreateView and after onDestroyView.
     */
    private SettingsSectionBinding binding;

    public SettingsSectionFragment() {
        Function0<Fragment> ownerProducer = () -> this;
        // The owner producer returns this fragment, so the view model lives in the fragment's own
        // ViewModelStore and is resolved lazily on the first getSettingsViewModel call.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                () -> ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore(), this::getDefaultViewModelCreationExtras, null);
        // Each observer is created once and forwards to a static update method with this fragment,
        // so observeLiveData can register the same instances every time a view is created.
        this.loadingObserver = bool -> updateLoading(this, bool);
        this.clusterEnabledObserver = bool -> updateClusterEnabled(this, bool);
        this.clusterStateObserver = bool -> updateClusterSwitch(this, bool);
        this.bemConfigObserver = bemConfig -> updateBemConfig(this, bemConfig);
        this.logTargetObserver = logTarget -> updateLogTarget(this, logTarget);
        this.ansEnabledObserver = bool -> updateAnsItem(this, bool);
    }

    /**
     * A false flag removes the entry whose text equals the localized ANS title; true leaves the
     * list unchanged, and a null Boolean would throw on unboxing.
     */
    private static void updateAnsItem(SettingsSectionFragment settingsSectionFragment, Boolean bool) {
        if (!bool.booleanValue()) {
            ArrayAdapter<String> adapter = settingsSectionFragment.myAppAdapter;
            adapter.remove(settingsSectionFragment.getString(R.string.ans_section_title));
        }
    }

    /**
     * checkNotNull throws if this runs while binding is null, that is before onCreateView or after
     * onDestroyView.
     */
    private SettingsSectionBinding getBinding() {
        SettingsSectionBinding settingsSectionBinding = this.binding;
        Intrinsics.checkNotNull(settingsSectionBinding);
        return settingsSectionBinding;
    }

    private List<Pair<String, String>> getLanguageList() {
        return (List) this.languageListLazy.getValue();
    }

    /**
     * Defaults to the NONE name when the key is absent; a stored name that matches no enum
     * constant is logged and mapped to NONE, so the result is never null.
     */
    private AvailableMyApps getSavedMyApp() {
        String string = Storage.INSTANCE.getPreferences().getString(Storage.PrefKey.MY_APP.getKey(), AvailableMyApps.NONE.name());
        AvailableMyApps availableMyApps;
        if (string == null) {
            availableMyApps = null;
        } else {
            try {
                availableMyApps = AvailableMyApps.valueOf(string);
            } catch (IllegalArgumentException e10) {
                Logger.error(e10);
                availableMyApps = AvailableMyApps.NONE;
            }
        }
        return availableMyApps == null ? AvailableMyApps.NONE : availableMyApps;
    }

    /**
     * Starts from every AvailableMyApps value in enum order and drops each of the four apps whose
     * capability flag the config reports as absent; for example, with only hasMedia false, MEDIA
     * is removed and every later entry moves up one position.
     */
    private void populateMyAppSpinner(BemConfig bemConfig) {
        List<AvailableMyApps> apps = ArraysKt.toMutableList(AvailableMyApps.values());
        if (!bemConfig.getHasMedia()) {
            apps.remove(AvailableMyApps.MEDIA);
        }
        if (!bemConfig.getHasVent()) {
            apps.remove(AvailableMyApps.VENTILATION);
        }
        if (!bemConfig.getHasCooler()) {
            apps.remove(AvailableMyApps.COOLER);
        }
        if (!bemConfig.getHasHeater()) {
            apps.remove(AvailableMyApps.HEATER);
        }
        // Cleared first so positions from an earlier, longer list cannot survive when the new list
        // is shorter.
        this.myAppIndexMap.clear();
        int i = 0;
        // Position i here matches position i in the adapter filled below, because both loops walk
        // the same apps list in the same order.
        for (Object next : apps) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            AvailableMyApps availableMyApps = (AvailableMyApps) next;
            this.myAppIndexMap.put(Integer.valueOf(i), availableMyApps);
            // getSavedMyApp re-reads preferences on each pass; if the saved app was filtered out,
            // no selection call is made.
            if (availableMyApps == getSavedMyApp()) {
                getBinding().myAppSpinner.setSelection(i);
            }
            i = i2;
        }
        // The adapter is emptied and refilled with localized labels in map order, then
        // notifyDataSetChanged redraws the spinner.
        ArrayAdapter<String> adapter = this.myAppAdapter;
        adapter.clear();
        ArrayAdapter<String> adapter2 = this.myAppAdapter;
        Collection<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(apps, 10));
        Iterator it = apps.iterator();
        while (it.hasNext()) {
            arrayList.add(AppUtilsKt.getAppString(((AvailableMyApps) it.next()).getResId()));
        }
        adapter2.addAll(CollectionsKt.toList(arrayList));
        ArrayAdapter<String> adapter3 = this.myAppAdapter;
        adapter3.notifyDataSetChanged();
    }

    /**
     * Uses enum ordinals as spinner positions, the same mapping onItemSelected applies in reverse
     * with values()[i], so each unit adapter must list its labels in enum declaration order.
     */
    private void selectUnitSpinners() {
        MeasureUnitPrefs measureUnitPrefs = MeasureUnitPrefs.INSTANCE;
        getBinding().unitDistanceSpinner.setSelection(measureUnitPrefs.getDistanceUnit().ordinal());
        getBinding().unitTemperatureSpinner.setSelection(measureUnitPrefs.getTemperatureUnit().ordinal());
        getBinding().unitVolumeLiqSpinner.setSelection(measureUnitPrefs.getVolumeUnit().ordinal());
        getBinding().unitVolumeGasSpinner.setSelection(measureUnitPrefs.getMassUnit().ordinal());
    }

    /**
     * A null value disables and unchecks the switch; a non-null value enables it and sets checked
     * to that value, with unit only recording whether the non-null branch ran.
     */
    private static void updateClusterSwitch(SettingsSectionFragment settingsSectionFragment, Boolean bool) {
        Switch switchR = settingsSectionFragment.getBinding().clusterTipsSwitch;
        Unit unit = null;
        // setChecked here also fires the switch's change listener, which ignores it because the
        // button is not pressed.
        if (bool != null) {
            boolean z = false;
            boolean booleanValue = bool.booleanValue();
            switchR.setEnabled(true);
            if (booleanValue) {
                z = true;
            }
            switchR.setChecked(z);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            switchR.setEnabled(false);
            switchR.setChecked(false);
        }
    }

    private static void updateBemConfig(SettingsSectionFragment settingsSectionFragment, BemConfig bemConfig) {
        // Falls back to the stored config so the app list is always rebuilt, even when the
        // LiveData holds null.
        if (bemConfig == null) {
            bemConfig = Storage.INSTANCE.getBemConfig();
        }
        settingsSectionFragment.populateMyAppSpinner(bemConfig);
    }

    /**
     * Both the cluster switch and the reset button are enabled only for Boolean.TRUE; false and
     * null disable both.
     */
    private static void updateClusterEnabled(SettingsSectionFragment settingsSectionFragment, Boolean bool) {
        settingsSectionFragment.getBinding().clusterTipsSwitch.setEnabled(Intrinsics.areEqual(bool, Boolean.TRUE));
        boolean z = false;
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            z = true;
        }
        settingsSectionFragment.getBinding().resetWifiButton.setEnabled(z);
    }

    /**
     * The loading view is shown or hidden from the flag; a null value would throw on unboxing.
     */
    private static void updateLoading(SettingsSectionFragment settingsSectionFragment, Boolean bool) {
        View layout = settingsSectionFragment.getBinding().loadingView.getRoot();
        AppUtilsKt.setVisibilityStateDefault$default(layout, bool.booleanValue(), false, 2, (Object) null);
    }

    /**
     * The switch is checked and the share button enabled only for FILE; any other target, or null,
     * clears both. A changed check state fires onLogTargetChanged, which sets the target the
     * observer just reported.
     */
    private static void updateLogTarget(SettingsSectionFragment settingsSectionFragment, LogTarget logTarget) {
        settingsSectionFragment.getBinding().fileLogSwitch.setChecked(logTarget == LogTarget.FILE);
        settingsSectionFragment.getBinding().shareLogsButton.setEnabled(logTarget == LogTarget.FILE);
    }

    /**
     * updateClusterSwitch calls setChecked whenever the state LiveData changes; without the
     * isPressed check that programmatic change would toggle the state again and feed back into the
     * observer.
     */
    private static void onClusterSwitchChanged(SettingsSectionFragment settingsSectionFragment, CompoundButton compoundButton, boolean z) {
        // Only user-initiated changes toggle the cluster state
        if (compoundButton.isPressed()) {
            ((SettingsViewModel) settingsSectionFragment.getViewModel()).toggleClusterSwitch();
        }
    }

    /**
     * Nothing is reset here; onPositive matches the RESET_PCM_DIALOG tag and calls resetPcm only
     * after the user confirms.
     */
    private static void onResetPcmClicked(SettingsSectionFragment settingsSectionFragment, View view) {
        settingsSectionFragment.showDialog(MessageDialog.Companion.newInstance(R.string.vei_reset_title, new DialogMessage.ResourceBody(R.string.vei_reset_desc), R.string.confirm, R.string.cancel, null), "RESET_PCM_DIALOG");
    }

    /**
     * Passes the new checked state straight to the view model; there is no isPressed filter, so
     * any programmatic setChecked after the listener is attached would also reach the view model.
     */
    private static void onAnalyticsSwitchChanged(SettingsSectionFragment settingsSectionFragment, CompoundButton compoundButton, boolean z) {
        ((SettingsViewModel) settingsSectionFragment.getViewModel()).toggleAnalyticsSwitch(z);
    }

    /**
     * A checked switch selects FILE and an unchecked one LOGCAT; no fragment state is needed.
     */
    private static void onLogTargetChanged(CompoundButton compoundButton, boolean z) {
        LogSettings.instance.setTarget(z ? LogTarget.FILE : LogTarget.LOGCAT);
    }

    private static void onShareLogsClicked(SettingsSectionFragment settingsSectionFragment, View view) {
        settingsSectionFragment.shareLogs();
    }

    /**
     * Shares the log file through a chooser; if the URI cannot be built, nothing is started.
     */
    private void shareLogs() {
        Uri uri;
        try {
            // Falls back to the application context when the fragment is detached and getContext
            // returns null.
            Context context = getContext();
            if (context == null) {
                context = SUPApplication.Companion.getAppContext();
            }
            // FileProvider throws IllegalArgumentException when the file is not under a path
            // configured for that authority; the catch below turns that into a null URI.
            uri = FileProvider.getUriForFile(context, "com.dorvera.easyway.fileprovider", FileLoggingTree.Companion.getLogFile());
        } catch (IllegalArgumentException e10) {
            e10.printStackTrace();
            uri = null;
        }
        if (uri != null) {
            // ACTION_SEND with a text MIME type and the URI in EXTRA_STREAM lets any app that
            // accepts text attachments receive the file.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/*");
            intent.putExtra("android.intent.extra.STREAM", uri);
            startActivity(Intent.createChooser(intent, "Invia i log tramite:"));
        }
    }

    /**
     * These observers are registered against the view lifecycle owner in observeLiveData, so
     * LiveData drops them when the view is destroyed and they never touch a null binding.
     */
    private final Observer<Boolean> ansEnabledObserver;

    private final Observer<BemConfig> bemConfigObserver;

    private final Observer<Boolean> clusterEnabledObserver;

    private final Observer<Boolean> clusterStateObserver;

    private final Observer<LogTarget> logTargetObserver;

    private final Observer<Boolean> loadingObserver;

    /**
     * Resolved in onCreate through getSettingsViewModel; later code reaches the same instance
     * through the base class getViewModel.
     */
    private final Lazy viewModelLazy;

    private final SettingsViewModel getSettingsViewModel() {
        return (SettingsViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Uses getViewLifecycleOwner, which is valid only once a view exists; onActivityCreated runs
     * after onCreateView, so that condition holds when this is called.
     */
    private final void observeLiveData() {
        ((SettingsViewModel) getViewModel()).getClusterSwitchState().observe(getViewLifecycleOwner(), this.clusterStateObserver);
        ((SettingsViewModel) getViewModel()).getClusterEnabled().observe(getViewLifecycleOwner(), this.clusterEnabledObserver);
        ((SettingsViewModel) getViewModel()).getBemConfigLive().observe(getViewLifecycleOwner(), this.bemConfigObserver);
        ((SettingsViewModel) getViewModel()).getStatusLive().observe(getViewLifecycleOwner(), this.logTargetObserver);
        ((SettingsViewModel) getViewModel()).getFeatureEnabledLive().observe(getViewLifecycleOwner(), this.ansEnabledObserver);
    }

    /**
     * Both the reset confirmation and the reset-failed dialog lead to resetPcm when the positive
     * button is pressed; any other tag, or a null tag, does nothing.
     */
    @Override
    public void onPositive(DialogFragment dialogFragment) {
        String tag2 = dialogFragment.getTag();
        if (tag2 != null) {
            // The hash switch only narrows the candidates; the equals check in each case confirms
            // the exact tag before the break reaches resetPcm.
            switch (tag2.hashCode()) {
                case -577695307:
                    if (!tag2.equals("RESET_PCM_FAILED_DIALOG")) {
                        return;
                    }
                    break;
                case 1098006909:
                    if (!tag2.equals("RESET_PCM_DIALOG")) {
                        return;
                    }
                    break;
                default:
                    return;
            }
            ((SettingsViewModel) getViewModel()).resetPcm();
        }
    }

    /**
     * Cancelling either dialog needs no action beyond its own dismissal.
     */
    @Override
    public void onNegative(DialogFragment dialogFragment) {
    }

    /**
     * Observers are attached here, after onCreateView, so the binding they update is already set.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        observeBaseViewModel();
        observeLiveData();
    }

    /**
     * The view model must be handed to the base class before onCreateView, which reads the
     * analytics flag through getViewModel.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setViewModel(getSettingsViewModel());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        this.binding = SettingsSectionBinding.inflate(layoutInflater, viewGroup, false);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireContext(), R.layout.settings_spinner_item, new ArrayList<>());
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        getBinding().myAppSpinner.setAdapter(arrayAdapter);
        getBinding().myAppSpinner.setOnItemSelectedListener(this);
        Unit unit = Unit.INSTANCE;
        this.myAppAdapter = arrayAdapter;
        // When the network is connected the list is left empty here and is filled once
        // bemConfigObserver delivers a config; when it is not connected, the stored config is used
        // at once.
        if (!MpmNetwork.INSTANCE.isConnected()) {
            populateMyAppSpinner(Storage.INSTANCE.getBemConfig());
        }
        Context requireContext = requireContext();
        Iterable<Pair<String, String>> languageList = getLanguageList();
        Collection<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(languageList, 10));
        for (Pair<String, String> pair : languageList) {
            arrayList.add((String) pair.getFirst());
        }
        ArrayAdapter arrayAdapter2 = new ArrayAdapter(requireContext, R.layout.settings_spinner_item, CollectionsKt.toList(arrayList));
        arrayAdapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        getBinding().languageSpinner.setAdapter(arrayAdapter2);
        getBinding().languageSpinner.setOnItemSelectedListener(this);
        // Searches for the session locale's code, built as the language plus "_" and the country
        // when the country is non-empty, for example "en" and "GB" give "en_GB"; if no pair's
        // second value matches, i ends at -1.
        Iterator<Pair<String, String>> it = getLanguageList().iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            Locale locale = AppSession.session.getLocaleHolder().getLocale();
            String language = locale.getLanguage();
            CharSequence country = locale.getCountry();
            boolean z = true;
            if (country.length() <= 0) {
                z = false;
            }
            if (z) {
                language = language + "_" + country;
            }
            if (Intrinsics.areEqual((String) it.next().getSecond(), language)) {
                break;
            }
            i++;
        }
        getBinding().languageSpinner.setSelection(i);
        Unit unit2 = Unit.INSTANCE;
        this.languageAdapter = arrayAdapter2;
        Context requireContext2 = requireContext();
        // Each unit spinner shows the formatted string of the resource id stored as the map value,
        // in the map's iteration order.
        Map<SettingsMeasureUnit.Distance, Integer> distanceResMap = SettingsMeasureUnit.Distance.Companion.getResMap();
        Collection<String> arrayList2 = new ArrayList<>(distanceResMap.size());
        for (Object next : distanceResMap.entrySet()) {
            Context requireContext3 = requireContext();
            arrayList2.add(AppUtilsKt.getFormattedString(requireContext3, ((Number) ((Map.Entry) next).getValue()).intValue()));
        }
        ArrayAdapter arrayAdapter3 = new ArrayAdapter(requireContext2, R.layout.settings_spinner_item, CollectionsKt.toList(arrayList2));
        arrayAdapter3.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        getBinding().unitDistanceSpinner.setAdapter(arrayAdapter3);
        getBinding().unitDistanceSpinner.setOnItemSelectedListener(this);
        Unit unit3 = Unit.INSTANCE;
        this.distanceAdapter = arrayAdapter3;
        Context requireContext4 = requireContext();
        Map<SettingsMeasureUnit.Temperature, Integer> temperatureResMap = SettingsMeasureUnit.Temperature.Companion.getResMap();
        Collection<String> arrayList3 = new ArrayList<>(temperatureResMap.size());
        for (Object next2 : temperatureResMap.entrySet()) {
            Context requireContext5 = requireContext();
            arrayList3.add(AppUtilsKt.getFormattedString(requireContext5, ((Number) ((Map.Entry) next2).getValue()).intValue()));
        }
        ArrayAdapter arrayAdapter4 = new ArrayAdapter(requireContext4, R.layout.settings_spinner_item, CollectionsKt.toList(arrayList3));
        arrayAdapter4.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        getBinding().unitTemperatureSpinner.setAdapter(arrayAdapter4);
        getBinding().unitTemperatureSpinner.setOnItemSelectedListener(this);
        Unit unit4 = Unit.INSTANCE;
        this.temperatureAdapter = arrayAdapter4;
        Context requireContext6 = requireContext();
        Map<SettingsMeasureUnit.Volume, Integer> volumeResMap = SettingsMeasureUnit.Volume.Companion.getResMap();
        Collection<String> arrayList4 = new ArrayList<>(volumeResMap.size());
        for (Object next3 : volumeResMap.entrySet()) {
            Context requireContext7 = requireContext();
            arrayList4.add(AppUtilsKt.getFormattedString(requireContext7, ((Number) ((Map.Entry) next3).getValue()).intValue()));
        }
        Spinner volumeSpinner = getBinding().unitVolumeLiqSpinner;
        ArrayAdapter arrayAdapter5 = new ArrayAdapter(requireContext6, R.layout.settings_spinner_item, CollectionsKt.toList(arrayList4));
        arrayAdapter5.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        volumeSpinner.setAdapter(arrayAdapter5);
        volumeSpinner.setOnItemSelectedListener(this);
        Unit unit5 = Unit.INSTANCE;
        this.volumeAdapter = arrayAdapter5;
        Context requireContext8 = requireContext();
        Map<SettingsMeasureUnit.Mass, Integer> massResMap = SettingsMeasureUnit.Mass.Companion.getResMap();
        Collection<String> arrayList5 = new ArrayList<>(massResMap.size());
        for (Object next4 : massResMap.entrySet()) {
            Context requireContext9 = requireContext();
            arrayList5.add(AppUtilsKt.getFormattedString(requireContext9, ((Number) ((Map.Entry) next4).getValue()).intValue()));
        }
        ArrayAdapter arrayAdapter6 = new ArrayAdapter(requireContext8, R.layout.settings_spinner_item, CollectionsKt.toList(arrayList5));
        arrayAdapter6.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        getBinding().unitVolumeGasSpinner.setAdapter(arrayAdapter6);
        getBinding().unitVolumeGasSpinner.setOnItemSelectedListener(this);
        Unit unit6 = Unit.INSTANCE;
        this.massAdapter = arrayAdapter6;
        // Runs after all four unit adapters are attached, because setSelection needs items to
        // select; the resulting onItemSelected calls store the same units again.
        selectUnitSpinners();
        getBinding().clusterTipsSwitch.setOnCheckedChangeListener((compoundButton, z) -> onClusterSwitchChanged(this, compoundButton, z));
        getBinding().resetWifiButton.setOnClickListener(view -> onResetPcmClicked(this, view));
        // The saved flag is applied before the listener is attached, so restoring it does not call
        // toggleAnalyticsSwitch.
        getBinding().enableAnalyticsSwitch.setChecked(((SettingsViewModel) getViewModel()).getAnalyticsFlag().get());
        getBinding().enableAnalyticsSwitch.setOnCheckedChangeListener((compoundButton, z) -> onAnalyticsSwitchChanged(this, compoundButton, z));
        ConstraintLayout constraintLayout = getBinding().logsCard;
        AppUtilsKt.setVisibilityStateDefault$default(constraintLayout, EcgConfig.INSTANCE.getAreLogsEnabled() & false, false, 2, (Object) null);
        getBinding().fileLogSwitch.setOnCheckedChangeListener((compoundButton, z) -> onLogTargetChanged(compoundButton, z));
        getBinding().shareLogsButton.setOnClickListener(view -> onShareLogsClicked(this, view));
        ConstraintLayout root = getBinding().getRootView();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((SettingsViewModel) getViewModel()).getAnalyticsEnabled().set(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; LiveData has already removed the
        // observers that used them.
        this.binding = null;
    }

    /**
     * Fires for programmatic selections as well as user picks, so every branch must tolerate
     * receiving the value that is already stored.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        if (Intrinsics.areEqual(adapterView, getBinding().myAppSpinner)) {
            // The position is looked up in myAppIndexMap, not in the adapter, and the enum name is
            // stored under the MY_APP key.
            AvailableMyApps selectedApp = (AvailableMyApps) MapsKt.getValue(this.myAppIndexMap, i);
            SharedPreferences.Editor edit = Storage.INSTANCE.getPreferences().edit();
            edit.putString(Storage.PrefKey.MY_APP.getKey(), selectedApp.name());
            edit.apply();
        } else if (Intrinsics.areEqual(adapterView, getBinding().languageSpinner)) {
            String str = (String) ((Pair) getLanguageList().get(i)).getSecond();
            // Splits the code on "_": "en_GB" gives two parts and Locale("en", "GB"), while "en"
            // gives one part and Locale("en").
            List parts = StringsKt.split(str, new String[]{"_"}, false, 0);
            Locale locale = parts.size() == 2 ? new Locale((String) parts.get(0), (String) parts.get(1)) : new Locale((String) parts.get(0));
            // Without this guard the initial setSelection in onCreateView would report the current
            // locale, and the recreate below would then run again in a loop.
            if (!((SettingsViewModel) getViewModel()).isSameLocale(locale, AppSession.session.getLocaleHolder().getLocale())) {
                AppSession.session.getLocaleHolder().setLocale(SUPApplication.Companion.getAppContext(), locale);
                Logger.tag("Lingver").debug("Current locale -> %s", AppSession.session.getLocaleHolder().getLocale());
                ((SettingsViewModel) getViewModel()).deleteAndGetLabelList();
                SurveyManager.INSTANCE.updateLocale(str);
                // The label list is reset and the survey locale updated first; then the home
                // destination and everything above it are popped and the activity is recreated so
                // screens reload under the new locale.
                Navigation.findNavController(this).popBackStack(R.id.homeSectionFragment, true);
                requireActivity().recreate();
            }
        } else if (Intrinsics.areEqual(adapterView, getBinding().unitDistanceSpinner)) {
            // values()[i] requires the spinner position to equal the enum ordinal, the same
            // mapping that selectUnitSpinners uses.
            MeasureUnitPrefs.INSTANCE.setDistanceUnit(SettingsMeasureUnit.Distance.values()[i]);
        } else if (Intrinsics.areEqual(adapterView, getBinding().unitTemperatureSpinner)) {
            MeasureUnitPrefs.INSTANCE.setTemperatureUnit(SettingsMeasureUnit.Temperature.values()[i]);
        } else if (Intrinsics.areEqual(adapterView, getBinding().unitVolumeLiqSpinner)) {
            MeasureUnitPrefs.INSTANCE.setVolumeUnit(SettingsMeasureUnit.Volume.values()[i]);
        } else if (Intrinsics.areEqual(adapterView, getBinding().unitVolumeGasSpinner)) {
            MeasureUnitPrefs.INSTANCE.setMassUnit(SettingsMeasureUnit.Mass.values()[i]);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
