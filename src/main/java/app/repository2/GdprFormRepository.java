/*
 * Fetches a GDPR form for a connection type and submits a filled form; both calls complete with
 * kotlin.Result, so failures come back as values.
 */
package app.repository2;

import kotlin.coroutines.Continuation;

import kotlin.Result;
import kotlin.Unit;

import meltaren.reply.eu.models.gdpr.GdprFormV2;

public interface GdprFormRepository {
  Object fetchGdprForm(String connectionType, Continuation<? super Result<GdprFormV2>> $completion);

  Object submitGdprForm(GdprFormV2 gdprFormV2, String timeout, Continuation<? super Result<Unit>> $completion);
}
