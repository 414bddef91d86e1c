package net.ellazo;

import eb.p_2;
import eb.y_2;
import coroutines.d_2;

import meltaren.reply.eu.models.gdpr.GdprFormV2;

public interface GdprApi {
    /**
     * The same id is used for both fetching and submitting the form.
     */
    Object fetchGdprForm(String id, d_2<? super p_2<GdprFormV2>> continuation);

    Object submitGdprForm(GdprFormV2 gdprForm, String id, d_2<? super p_2<y_2>> continuation);
}
