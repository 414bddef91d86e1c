/*
 * Runs a five-page onboarding wizard in a ViewPager with a page indicator, and records completion
 * once the user reaches the last page. onCreate reads where the user came from, builds the pager
 * and its adapter, and wires the close button; the pager it stores is later read by onBackPressed
 * to step back one page. Completion is written to shared preferences and read back through
 * Storage. The close button therefore appears either on reaching the last page or at once if the
 * wizard was already completed. Closing sends the user on to a screen chosen by origin and
 * platform version.
 */
package meltaren.reply.eu.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.AppWizardBinding;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import logging.Logger;

import app.permission.BasePermissionActivity;

import app.prefs.Storage;

import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.eu.enums.Activities;
import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.eu.view_models.wizard.AppWizardViewModel;

import app.wizard.ui2.WizardPageFragment;

public final class AppWizardActivity extends BasePermissionActivity<meltaren.reply.eu.view_models.wizard.AppWizardViewModel> {

    private AppWizardBinding binding;

    /**
     * Drives getCount, the last-page check (index 4) and the off-screen limit, so changing it
     * changes all three.
     */
    private final int pageCount = 5;

    /**
     * Holds only the page fragments the adapter currently has instantiated, keyed by position;
     * entries are added in instantiateItem and dropped in destroyItem.
     */
    private final Map<Integer, WizardPageFragment> fragmentsByPosition = new HashMap<>();

    /**
     * Null when the CAME_FROM extra is missing or is not an Activities value; null falls through
     * to the else branch in navigateAfterWizard.
     */
    private Activities cameFrom;

    private ViewPager pager;

    private AppWizardActivity.WizardPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppWizardBinding appWizardBinding = AppWizardBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(appWizardBinding, "inflate(layoutInflater)");
        this.binding = appWizardBinding;
        if(appWizardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            appWizardBinding = null;
        }

        setContentView((View)appWizardBinding.getRoot());
        // getSerializableExtra gives null for a missing key, and the instanceof test maps any
        // non-Activities value to null as well.
        Serializable cameFromExtra = this.getIntent().getSerializableExtra("CAME_FROM");
        if(!(cameFromExtra instanceof Activities)) {
            cameFromExtra = null;
        }

        this.cameFrom = (Activities)cameFromExtra;
        // Changing the vehicle is enabled only when an origin was given and that origin is not the
        // login screen.
        this.setChangeVehicleEnabled(AppUtilsKt.isNotNull(this.cameFrom) && this.cameFrom != Activities.LOGIN);
        Logger.log(Intrinsics.stringPlus("cameFrom: ", this.cameFrom));
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        this.pagerAdapter = new AppWizardActivity.WizardPagerAdapter(fragmentManager);
        AppWizardBinding pagerBinding = this.binding;
        if(pagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pagerBinding = null;
        }

        ViewPager pagerToSet = pagerBinding.viewPager;
        Intrinsics.checkNotNullExpressionValue(pagerToSet, "binding.viewPager");
        WizardPagerAdapter adapter = this.pagerAdapter;
        WizardPagerAdapter currentPager = adapter;
        if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            currentPager = null;
        }

        // Integer division: 5 / 2 = 2, so two pages on each side of the current one stay alive; on
        // the middle page (index 2) all five pages are kept.
        pagerToSet.setOffscreenPageLimit(this.pageCount / 2);
        pagerToSet.setAdapter(currentPager);
        pagerToSet.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reaching the last page completes the wizard and reveals the close button
                if(position == AppWizardActivity.this.pageCount - 1 && !AppWizardActivity.this.readWizardComplete()) {
                    // The readWizardComplete guard makes this write and the reveal happen only
                    // once, so returning to the last page later does nothing.
                    AppWizardActivity.this.saveWizardComplete();
                    AppWizardBinding binding = AppWizardActivity.this.binding;
                    AppWizardBinding currentBinding = binding;
                    if(binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        currentBinding = null;
                    }

                    ImageView closeWizard = currentBinding.closeWizardImage;
                    Intrinsics.checkNotNullExpressionValue(closeWizard, "binding.closeWizard");
                    AppUtilsKt.setVisible(closeWizard);
                }

            }
        });
        AppWizardBinding indicatorBinding = this.binding;
        if(indicatorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            indicatorBinding = null;
        }

        indicatorBinding.indicator.setupWithViewPager(pagerToSet, true);
        this.pager = pagerToSet;
        this.setViewModel(new ViewModelProvider(this).get(AppWizardViewModel.class));
        this.showAlexaAvailableDialog();
        this.onWizardLoaded();
        this.observeHelpState();
        AppWizardBinding closeBinding = this.binding;
        if(closeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            closeBinding = null;
        }

        ImageView closeWizard = closeBinding.closeWizardImage;

        closeWizard.setOnClickListener((android.view.View.OnClickListener) (view) -> {
            AppWizardActivity.onCloseClicked(AppWizardActivity.this, view);
        });

        // On a repeat visit the flag is already set, so the close button shows without the user
        // having to reach the last page.
        if(this.readWizardComplete()) {
            Intrinsics.checkNotNullExpressionValue(closeWizard, "");
            AppUtilsKt.setVisible((View)closeWizard);
        }

    }

    @Override
    public void onBackPressed() {
        ViewPager current = this.pager;
        ViewPager pagerToSet = current;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pager");
            pagerToSet = null;
        }

        // Back leaves the activity only from the first page; on any other page it moves one page
        // left, for example from page 3 to page 2.
        if(pagerToSet.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            current = this.pager;
            pagerToSet = current;
            if(current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pager");
                pagerToSet = null;
            }

            ViewPager pager = this.pager;
            current = pager;
            if(pager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pager");
                current = null;
            }

            pagerToSet.setCurrentItem(current.getCurrentItem() - 1);
        }

    }


    /**
     * Static target of the close-button lambda; it only delegates to navigateAfterWizard.
     */
    private static final void onCloseClicked(AppWizardActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.navigateAfterWizard();
    }

    private final boolean readWizardComplete() {
        return Storage.INSTANCE.isWizardComplete();
    }

    /**
     * apply writes asynchronously; readWizardComplete reads through Storage.isWizardComplete
     * rather than reading this key directly.
     */
    private final void saveWizardComplete() {
        SharedPreferences.Editor editor = Storage.INSTANCE.getGeneralSharedPrefs().edit();
        editor.putBoolean(Storage.PrefKey.IS_WIZARD_COMPLETE.getKey(), true);
        editor.apply();
    }

    private final void navigateAfterWizard() {
        // Coming from LOGIN or MAIN, the wizard simply finishes and returns to the caller; any
        // other origin, including none, continues onboarding.
        boolean newSession = this.cameFrom == Activities.LOGIN || this.cameFrom == Activities.MAIN;
        if(newSession) {
            this.finish();
        } else {
            // On API 28 and lower, the network cleanup screen comes first until Storage reports it
            // complete; otherwise the welcome screen opens.
            if(Build.VERSION.SDK_INT <= 28 && !Storage.INSTANCE.isCleanNetworksComplete()) {
                AppUtilsKt.launchActivityWithDefaults(this, CleanNetworksActivity.class, true, false, null, 12, null);
            } else {
                AppUtilsKt.launchActivityWithDefaults(this, WelcomeActivity.class, true, false, null, 12, null);
            }
        }

    }

    /**
     * Empty hook called from onCreate after the pager and view model are set up.
     */
    public void onWizardLoaded() {
    }

    /**
     * Creates a new WizardPageFragment for each position and mirrors the live fragments into
     * fragmentsByPosition.
     */
    private final class WizardPagerAdapter extends FragmentStatePagerAdapter {

        public WizardPagerAdapter(FragmentManager fm) {
            // Behavior 1 is FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
            // only the visible page reaches the resumed state.
            super(fm, 1);
            Intrinsics.checkNotNullParameter(fm, "fm");
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment)WizardPageFragment.Companion.newInstance(position);
        }

        @Override
        public int getCount() {
            return AppWizardActivity.this.pageCount;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Intrinsics.checkNotNullParameter(container, "container");
            Object obj = super.instantiateItem(container, position);
            // The superclass can return a restored fragment without calling getItem, so recording
            // the page here catches both new and restored pages.
            AppWizardActivity.this.fragmentsByPosition.put(position, (WizardPageFragment)obj);
            Intrinsics.checkNotNullExpressionValue(obj, "this");
            return obj;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object obj) {
            Intrinsics.checkNotNullParameter(container, "container");
            Intrinsics.checkNotNullParameter(obj, "obj");
            // The entry is removed before the superclass releases the fragment, so the map does
            // not hold a page that is being destroyed.
            AppWizardActivity.this.fragmentsByPosition.remove(Integer.valueOf(position));
            super.destroyItem(container, position, obj);
        }
    }
}
