/*
 * Collects the observable values an engine status handler publishes: current and pending
 * EngineOutput, two error streams, a Boolean flag and two EngineOutputElectric streams, each a
 * final field created with the object. Two lenient Moshi adapters, built from the inherited Moshi,
 * parse EngineOutput and EngineOutputElectric JSON. Subclasses implement register and addObservers
 * with a requestsEnergyStatus flag, and because the class is a java.util.Observer they also supply
 * update.
 */
package app.dormelin;

import java.util.Observer;

import kotlinx.coroutines.CoroutineScope;

import util.observable.ObservableValue;

import meltaren.reply.eu.models.dse.EngineOutput;
import meltaren.reply.eu.models.dse.EngineOutputElectric;

/**
 * Base for Dse engine status handling.
 */
public abstract class EngineStatusHolder extends JsonHolder implements Observer {
    public static final class EngineOutputStream extends ObservableValue<EngineOutput> {
    }

    /**
     * The enum is named by its full package because a bare Error would resolve to java.lang.Error,
     * which every Java file imports implicitly.
     */
    public static final class EngineErrorStream extends ObservableValue<meltaren.reply.eu.enums.dse.Error> {
    }

    public static final class ElectricOutputStream extends ObservableValue<EngineOutputElectric> {
    }

    public static final class FlagStream extends ObservableValue<Boolean> {
    }

    private final EngineOutputStream outputStream = new EngineOutputStream();
    /**
     * Pending output has its own stream of the same type, kept apart from outputStream so the two
     * values never overwrite each other.
     */
    private final EngineOutputStream pendingOutputStream = new EngineOutputStream();
    private final EngineErrorStream errorStream = new EngineErrorStream();
    private final EngineErrorStream secondaryErrorStream = new EngineErrorStream();
    private final FlagStream flagStream = new FlagStream();
    private final ElectricOutputStream electricStream = new ElectricOutputStream();
    private final ElectricOutputStream secondaryElectricStream = new ElectricOutputStream();

    /**
     * JsonHolder's moshi is already set here, because superclass fields are initialized before
     * this class's field initializers run. lenient() lets the adapter accept JSON that strict
     * parsing would reject.
     */
    private final com.squareup.moshi.JsonAdapter<EngineOutput> outputAdapter =
            getMoshi().adapter(EngineOutput.class).lenient();
    private final com.squareup.moshi.JsonAdapter<EngineOutputElectric> electricAdapter =
            getMoshi().adapter(EngineOutputElectric.class).lenient();

    public final EngineOutputStream getOutputStream() {
        return outputStream;
    }

    public final EngineOutputStream getPendingOutputStream() {
        return pendingOutputStream;
    }

    public final com.squareup.moshi.JsonAdapter<EngineOutput> getOutputAdapter() {
        return outputAdapter;
    }

    public final EngineErrorStream getErrorStream() {
        return errorStream;
    }

    public final EngineErrorStream getSecondaryErrorStream() {
        return secondaryErrorStream;
    }

    public final FlagStream getFlagStream() {
        return flagStream;
    }

    public abstract void register(CoroutineScope scope, boolean requestsEnergyStatus);

    public abstract void addObservers(Observer engObs, boolean requestsEnergyStatus);
}
