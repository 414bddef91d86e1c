/*
 * Keeps one observable holder per BEM status kind (doors, windows, media, temperature and errors)
 * plus a b0_2 for light status. Each holder is a final field created with the object, so every
 * getter call returns the same instance and all callers share it. Subclasses supply the
 * subscription lifecycle through three abstract methods: registering one component's status in a
 * scope, unregistering everything, and reacting to a ViewModel being destroyed. The shared Moshi
 * instance comes from JsonHolder.
 */
package app.dormelin;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import kotlinx.coroutines.CoroutineScope;

import util.observable.ObservableValue;

import meltaren.reply.eu.enums.bem.BEMError;
import meltaren.reply.eu.enums.bem.StatusService;
import meltaren.reply.eu.models.bem.DoorStatus;
import meltaren.reply.eu.models.bem.LightStatus;
import meltaren.reply.eu.models.bem.MediaStatus;
import meltaren.reply.eu.models.bem.TemperatureStatus;
import meltaren.reply.eu.models.bem.WindowStatus;

/**
 * Holder for BEM observable values.
 */
public abstract class BemStatusHolder extends JsonHolder {

    /**
     * Each empty subclass fixes ObservableValue to one status type, giving every stream its own
     * concrete class for the getters to return.
     */
    public static final class DoorStatusStream extends ObservableValue<DoorStatus> {
    }

    public static final class BemErrorStream extends ObservableValue<BEMError> {
    }

    public static final class WindowStatusStream extends ObservableValue<WindowStatus> {
    }

    public static final class TemperatureStatusStream extends ObservableValue<TemperatureStatus> {
    }

    public static final class MediaStatusStream extends ObservableValue<MediaStatus> {
    }

    private final BemErrorStream bemErrors = new BemErrorStream();
    private final DoorStatusStream doorStatus = new DoorStatusStream();
    private final WindowStatusStream windowStatus = new WindowStatusStream();
    private final MediaStatusStream mediaStatus = new MediaStatusStream();
    private final TemperatureStatusStream temperatureStatus = new TemperatureStatusStream();
    /**
     * Light status alone is held in a b0_2 rather than an ObservableValue subclass, so its getter
     * returns that type instead.
     */
    private final b0_2<LightStatus> lightStatus = new b0_2<>();

    public final b0_2<LightStatus> getLightStatus() {
        return lightStatus;
    }

    public final DoorStatusStream getDoorStatus() {
        return doorStatus;
    }

    public final BemErrorStream getBemErrors() {
        return bemErrors;
    }

    public final WindowStatusStream getWindowStatus() {
        return windowStatus;
    }

    public final TemperatureStatusStream getTemperatureStatus() {
        return temperatureStatus;
    }

    public final MediaStatusStream getMediaStatus() {
        return mediaStatus;
    }

    /**
     * Subscribes to the status stream of one component in the given scope.
     */
    public abstract void registerStatus(CoroutineScope scope, StatusService component);

    public abstract void unregisterAll();

    public abstract void onViewModelDestroy(ViewModel viewModel);
}
