/*
 * Looks up the fixed set of child views of a settings screen once and keeps them in public final
 * fields, so callers avoid repeated id searches. inflate creates the hierarchy from its layout
 * resource, adds it to a parent if asked, then calls bind. bind fetches 52 children by id one
 * after another and wraps the loading view through LoadingBinding. It constructs the instance only
 * after every one of those lookups has returned non-null. Any absent id ends in a
 * NullPointerException naming that id, so a returned binding never lacks one of the looked-up
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dorvera.easyway.R;

/**
 * Holds references only: it neither inflates anything after construction nor sets listeners or
 * adapters, so callers wire behaviour through the public fields.
 */
public final class SettingsSectionBinding {
    /**
     * Private and exposed through getRootView; it is the same object bind received, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Bound from btn_reset_wifi; the field name reorders the id's words, so to find a view in the
     * layout, search by id rather than by field name.
     */
    public final Button resetWifiButton;

    public final Button shareLogsButton;

    /**
     * The ten card containers come from ids prefixed cardView_, for example cardView_myapp becomes
     * myAppCard; each must be a ConstraintLayout in the layout, or the assignment in bind throws
     * ClassCastException.
     */
    public final ConstraintLayout clusterTipsCard;

    public final ConstraintLayout enableAnalyticsCard;

    public final ConstraintLayout languageCard;

    public final ConstraintLayout logsCard;

    public final ConstraintLayout myAppCard;

    public final ConstraintLayout unitDistanceCard;

    public final ConstraintLayout unitTemperatureCard;

    public final ConstraintLayout unitVolumeGasCard;

    public final ConstraintLayout unitVolumeLiqCard;

    public final ConstraintLayout wifiResetCard;

    /**
     * Eight section icons from img_* ids, named after the card of the same section; bind requires
     * every one of them.
     */
    public final ImageView clusterTipsImage;

    public final ImageView enableAnalyticsImage;

    public final ImageView languageImage;

    public final ImageView unitDistanceImage;

    public final ImageView unitTemperatureImage;

    public final ImageView unitVolumeGasImage;

    public final ImageView unitVolumeLiqImage;

    public final ImageView wifiResetImage;

    public final ImageView ivecoLogo;

    /**
     * Labels are AppCompatTextView, not plain TextView, so the layout must declare that class or a
     * subclass under each label_* id. Nine are bound, one more than the section icons, because
     * myAppLabel has no icon of its own.
     */
    public final AppCompatTextView clusterTipsLabel;

    public final AppCompatTextView enableAnalyticsLabel;

    public final AppCompatTextView languageLabel;

    public final AppCompatTextView myAppLabel;

    public final AppCompatTextView unitDistanceLabel;

    public final AppCompatTextView unitTemperatureLabel;

    public final AppCompatTextView unitVolumeGasLabel;

    public final AppCompatTextView unitVolumeLiqLabel;

    public final AppCompatTextView wifiResetLabel;

    /**
     * Bound from language_spinner; this class sets no adapter on it or on any other spinner, so
     * the caller must supply one.
     */
    public final Spinner languageSpinner;

    /**
     * Bound from the id linearLayout3; the field drops the digit, so renaming the id in the layout
     * means editing bind, not this field.
     */
    public final LinearLayout linearLayout;

    /**
     * Not a view but the binding built by LoadingBinding.bind from the view found under the
     * loading id; reach that layout's children through this object.
     */
    public final LoadingBinding loadingView;

    public final Spinner myAppSpinner;

    /**
     * Three android.widget.Switch views from switch_cluster_tips, switch_enable_analytics and
     * switch_file_log. A SwitchCompat or material switch under these ids would fail the cast,
     * since neither extends Switch.
     */
    public final Switch clusterTipsSwitch;

    public final Switch enableAnalyticsSwitch;

    public final Switch fileLogSwitch;

    /**
     * Nine fields named after numbered ids. They are bound in the order 10, 11, 13, 14, 16, 17,
     * 18, 19 and then 9, so the number in a name does not give the lookup position.
     */
    public final TextView textView10;

    public final TextView textView11;

    public final TextView textView13;

    public final TextView textView14;

    public final TextView textView16;

    public final TextView textView17;

    public final TextView textView18;

    public final TextView textView19;

    public final TextView textView9;

    /**
     * Bound from textView_enable_analytics_1 and textView_enable_analytics_2; the field names fold
     * the underscores into camel case.
     */
    public final TextView textViewEnableAnalytics1;

    public final TextView textViewEnableAnalytics2;

    /**
     * The four unit spinners are looked up last in bind, so a missing unit_volume_liq_spinner is
     * reported only after all 51 earlier views have been found.
     */
    public final Spinner unitDistanceSpinner;

    public final Spinner unitTemperatureSpinner;

    public final Spinner unitVolumeGasSpinner;

    public final Spinner unitVolumeLiqSpinner;

    /**
     * Private, so instances come only from bind. The 53 parameters are positional, and many
     * neighbours share a type: ten ConstraintLayouts in a row, then later eleven TextViews.
     * Swapping two of them in a call still compiles but binds the wrong views, so keep this list,
     * the call in bind and the fields in the same order.
     */
    private SettingsSectionBinding(ConstraintLayout rootView, Button resetWifiButton,
            Button shareLogsButton, ConstraintLayout clusterTipsCard,
            ConstraintLayout enableAnalyticsCard, ConstraintLayout languageCard,
            ConstraintLayout logsCard, ConstraintLayout myAppCard,
            ConstraintLayout unitDistanceCard, ConstraintLayout unitTemperatureCard,
            ConstraintLayout unitVolumeGasCard, ConstraintLayout unitVolumeLiqCard,
            ConstraintLayout wifiResetCard, ImageView clusterTipsImage,
            ImageView enableAnalyticsImage, ImageView languageImage, ImageView unitDistanceImage,
            ImageView unitTemperatureImage, ImageView unitVolumeGasImage,
            ImageView unitVolumeLiqImage, ImageView wifiResetImage, ImageView ivecoLogo,
            AppCompatTextView clusterTipsLabel, AppCompatTextView enableAnalyticsLabel,
            AppCompatTextView languageLabel, AppCompatTextView myAppLabel,
            AppCompatTextView unitDistanceLabel, AppCompatTextView unitTemperatureLabel,
            AppCompatTextView unitVolumeGasLabel, AppCompatTextView unitVolumeLiqLabel,
            AppCompatTextView wifiResetLabel, Spinner languageSpinner, LinearLayout linearLayout,
            LoadingBinding loadingView, Spinner myAppSpinner, Switch clusterTipsSwitch,
            Switch enableAnalyticsSwitch, Switch fileLogSwitch, TextView textView10,
            TextView textView11, TextView textView13, TextView textView14, TextView textView16,
            TextView textView17, TextView textView18, TextView textView19, TextView textView9,
            TextView textViewEnableAnalytics1, TextView textViewEnableAnalytics2,
            Spinner unitDistanceSpinner, Spinner unitTemperatureSpinner,
            Spinner unitVolumeGasSpinner, Spinner unitVolumeLiqSpinner) {
        // Plain reference stores with no null checks; the checks live in bind, before this
        // constructor is called.
        this.rootView = rootView;
        this.resetWifiButton = resetWifiButton;
        this.shareLogsButton = shareLogsButton;
        this.clusterTipsCard = clusterTipsCard;
        this.enableAnalyticsCard = enableAnalyticsCard;
        this.languageCard = languageCard;
        this.logsCard = logsCard;
        this.myAppCard = myAppCard;
        this.unitDistanceCard = unitDistanceCard;
        this.unitTemperatureCard = unitTemperatureCard;
        this.unitVolumeGasCard = unitVolumeGasCard;
        this.unitVolumeLiqCard = unitVolumeLiqCard;
        this.wifiResetCard = wifiResetCard;
        this.clusterTipsImage = clusterTipsImage;
        this.enableAnalyticsImage = enableAnalyticsImage;
        this.languageImage = languageImage;
        this.unitDistanceImage = unitDistanceImage;
        this.unitTemperatureImage = unitTemperatureImage;
        this.unitVolumeGasImage = unitVolumeGasImage;
        this.unitVolumeLiqImage = unitVolumeLiqImage;
        this.wifiResetImage = wifiResetImage;
        this.ivecoLogo = ivecoLogo;
        this.clusterTipsLabel = clusterTipsLabel;
        this.enableAnalyticsLabel = enableAnalyticsLabel;
        this.languageLabel = languageLabel;
        this.myAppLabel = myAppLabel;
        this.unitDistanceLabel = unitDistanceLabel;
        this.unitTemperatureLabel = unitTemperatureLabel;
        this.unitVolumeGasLabel = unitVolumeGasLabel;
        this.unitVolumeLiqLabel = unitVolumeLiqLabel;
        this.wifiResetLabel = wifiResetLabel;
        this.languageSpinner = languageSpinner;
        this.linearLayout = linearLayout;
        // Stores the LoadingBinding made in bind, not the raw loading view it wraps.
        this.loadingView = loadingView;
        this.myAppSpinner = myAppSpinner;
        this.clusterTipsSwitch = clusterTipsSwitch;
        this.enableAnalyticsSwitch = enableAnalyticsSwitch;
        this.fileLogSwitch = fileLogSwitch;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView9 = textView9;
        this.textViewEnableAnalytics1 = textViewEnableAnalytics1;
        this.textViewEnableAnalytics2 = textViewEnableAnalytics2;
        this.unitDistanceSpinner = unitDistanceSpinner;
        this.unitTemperatureSpinner = unitTemperatureSpinner;
        this.unitVolumeGasSpinner = unitVolumeGasSpinner;
        this.unitVolumeLiqSpinner = unitVolumeLiqSpinner;
    }

    /**
     * Runs 52 separate searches through rootView's descendants, so call it once per inflated view
     * and keep the result rather than binding again. The lookups nest, so each runs only if every
     * earlier one succeeded. They also run in the character order of the id names, which explains
     * the placement of the numbered and underscored ids below.
     */
    public static SettingsSectionBinding bind(View rootView) {
        // id tracks the view currently being looked up, for the error message
        int id = R.id.btn_reset_wifi;

        // A rootView that is not a ViewGroup makes this first call return null, which ends in the
        // missing-view exception for btn_reset_wifi.
        Button resetWifiButton = ViewBindings.findChildViewById(rootView, R.id.btn_reset_wifi);
        if (resetWifiButton != null) {
            // Each id is assigned before its own lookup so that id names the view being searched
            // when a null appears; assigning it afterwards would report the previous view, which
            // was present.
            id = R.id.btn_share_logs;

            Button shareLogsButton = ViewBindings.findChildViewById(rootView, R.id.btn_share_logs);
            if (shareLogsButton != null) {
                id = R.id.cardView_cluster_tips;

                // The generic result is cast to the declared type at this assignment. If
                // cardView_cluster_tips exists but is, say, a CardView, a ClassCastException
                // escapes instead of the missing-view message.
                ConstraintLayout clusterTipsCard = ViewBindings.findChildViewById(rootView, R.id.cardView_cluster_tips);
                if (clusterTipsCard != null) {
                    id = R.id.cardView_enable_analytics;

                    ConstraintLayout enableAnalyticsCard = ViewBindings.findChildViewById(rootView, R.id.cardView_enable_analytics);
                    if (enableAnalyticsCard != null) {
                        id = R.id.cardView_language;

                        ConstraintLayout languageCard = ViewBindings.findChildViewById(rootView, R.id.cardView_language);
                        if (languageCard != null) {
                            id = R.id.cardView_logs;

                            ConstraintLayout logsCard = ViewBindings.findChildViewById(rootView, R.id.cardView_logs);
                            if (logsCard != null) {
                                id = R.id.cardView_myapp;

                                ConstraintLayout myAppCard = ViewBindings.findChildViewById(rootView, R.id.cardView_myapp);
                                if (myAppCard != null) {
                                    // The four unit sections follow the order distance,
                                    // temperature, gas volume, liquid volume, and their icons,
                                    // labels and spinners below repeat that order.
                                    id = R.id.cardView_unit_distance;

                                    ConstraintLayout unitDistanceCard = ViewBindings.findChildViewById(rootView, R.id.cardView_unit_distance);
                                    if (unitDistanceCard != null) {
                                        id = R.id.cardView_unit_temperature;

                                        ConstraintLayout unitTemperatureCard = ViewBindings.findChildViewById(rootView, R.id.cardView_unit_temperature);
                                        if (unitTemperatureCard != null) {
                                            id = R.id.cardView_unit_volume_gas;

                                            ConstraintLayout unitVolumeGasCard = ViewBindings.findChildViewById(rootView, R.id.cardView_unit_volume_gas);
                                            if (unitVolumeGasCard != null) {
                                                id = R.id.cardView_unit_volume_liq;

                                                ConstraintLayout unitVolumeLiqCard = ViewBindings.findChildViewById(rootView, R.id.cardView_unit_volume_liq);
                                                if (unitVolumeLiqCard != null) {
                                                    id = R.id.cardView_wifi_reset;

                                                    ConstraintLayout wifiResetCard = ViewBindings.findChildViewById(rootView, R.id.cardView_wifi_reset);
                                                    if (wifiResetCard != null) {
                                                        // Icons are searched only after all ten cards; if
                                                        // any card is missing, no img_* lookup happens.
                                                        id = R.id.img_cluster_tips;

                                                        ImageView clusterTipsImage = ViewBindings.findChildViewById(rootView, R.id.img_cluster_tips);
                                                        if (clusterTipsImage != null) {
                                                            id = R.id.img_enable_analytics;

                                                            ImageView enableAnalyticsImage = ViewBindings.findChildViewById(rootView, R.id.img_enable_analytics);
                                                            if (enableAnalyticsImage != null) {
                                                                id = R.id.img_language;

                                                                ImageView languageImage = ViewBindings.findChildViewById(rootView, R.id.img_language);
                                                                if (languageImage != null) {
                                                                    id = R.id.img_unit_distance;

                                                                    ImageView unitDistanceImage = ViewBindings.findChildViewById(rootView, R.id.img_unit_distance);
                                                                    if (unitDistanceImage != null) {
                                                                        id = R.id.img_unit_temperature;

                                                                        ImageView unitTemperatureImage = ViewBindings.findChildViewById(rootView, R.id.img_unit_temperature);
                                                                        if (unitTemperatureImage != null) {
                                                                            id = R.id.img_unit_volume_gas;

                                                                            ImageView unitVolumeGasImage = ViewBindings.findChildViewById(rootView, R.id.img_unit_volume_gas);
                                                                            if (unitVolumeGasImage != null) {
                                                                                id = R.id.img_unit_volume_liq;

                                                                                ImageView unitVolumeLiqImage = ViewBindings.findChildViewById(rootView, R.id.img_unit_volume_liq);
                                                                                if (unitVolumeLiqImage != null) {
                                                                                    id = R.id.img_wifi_reset;

                                                                                    ImageView wifiResetImage = ViewBindings.findChildViewById(rootView, R.id.img_wifi_reset);
                                                                                    if (wifiResetImage != null) {
                                                                                        id = R.id.iv_iveco_logo;

                                                                                        ImageView ivecoLogo = ViewBindings.findChildViewById(rootView, R.id.iv_iveco_logo);
                                                                                        if (ivecoLogo != null) {
                                                                                            id = R.id.label_cluster_tips;

                                                                                            // A plain TextView under a label_* id fails here,
                                                                                            // because AppCompatTextView extends TextView, not
                                                                                            // the other way round.
                                                                                            AppCompatTextView clusterTipsLabel = ViewBindings.findChildViewById(rootView, R.id.label_cluster_tips);
                                                                                            if (clusterTipsLabel != null) {
                                                                                                id = R.id.label_enable_analytics;

                                                                                                AppCompatTextView enableAnalyticsLabel = ViewBindings.findChildViewById(rootView, R.id.label_enable_analytics);
                                                                                                if (enableAnalyticsLabel != null) {
                                                                                                    id = R.id.label_language;

                                                                                                    AppCompatTextView languageLabel = ViewBindings.findChildViewById(rootView, R.id.label_language);
                                                                                                    if (languageLabel != null) {
                                                                                                        id = R.id.label_my_app;

                                                                                                        AppCompatTextView myAppLabel = ViewBindings.findChildViewById(rootView, R.id.label_my_app);
                                                                                                        if (myAppLabel != null) {
                                                                                                            id = R.id.label_unit_distance;

                                                                                                            AppCompatTextView unitDistanceLabel = ViewBindings.findChildViewById(rootView, R.id.label_unit_distance);
                                                                                                            if (unitDistanceLabel != null) {
                                                                                                                id = R.id.label_unit_temperature;

                                                                                                                AppCompatTextView unitTemperatureLabel = ViewBindings.findChildViewById(rootView, R.id.label_unit_temperature);
                                                                                                                if (unitTemperatureLabel != null) {
                                                                                                                    id = R.id.label_unit_volume_gas;

                                                                                                                    AppCompatTextView unitVolumeGasLabel = ViewBindings.findChildViewById(rootView, R.id.label_unit_volume_gas);
                                                                                                                    if (unitVolumeGasLabel != null) {
                                                                                                                        id = R.id.label_unit_volume_liq;

                                                                                                                        AppCompatTextView unitVolumeLiqLabel = ViewBindings.findChildViewById(rootView, R.id.label_unit_volume_liq);
                                                                                                                        if (unitVolumeLiqLabel != null) {
                                                                                                                            id = R.id.label_wifi_reset;

                                                                                                                            AppCompatTextView wifiResetLabel = ViewBindings.findChildViewById(rootView, R.id.label_wifi_reset);
                                                                                                                            if (wifiResetLabel != null) {
                                                                                                                                id = R.id.language_spinner;

                                                                                                                                // language_spinner comes after every label_* id
                                                                                                                                // because "lan" sorts after "lab".
                                                                                                                                Spinner languageSpinner = ViewBindings.findChildViewById(rootView, R.id.language_spinner);
                                                                                                                                if (languageSpinner != null) {
                                                                                                                                    id = R.id.linearLayout3;

                                                                                                                                    LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout3);
                                                                                                                                    if (linearLayout != null) {
                                                                                                                                        id = R.id.loading;

                                                                                                                                        // Fetched as a plain View because the class keeps a
                                                                                                                                        // LoadingBinding for it rather than the view itself.
                                                                                                                                        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading);
                                                                                                                                        if (loadingView != null) {
                                                                                                                                            // Runs before my_app_spinner is searched. If
                                                                                                                                            // LoadingBinding.bind throws, the exception leaves
                                                                                                                                            // this method at once, so views missing inside the
                                                                                                                                            // loading layout are not reported by the message
                                                                                                                                            // below.
                                                                                                                                            var binding_loadingView = LoadingBinding.bind(loadingView);

                                                                                                                                            // Set only after the wrapped binding is built, so a
                                                                                                                                            // null my_app_spinner is reported under its own
                                                                                                                                            // name, not as loading.
                                                                                                                                            id = R.id.my_app_spinner;

                                                                                                                                            Spinner myAppSpinner = ViewBindings.findChildViewById(rootView, R.id.my_app_spinner);
                                                                                                                                            if (myAppSpinner != null) {
                                                                                                                                                id = R.id.switch_cluster_tips;

                                                                                                                                                // The switch ids sort after my_app_spinner and
                                                                                                                                                // before the textView ids, which places the three
                                                                                                                                                // switches in the middle of the chain.
                                                                                                                                                Switch clusterTipsSwitch = ViewBindings.findChildViewById(rootView, R.id.switch_cluster_tips);
                                                                                                                                                if (clusterTipsSwitch != null) {
                                                                                                                                                    id = R.id.switch_enable_analytics;

                                                                                                                                                    Switch enableAnalyticsSwitch = ViewBindings.findChildViewById(rootView, R.id.switch_enable_analytics);
                                                                                                                                                    if (enableAnalyticsSwitch != null) {
                                                                                                                                                        id = R.id.switch_file_log;

                                                                                                                                                        Switch fileLogSwitch = ViewBindings.findChildViewById(rootView, R.id.switch_file_log);
                                                                                                                                                        if (fileLogSwitch != null) {
                                                                                                                                                            id = R.id.textView10;

                                                                                                                                                            TextView textView10 = ViewBindings.findChildViewById(rootView, R.id.textView10);
                                                                                                                                                            if (textView10 != null) {
                                                                                                                                                                id = R.id.textView11;

                                                                                                                                                                TextView textView11 = ViewBindings.findChildViewById(rootView, R.id.textView11);
                                                                                                                                                                if (textView11 != null) {
                                                                                                                                                                    id = R.id.textView13;

                                                                                                                                                                    TextView textView13 = ViewBindings.findChildViewById(rootView, R.id.textView13);
                                                                                                                                                                    if (textView13 != null) {
                                                                                                                                                                        id = R.id.textView14;

                                                                                                                                                                        TextView textView14 = ViewBindings.findChildViewById(rootView, R.id.textView14);
                                                                                                                                                                        if (textView14 != null) {
                                                                                                                                                                            id = R.id.textView16;

                                                                                                                                                                            TextView textView16 = ViewBindings.findChildViewById(rootView, R.id.textView16);
                                                                                                                                                                            if (textView16 != null) {
                                                                                                                                                                                id = R.id.textView17;

                                                                                                                                                                                TextView textView17 = ViewBindings.findChildViewById(rootView, R.id.textView17);
                                                                                                                                                                                if (textView17 != null) {
                                                                                                                                                                                    id = R.id.textView18;

                                                                                                                                                                                    TextView textView18 = ViewBindings.findChildViewById(rootView, R.id.textView18);
                                                                                                                                                                                    if (textView18 != null) {
                                                                                                                                                                                        id = R.id.textView19;

                                                                                                                                                                                        TextView textView19 = ViewBindings.findChildViewById(rootView, R.id.textView19);
                                                                                                                                                                                        if (textView19 != null) {
                                                                                                                                                                                            id = R.id.textView9;

                                                                                                                                                                                            // textView9 follows textView19 because the ids are
                                                                                                                                                                                            // compared by character and '1' sorts before '9'.
                                                                                                                                                                                            // For example, a layout lacking both textView13 and
                                                                                                                                                                                            // textView9 is reported as missing textView13.
                                                                                                                                                                                            TextView textView9 = ViewBindings.findChildViewById(rootView, R.id.textView9);
                                                                                                                                                                                            if (textView9 != null) {
                                                                                                                                                                                                id = R.id.textView_enable_analytics_1;

                                                                                                                                                                                                // textView_enable_analytics_1 comes after textView9
                                                                                                                                                                                                // because the underscore sorts after every digit.
                                                                                                                                                                                                TextView textViewEnableAnalytics1 = ViewBindings.findChildViewById(rootView, R.id.textView_enable_analytics_1);
                                                                                                                                                                                                if (textViewEnableAnalytics1 != null) {
                                                                                                                                                                                                    id = R.id.textView_enable_analytics_2;

                                                                                                                                                                                                    TextView textViewEnableAnalytics2 = ViewBindings.findChildViewById(rootView, R.id.textView_enable_analytics_2);
                                                                                                                                                                                                    if (textViewEnableAnalytics2 != null) {
                                                                                                                                                                                                        id = R.id.unit_distance_spinner;

                                                                                                                                                                                                        // The unit spinners close the chain because the
                                                                                                                                                                                                        // unit_ ids sort after every textView id.
                                                                                                                                                                                                        Spinner unitDistanceSpinner = ViewBindings.findChildViewById(rootView, R.id.unit_distance_spinner);
                                                                                                                                                                                                        if (unitDistanceSpinner != null) {
                                                                                                                                                                                                            id = R.id.unit_temperature_spinner;

                                                                                                                                                                                                            Spinner unitTemperatureSpinner = ViewBindings.findChildViewById(rootView, R.id.unit_temperature_spinner);
                                                                                                                                                                                                            if (unitTemperatureSpinner != null) {
                                                                                                                                                                                                                id = R.id.unit_volume_gas_spinner;

                                                                                                                                                                                                                Spinner unitVolumeGasSpinner = ViewBindings.findChildViewById(rootView, R.id.unit_volume_gas_spinner);
                                                                                                                                                                                                                if (unitVolumeGasSpinner != null) {
                                                                                                                                                                                                                    id = R.id.unit_volume_liq_spinner;

                                                                                                                                                                                                                    // Last lookup: reaching the return below means all
                                                                                                                                                                                                                    // 52 views were found.
                                                                                                                                                                                                                    Spinner unitVolumeLiqSpinner = ViewBindings.findChildViewById(rootView, R.id.unit_volume_liq_spinner);
                                                                                                                                                                                                                    if (unitVolumeLiqSpinner != null) {
                                                                                                                                                                                                                        // Only here is rootView cast, so a root that is not
                                                                                                                                                                                                                        // a ConstraintLayout passes every lookup and then
                                                                                                                                                                                                                        // fails with ClassCastException.
                                                                                                                                                                                                                        // binding_loadingView, not the raw loading view,
                                                                                                                                                                                                                        // fills the LoadingBinding parameter.
                                                                                                                                                                                                                        return new SettingsSectionBinding((ConstraintLayout) rootView, resetWifiButton,
                                                                                                                                                                                                                                shareLogsButton, clusterTipsCard, enableAnalyticsCard,
                                                                                                                                                                                                                                languageCard, logsCard, myAppCard, unitDistanceCard,
                                                                                                                                                                                                                                unitTemperatureCard, unitVolumeGasCard, unitVolumeLiqCard,
                                                                                                                                                                                                                                wifiResetCard, clusterTipsImage, enableAnalyticsImage,
                                                                                                                                                                                                                                languageImage, unitDistanceImage, unitTemperatureImage,
                                                                                                                                                                                                                                unitVolumeGasImage, unitVolumeLiqImage, wifiResetImage,
                                                                                                                                                                                                                                ivecoLogo, clusterTipsLabel, enableAnalyticsLabel,
                                                                                                                                                                                                                                languageLabel, myAppLabel, unitDistanceLabel,
                                                                                                                                                                                                                                unitTemperatureLabel, unitVolumeGasLabel, unitVolumeLiqLabel,
                                                                                                                                                                                                                                wifiResetLabel, languageSpinner, linearLayout,
                                                                                                                                                                                                                                binding_loadingView, myAppSpinner, clusterTipsSwitch,
                                                                                                                                                                                                                                enableAnalyticsSwitch, fileLogSwitch, textView10,
                                                                                                                                                                                                                                textView11, textView13, textView14,
                                                                                                                                                                                                                                textView16, textView17, textView18,
                                                                                                                                                                                                                                textView19, textView9, textViewEnableAnalytics1,
                                                                                                                                                                                                                                textViewEnableAnalytics2, unitDistanceSpinner, unitTemperatureSpinner,
                                                                                                                                                                                                                                unitVolumeGasSpinner, unitVolumeLiqSpinner);
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returns null, and id names the view searched at that moment.
        // Example: if img_language is missing but everything before it is present, the chain stops
        // after the two buttons, the ten cards and two icons, and the name is img_language.
        // getResourceName returns the full package:type/entry form of that id.
        var missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // null binding and need not check for one.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * root may be null only when attachToRoot is false; a null root gives the inflater no parent
     * from which to build the top view's layout params.
     */
    public static SettingsSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // false is passed on purpose: with true the inflater returns root instead of the new view,
        // and bind would then search and cast the parent rather than this layout.
        var view = inflater.inflate(R.layout.fragment_settings_section, root, false);
        // The view is added to root before bind runs, so if bind throws, the view stays in root
        // even though no binding is returned.
        if (attachToRoot) {
            root.addView(view);
        }
        // Returns whatever bind produces for the new view, so inflate throws in every case where
        // bind does.
        return bind(view);
    }

    /**
     * Returns the same view that inflate created or bind was given; use it to place the whole
     * screen, since the fields reach only its children.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }
}
