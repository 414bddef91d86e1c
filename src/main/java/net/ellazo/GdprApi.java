/*
 * Fetches a GDPR form by id and submits a completed form under an id; both calls return a Result.
 */
package net.ellazo;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import meltaren.reply.eu.models.gdpr.GdprFormV2;

public interface GdprApi {
    Object fetchGdprForm(String id, Continuation<? super Result<GdprFormV2>> continuation);

    Object submitGdprForm(GdprFormV2 gdprForm, String id, Continuation<? super Result<Unit>> continuation);
}
