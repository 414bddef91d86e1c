/*
 * Converts a GDPR form response into a GdprFormV2 model. toGdprForm copies the version, title and
 * description, then maps each policy through toGdprPolicy, which copies the policy's eight
 * response fields into a GdprPolicy.
 */
package mapping;

import fb.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import rb.Intrinsics;

import meltaren.reply.eu.models.gdpr.GdprFormV2;
import meltaren.reply.eu.models.gdpr.GdprFormV2.GdprPolicy;
import meltaren.reply.eu.network.models.gdpr.GetGdprFormResponse;
import meltaren.reply.eu.network.models.gdpr.GetGdprFormResponse.GetFormGdprPolicy;

public final class GdprFormMapper {
    public static final GdprPolicy toGdprPolicy(GetFormGdprPolicy $this$toGdprPolicy) {
        Intrinsics.g($this$toGdprPolicy, "<this>");
        // The ninth constructor argument is always false, whatever the response contains.
        return new GdprPolicy($this$toGdprPolicy.getId(), $this$toGdprPolicy.getType(), $this$toGdprPolicy.getName(), $this$toGdprPolicy.getRequired(), $this$toGdprPolicy.getTitle(), $this$toGdprPolicy.getDescription(), $this$toGdprPolicy.getAcceptLabel(), $this$toGdprPolicy.getDenyLabel(), false);
    }

    public static final GdprFormV2 toGdprForm(GetGdprFormResponse $this$toGdprForm) {
        Intrinsics.g($this$toGdprForm, "<this>");
        String version = $this$toGdprForm.getVersion();
        String title = $this$toGdprForm.getTitle();
        String description = $this$toGdprForm.getDescription();
        Iterable<GetFormGdprPolicy> policies = $this$toGdprForm.getPolicies();
        Collection destination$iv$iv = new ArrayList(CollectionsKt.s(policies, 10));
        Iterator<GetFormGdprPolicy> it = policies.iterator();

        while (it.hasNext()) {
            GetFormGdprPolicy item$iv$iv = it.next();
            // Policies keep their response order; none are filtered or merged, so duplicates
            // survive.
            destination$iv$iv.add(toGdprPolicy(item$iv$iv));
        }

        return new GdprFormV2(version, title, description, (List)destination$iv$iv);
    }
}
