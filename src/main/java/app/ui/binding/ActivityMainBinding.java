/*
 * Holds typed references to the main screen's views: the app bar, the toolbar and its menu button,
 * the badge image, the help overlay, the bottom sheet menu with its overlay view, and the loading
 * and main content sections, each wrapped in its own child binding. Instances come only from bind,
 * either directly on an existing root or through inflate, which inflates the activity_main layout
 * and then calls bind. bind resolves each child by id and throws a NullPointerException naming the
 * first id it cannot find, so it returns only after every lookup has found its view. The root
 * itself must be a CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvera.easyway.R;

import views.ViewFinder;

public final class ActivityMainBinding {
    /**
     * Same object as coordinator; kept private and handed out through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Not looked up by id: bind passes the root view itself, cast to CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final RelativeLayout helpOverlay;

    @NonNull
    public final AppCompatImageView badgeImage;

    /**
     * Child binding built from the view with id loading; menuLayout and mainContent are built the
     * same way from the ids menu and main_content.
     */
    @NonNull
    public final LoadingBinding loadingLayout;

    @NonNull
    public final MainActivityBinding mainContent;

    @NonNull
    public final BottomSheetMenuBinding menuLayout;

    @NonNull
    public final View menuBottomSheetOverlay;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView toolbarMenuButton;

    /**
     * Only bind calls this, after every lookup has succeeded.
     */
    private ActivityMainBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull AppBarLayout appBar,
        @NonNull CoordinatorLayout coordinator,
        @NonNull RelativeLayout helpOverlay,
        @NonNull AppCompatImageView badgeImage,
        @NonNull LoadingBinding loadingLayout,
        @NonNull MainActivityBinding mainContent,
        @NonNull BottomSheetMenuBinding menuLayout,
        @NonNull View menuBottomSheetOverlay,
        @NonNull Toolbar toolbar,
        @NonNull ImageView toolbarMenuButton
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.helpOverlay = helpOverlay;
        this.badgeImage = badgeImage;
        this.loadingLayout = loadingLayout;
        this.mainContent = mainContent;
        this.menuLayout = menuLayout;
        this.menuBottomSheetOverlay = menuBottomSheetOverlay;
        this.toolbar = toolbar;
        this.toolbarMenuButton = toolbarMenuButton;
        this.coordinator = coordinator;
    }

    /**
     * Inflates with no parent, so the root is left detached and gets no layout params from a
     * container.
     */
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root rather than the
        // container; the root is then attached by hand. With attachToParent true, container must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_main, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break skips the return and lands on the throw below, so id must be set before each
        // lookup, not after; lookups run in alphabetical order of id name.
        missingId: {
            id = R.id.appBarId;
            AppBarLayout appBar = ViewFinder.findView(rootView, R.id.appBarId);
            if (appBar == null) {
                break missingId;
            }

            // A root that is not a CoordinatorLayout throws ClassCastException here, not the
            // NullPointerException below.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.help_overlay;
            RelativeLayout helpOverlay = ViewFinder.findView(rootView, R.id.help_overlay);
            if (helpOverlay == null) {
                break missingId;
            }

            id = R.id.imgBadge;
            AppCompatImageView badgeImage = ViewFinder.findView(rootView, R.id.imgBadge);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.loading;
            View loading = ViewFinder.findView(rootView, R.id.loading);
            if (loading == null) {
                break missingId;
            }
            LoadingBinding loadingLayout = LoadingBinding.bind(loading);

            id = R.id.main_content;
            View mainContent = ViewFinder.findView(rootView, R.id.main_content);
            if (mainContent == null) {
                break missingId;
            }
            MainActivityBinding mainContentBinding = MainActivityBinding.bind(mainContent);

            id = R.id.menu;
            View menu = ViewFinder.findView(rootView, R.id.menu);
            if (menu == null) {
                break missingId;
            }
            BottomSheetMenuBinding menuBinding = BottomSheetMenuBinding.bind(menu);

            id = R.id.menu_bottom_sheet_overlay;
            View menuBottomSheetOverlay = ViewFinder.findView(rootView, R.id.menu_bottom_sheet_overlay);
            if (menuBottomSheetOverlay == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findView(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_btn_menu;
            ImageView toolbarBtnMenu = ViewFinder.findView(rootView, R.id.toolbar_btn_menu);
            if (toolbarBtnMenu == null) {
                break missingId;
            }

            // coordinator is passed twice, as the private root and as the public coordinator
            // field.
            return new ActivityMainBinding(coordinator, appBar, coordinator,
                    helpOverlay, badgeImage, loadingLayout, mainContentBinding, menuBinding,
                    menuBottomSheetOverlay, toolbar, toolbarBtnMenu);
        }
        // getResourceName turns the integer id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
