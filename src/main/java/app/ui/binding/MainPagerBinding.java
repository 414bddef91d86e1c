/*
 * Abstract data-binding base for a screen with a motion switch and a ViewPager2; it passes the
 * binding component, root view and local field count up to ViewDataBinding and leaves storing the
 * view model to a subclass's setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import pager.PagerData;
import meltaren.reply.eu.widgets.SUPMotionSwitch;

public abstract class MainPagerBinding extends ViewDataBinding {

    public final SUPMotionSwitch motionSwitch;

    public final ViewPager2 pager;

    protected PagerData viewModel;

    protected MainPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SUPMotionSwitch motionSwitch, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.motionSwitch = motionSwitch;
        this.pager = pager;
    }

    public abstract void setViewModel(PagerData viewModel);
}
