/*
 * Login screen. onCreate inflates the layout, wires each button to a static handler that forwards
 * to the LoginViewModel, and installs that view model as the activity's view model. It then
 * subscribes to the view model's LiveData streams for loading, connection, navigation and
 * forgot-password state. The view model comes from a ViewModelLazy fed by the store and factory
 * providers, so it is created on first read. Navigation events launch the target activity only
 * while the view model's guest flag is unset. Dialog yes/no callbacks either create a guest user
 * or report the refusal to analytics, and back closes the help overlay first.
 */
package meltaren.reply.eu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import analytics.AnalyticsManager;

import app.ui.binding.WelcomeActivityBinding;
import app.ui.binding.WelcomeContentBinding;

import ui.dialog.ConfirmDialogFragment;

import kotlin.Lazy;
import kotlin.Pair;

import fb.g_2;

import logging.Logger;

import app.login.LoginFragment;

import app.prefs.Storage;

import rb.n_2;

import meltaren.reply.eu.PairingWizardActivity;
import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.help.utils.HelpManager;
import meltaren.reply.eu.view_models.auth.LoginViewModel;

public final class WelcomeActivity extends WelcomeActivityBase<LoginViewModel> implements ConfirmDialogFragment.Listener {
    /**
     * Inflated in onCreate; every handler and observer below dereferences it, so none may run
     * before onCreate sets it.
     */
    private WelcomeActivityBinding binding;
    private boolean disclaimerAccepted;

    /**
     * Login view model, created on first use
     */
    private final Lazy<LoginViewModel> loginViewModel = new ViewModelLazy<>(rb.c0_2.b(LoginViewModel.class),
            new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));

    /**
     * Returns view model
     *
     * @return Returns view model
     */
    private LoginViewModel getLoginViewModel() {
        return loginViewModel.getValue();
    }

    /**
     * If was click on login button
     *
     * @param activity Welcome activity
     * @param v        View
     */
    private static void onLoginClick(WelcomeActivity activity, View v) {
        AppUtilsKt.hideKeyboard(activity);
        activity.getViewModel().doLogin(activity);
    }

    /**
     * If was click on register pick
     *
     * @param activity Welcome activity
     * @param v        View
     */
    private static void onRegisterClick(WelcomeActivity activity, View v) {
        activity.startActivity(new Intent(activity, RegistrationActivity.class));
    }

    /**
     * If was click on forgot password pick
     *
     * @param activity Welcome activity
     * @param v        View
     */
    private static void onForgotPasswordClick(WelcomeActivity activity, View v) {
        LoginFragment.Companion.newInstance().show(activity.getSupportFragmentManager(), "TAG.ForgotPasswordDialogFragment");
    }

    /**
     * If was click on help button
     *
     * @param activity Welcome activity
     * @param v        View
     */
    private static void onGuestLoginClick(WelcomeActivity activity, View v) {
        // Only sets the view model's busy LiveData to true.
        activity.getViewModel().getBusyLiveData().setValue(true);
    }

    private static void onSsoLoginClick(WelcomeActivity activity, View v) {
        activity.getViewModel().showGuestTempPolicies(activity);
    }

    /**
     * If new navigation event is fired
     *
     * @param activity Welcome activity
     * @param event    Navigation event
     */
    private static void onNavigationEvent(WelcomeActivity activity, Pair<Class<? extends Activity>, Bundle> event) {

        if (event != null) {
            // Null events are skipped. showHeader is the negation of g_2.o over the two wizard
            // classes and the event's target class; it is both passed to the launch and stored as
            // the guest flag.
            boolean showHeader = !g_2.o(new Class[]{PairingWizardActivity.class, RegistrationActivity.class}, event.getFirst());
            // While getGuestFlag reports true, events are dropped without launching anything; a
            // launch with showHeader true sets that flag first.
            if (!activity.getViewModel().getGuestFlag()) {
                activity.getViewModel().setGuestFlag(showHeader);
                AppUtilsKt.launchActivityWithDefaults(activity, event.getFirst(), showHeader, false, event.getSecond(), 4, null);
            }
        }
    }

    private static void onDisclaimerAcceptedChanged(WelcomeActivity activity, Boolean it) {
        activity.disclaimerAccepted = n_2.c(it, true);
    }

    private static void onLoadingChanged(WelcomeActivity activity, Boolean it) {
        AppUtilsKt.setVisibilityStateDefault(activity.binding.welcomeContent.loginLoadingView, it, false, 2, null);
    }

    private static void updateForgotPasswordVisibility(WelcomeActivity activity, Boolean it) {
        // Unboxing throws if the LiveData emits null; both links share one state, and GONE removes
        // them from the layout instead of leaving a gap.
        if (it) {
            activity.binding.welcomeContent.welcomeForgotPassword.setVisibility(View.VISIBLE);
            activity.binding.welcomeContent.doRegistration.setVisibility(View.VISIBLE);
        } else {
            activity.binding.welcomeContent.welcomeForgotPassword.setVisibility(View.GONE);
            activity.binding.welcomeContent.doRegistration.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so base-class creation, including the injection callback from
        // WelcomeActivityBase, completes before this setup.
        super.onCreate(savedInstanceState);

        binding = WelcomeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WelcomeContentBinding contentBinding = binding.welcomeContent;

        AppUtilsKt.underlineText(contentBinding.welcomeForgotPassword);
        AppUtilsKt.underlineText(contentBinding.loginAsGuest);

        contentBinding.doLogin.setOnClickListener((v) -> onLoginClick(this, v));

        contentBinding.doRegistration.setOnClickListener((v) -> onRegisterClick(this, v));

        contentBinding.welcomeForgotPassword.setOnClickListener((v) -> onForgotPasswordClick(this, v));

        // helpButton is wired to onGuestLoginClick and loginAsGuest to onSsoLoginClick.
        contentBinding.helpButton.setOnClickListener((v) -> onGuestLoginClick(this, v));

        contentBinding.loginAsGuest.setOnClickListener((v) -> onSsoLoginClick(this, v));

        // Must come before showAlexaAvailableDialog and the observe calls, which read
        // getViewModel() immediately; the click lambdas read it only when tapped.
        setViewModel(getLoginViewModel());

        showAlexaAvailableDialog();

        setupObservers();
        observeHelpState();

        // new navigation events
        getViewModel().getNavigationEvents().observe(this, (event) -> onNavigationEvent(this, event));
        getViewModel().getForgotEnabled().observe(this, (it) -> updateForgotPasswordVisibility(this, it));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so the forgot/register state is re-evaluated whenever the screen
        // returns, not only at creation.
        getViewModel().enableDisableForgotRegister();
    }

    public void setupObservers() {
        getViewModel().getConnectionLiveData().observe(this, (it) -> onDisclaimerAcceptedChanged(this, it));
        getViewModel().getLoadingState().observe(this, (it) -> onLoadingChanged(this, it));
    }


    @Override
    public void onYes() {
        Logger.log("onAcceptDisclaimerClick called");
        getViewModel().createGuestUser();
    }

    @Override
    public void onNo() {
        // Declining the dialog only reports to analytics: false plus the two Storage feature
        // flags.
        AnalyticsManager.INSTANCE.sendGuestLogin(false, Storage.INSTANCE.isMyIvecoEnabled(), Storage.INSTANCE.isMyCommEnabled());
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses a visible help overlay; the default back handling runs only
        // otherwise.
        if (binding.helpOverlay.getVisibility() == View.VISIBLE) {
            HelpManager.INSTANCE.closePopup(binding.helpOverlay);
        } else
            super.onBackPressed();
    }
}
