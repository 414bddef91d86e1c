/*
 * Binds one FidelityCountry into the item_fidelity_country layout as a list item. It sets the flag
 * and name and colours the card according to whether the item is highlighted.
 */
package app.fidelity;

import androidx.core.content.ContextCompat;

import com.dorvera.easyway.R;

import app.ui.binding.ItemFidelityCountryBinding;

import meltaren.reply.eu.models.fidelity.FidelityCountry;

import y9.i_2;

import z9.a_2;

public final class FidelityCountryItem extends a_2<ItemFidelityCountryBinding> {
    private final boolean highlighted;
    private final FidelityCountry country;

    public FidelityCountryItem(boolean highlighted, FidelityCountry country) {
        this.highlighted = highlighted;
        this.country = country;
    }

    @Override
    public void C(ItemFidelityCountryBinding binding, int position) {
        binding.setFlag(country.getFlag());
        binding.setName(country.getName());
        // Highlighted items use R.color.malibu and others use R.color.almostBlack; ContextCompat
        // turns the chosen id into a colour int through the root view's context.
        int backgroundColorResId = this.highlighted ? R.color.malibu : R.color.almostBlack;
        int cardBackgroundColor = ContextCompat.getColor(binding.A().getContext(), backgroundColorResId);
        binding.countryCard.setCardBackgroundColor(cardBackgroundColor);
    }

    public final FidelityCountry getCountry() {
        return country;
    }

    @Override
    public long p() {
        // The id is the country's hashCode, so it ignores the highlight flag.
        return country.hashCode();
    }

    @Override
    public int q() {
        return R.layout.item_fidelity_country;
    }

    @Override
    public boolean t(i_2<?> other) {
        // Only highlighted is compared, so items for different countries still match when both
        // flags agree. other must be a FidelityCountryItem or the cast throws.
        return highlighted == ((FidelityCountryItem) other).highlighted;
    }
}
