/*
 * A list item that holds a header's title, clickable flag and section type. Its overrides return
 * the header layout, derive the item's ID and its sameness from the section type, and put the
 * title and flag on the binding.
 */
package app.dse.recap2;

import com.dorvera.easyway.R;

import app.ui.binding.IndicatorItemBinding;

import recaptypes.TripSectionType;

import y9.i_2;

import z9.a_2;

/**
 * Header row of a DSE recap section; a clickable header shows its arrow and opens the section.
 */
public final class RecapSectionHeaderItem extends a_2<IndicatorItemBinding> {
  private final String title;
  private final boolean clickable;
  private final TripSectionType sectionType;

  public RecapSectionHeaderItem(String title, boolean clickable, TripSectionType sectionType) {
    this.title = title;
    this.clickable = clickable;
    this.sectionType = sectionType;
  }

  public TripSectionType getSectionType() {
    return sectionType;
  }

  @Override
  public int q() {
    return R.layout.item_dse_recap_section_header;
  }

  @Override
  public long p() {
    // One header per section, so the section type gives a stable ID.
    return sectionType.hashCode();
  }

  @Override
  public boolean t(i_2<?> other) {
    // Two headers count as the same item when their section types are the same reference, whatever
    // their titles.
    return other instanceof RecapSectionHeaderItem && ((RecapSectionHeaderItem) other).sectionType == sectionType;
  }

  @Override
  public void C(IndicatorItemBinding binding, int position) {
    binding.setText(title);
    binding.setVisible(clickable);
  }
}
