package app.dormelin;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

import meltaren.reply.eu.models.ans.DossierStatus;
import meltaren.reply.eu.models.ans.StatusANS;

/**
 * Empty base for status holders that own a Moshi instance.
 * The assistance (ANS) calls that an engine answers; the suspend ones take the continuation last.
 */
public abstract class StatusBase extends JsonHolder {
    public abstract Object startNewAssistance(Continuation<? super Unit> $completion);

    public abstract Object confirmAssistance(Continuation<? super Unit> $completion);

    public abstract Object closeAssistance(Continuation<? super Unit> $completion);

    public abstract Object confirmPhoneNumber(String plainNumber, Continuation<? super Unit> $completion);

    public abstract Object dossierStatus(Continuation<? super DossierStatus> $completion);

    public abstract void getAssistanceStatus(CoroutineScope scope, Function1<? super StatusANS, Unit> resolve);

    public abstract Object notificationRead(String notificationId, Continuation<? super Unit> $completion);

    public abstract void unbindViewModel(ViewModel viewModel);

    public abstract void bindViewModel(ViewModel viewModel);
}
