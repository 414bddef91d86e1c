/*
 * Moves the RAS view pager to the page matching the side picked on the tab switch. The side index
 * is used directly as the page position, so side 0 shows the first, session, page.
 */
package meltaren.reply.eu.section_fragments.vehicle.ras;

import app.ui.binding.FragmentRasSectionBinding;

import meltaren.reply.eu.widgets.SUPMotionSwitch;

public final class SelectionListener implements SUPMotionSwitch.SelectionListener {

    final FragmentRasSectionBinding binding;

    SelectionListener(FragmentRasSectionBinding binding) {
        this.binding = binding;
    }

    @Override public void onSideSelected(int side) {
        binding.rasViewPager.setCurrentItem(side);
    }
}
