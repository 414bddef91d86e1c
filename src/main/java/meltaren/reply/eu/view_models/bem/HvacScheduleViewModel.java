/*
 * Holds a target value, bounded by min and max, and a clock time two minutes ahead of now, all as
 * LiveData for a schedule screen. The constructor seeds the hour and minute values. A Timer then
 * refreshes them once a minute, aligned to the next whole minute, and posts from its background
 * thread. The view model also observes HelpManager and copies its Boolean notifications into the
 * busy LiveData. onCleared cancels the timer and removes the observer, both of which the
 * constructor set up.
 */
package meltaren.reply.eu.view_models.bem;

import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;
import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;

import meltaren.reply.help.utils.AppUtilsKt;
import meltaren.reply.help.utils.HelpManager;
import meltaren.reply.eu.view_models.BaseViewModel;

public final class HvacScheduleViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> powerOn;
    private final MutableLiveData<Integer> targetValue;
    private final MutableLiveData<Integer> minuteValue;
    private final MutableLiveData<Integer> pendingStatus;
    private final MutableLiveData<Integer> hourValue;
    private final MutableLiveData<Integer> minuteDisplay;
    private final int maxValue;
    private final MutableLiveData<Integer> countdownValue;
    private final MutableLiveData<Integer> hourDisplay;
    private final int minValue;
    private final Timer scheduler;

    /**
     * The initial value is stored as the target without clamping, so minAllowed and maxAllowed
     * only take effect from the first increment or decrement.
     */
    public HvacScheduleViewModel(int initial, int maxAllowed, int minAllowed) {
        this.maxValue = maxAllowed;
        this.minValue = minAllowed;
        this.powerOn = new MutableLiveData();
        this.targetValue = new MutableLiveData();
        this.minuteValue = new MutableLiveData();
        this.pendingStatus = new MutableLiveData();
        this.hourValue = new MutableLiveData();
        this.minuteDisplay = new MutableLiveData();
        this.countdownValue = new MutableLiveData();
        this.hourDisplay = new MutableLiveData();
        this.scheduler = new Timer();
        // Registers for HelpManager notifications, which arrive in update, and onCleared removes
        // this registration.
        HelpManager.INSTANCE.addObserver(this);
        this.targetValue.setValue(Integer.valueOf(initial));
        this.powerOn.setValue(Boolean.TRUE);
        Calendar now = Calendar.getInstance();
        // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND.
        int hour = now.get(11);
        int minutePlus = now.get(12) + 2;
        int nextHour;
        // For example, at 14:58 minutePlus is 60, so the hour becomes 15 and the minute 60 % 60 =
        // 0. At 23:59 minutePlus is 61, so the hour wraps to (23 + 1) % 24 = 0, the minute is 1,
        // and powerOn is set to false.
        if (minutePlus >= 60) {
            nextHour = (hour + 1) % 24;
            if (hour == 23) {
                this.powerOn.setValue(Boolean.FALSE);
            }
        } else {
            // The hour is already between 0 and 23, so the modulo leaves it unchanged.
            nextHour = hour % 24;
        }
        this.hourValue.setValue(Integer.valueOf(nextHour));
        this.minuteValue.setValue(Integer.valueOf(minutePlus % 60));
        Timer timer = this.scheduler;
        // The task runs on the Timer's own thread, so every update inside it uses postValue rather
        // than setValue.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Calendar calendar = Calendar.getInstance();
                int hour2 = calendar.get(11);
                int minutePlus2 = calendar.get(12) + 2;
                // Power is posted as on at every tick before the rollover check, which may then
                // post false.
                HvacScheduleViewModel.this.getPowerOn().postValue(true);
                MutableLiveData<Integer> hourLive = HvacScheduleViewModel.this.getHourValue();
                // This is the same plus-two-minutes rollover as in the constructor, recomputed
                // from the current time, and it also keeps the display copies in step.
                if (minutePlus2 >= 60) {
                    hourLive.postValue((hour2 + 1) % 24);
                    HvacScheduleViewModel.this.getHourDisplay().postValue((hour2 + 1) % 24);
                    if (hour == 23) {
                        HvacScheduleViewModel.this.getPowerOn().postValue(false);
                        HvacScheduleViewModel.this.getHourDisplay().postValue(0);
                    }
                } else {
                    hourLive.postValue(hour2 % 24);
                    HvacScheduleViewModel.this.getHourDisplay().postValue(hour2 % 24);
                }
                HvacScheduleViewModel.this.getMinuteValue().postValue(minutePlus2 % 60);
                HvacScheduleViewModel.this.getMinuteDisplay().postValue(minutePlus2 % 60);
            }
        }, 1000L * (long) (60 - now.get(13)), 60000L);
        // The display values start as copies of the computed hour and minute. The first timer run
        // comes at least one second later, so these setValue calls happen first.
        this.countdownValue.setValue(0);
        this.hourDisplay.setValue(this.hourValue.getValue());
        this.minuteDisplay.setValue(this.minuteValue.getValue());
    }

    public final void decrementTarget() {
        Integer current = this.targetValue.getValue();
        // A null target stays null. Otherwise it drops by one but not below minValue: with a
        // minimum of 16, a target of 18 becomes 17, and 16 stays 16.
        this.targetValue.setValue(current == null ? null : Integer.valueOf(Math.max(current - 1, getMinValue())));
    }

    public final MutableLiveData<Integer> getCountdownValue() {
        return this.countdownValue;
    }

    public final MutableLiveData<Integer> getHourDisplay() {
        return this.hourDisplay;
    }

    public final MutableLiveData<Integer> getMinuteDisplay() {
        return this.minuteDisplay;
    }

    public final MutableLiveData<Integer> getPendingStatus() {
        return this.pendingStatus;
    }

    public final int getMaxValue() {
        return this.maxValue;
    }

    public final MutableLiveData<Integer> getHourValue() {
        return this.hourValue;
    }

    public final MutableLiveData<Integer> getMinuteValue() {
        return this.minuteValue;
    }

    public final int getMinValue() {
        return this.minValue;
    }

    public final MutableLiveData<Integer> getTargetValue() {
        return this.targetValue;
    }

    public final void incrementTarget() {
        Integer current = this.targetValue.getValue();
        // A null target stays null. Otherwise it rises by one but not above maxValue: with a
        // maximum of 30, a target of 29 becomes 30, and 30 stays 30.
        this.targetValue.setValue(current == null ? null : Integer.valueOf(Math.min(current + 1, getMaxValue())));
    }

    public final MutableLiveData<Boolean> getPowerOn() {
        return this.powerOn;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancelling stops future timer runs, so no posts reach the LiveData after the view model
        // is cleared.
        this.scheduler.cancel();
        HelpManager.INSTANCE.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        // Only HelpManager notifications change the busy state; other observables get only the
        // base handling.
        if (o instanceof HelpManager) {
            MutableLiveData busyData = this.getBusyLiveData();
            Boolean bool;

            Boolean bool2;
            if (arg instanceof Boolean) {
                bool2 = (Boolean)arg;
            } else {
                bool2 = null;
            }

            // A null or non-Boolean argument counts as false, so busy is set only when a Boolean
            // true arrives.
            if (bool2 != null) {
                bool = bool2;
            } else {
                bool = false;
            }

            AppUtilsKt.setValueSafe(busyData, bool);
        }

    }
}
