package meltaren.reply.help.utils;

import android.os.CountDownTimer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Created with zero duration and interval, so it finishes as soon as it is started.
 */
public final class CallbackCountDownTimer extends CountDownTimer {
    private Function0<Unit> onFinishCallback;

    protected CallbackCountDownTimer() {
        super(0L, 0L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The callback is never assigned here, so it is only invoked when it has been set.
        if (onFinishCallback != null) {
            onFinishCallback.invoke();
        }
    }
}
