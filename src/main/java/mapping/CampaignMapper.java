/*
 * Converts fidelity campaign response items into FidelityProgramCampaign models. mapCampaign
 * copies the campaign id and preferred country and turns each country entry into a
 * CountrySubscription holding its country and subscribed flag. mapCampaigns applies mapCampaign to
 * every item of a list.
 */
package mapping;

import fb.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import rb.Intrinsics;

import meltaren.reply.eu.models.fidelity.FidelityProgramCampaign;
import meltaren.reply.eu.models.fidelity.FidelityProgramCampaign.CountrySubscription;
import meltaren.reply.eu.network.models.fidelity.GetCampaignsResponseItem;
import meltaren.reply.eu.network.models.fidelity.GetCampaignsResponseItem.GetCampaignsResponseCountry;

public final class CampaignMapper {
    public static final FidelityProgramCampaign mapCampaign(GetCampaignsResponseItem $this$mapCampaign) {
        Intrinsics.g($this$mapCampaign, "<this>");
        int campaignId = $this$mapCampaign.getCampaignId();
        String preferredCountry = $this$mapCampaign.getPreferredCountry();
        Iterable<GetCampaignsResponseCountry> countries = $this$mapCampaign.getCountries();
        Collection destination$iv$iv = new ArrayList(CollectionsKt.s(countries, 10));
        Iterator<GetCampaignsResponseCountry> it = countries.iterator();
        while (it.hasNext()) {
            GetCampaignsResponseCountry item$iv$iv = it.next();
            // Each country entry gives one subscription, in response order; duplicate countries
            // are kept as separate entries rather than merged.
            destination$iv$iv.add(new CountrySubscription(item$iv$iv.getCountry(), item$iv$iv.getSubscribed()));
        }
        return new FidelityProgramCampaign(campaignId, preferredCountry, (List) destination$iv$iv);
    }

    /**
     * Returns a new list with one campaign per input item, in the same order, so an empty input
     * list yields an empty list.
     */
    public static final List<FidelityProgramCampaign> mapCampaigns(List<GetCampaignsResponseItem> $this$mapCampaigns) {
        Intrinsics.g($this$mapCampaigns, "<this>");
        Collection destination$iv$iv = new ArrayList(CollectionsKt.s($this$mapCampaigns, 10));
        Iterator it = $this$mapCampaigns.iterator();
        while (it.hasNext()) {
            GetCampaignsResponseItem item$iv$iv = (GetCampaignsResponseItem) it.next();
            destination$iv$iv.add(mapCampaign(item$iv$iv));
        }
        return (List) destination$iv$iv;
    }
}
