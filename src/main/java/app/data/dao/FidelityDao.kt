package app.data.dao;

import androidx.lifecycle.LiveData;

import app.model.User;

import coroutines.Continuation;

import kotlin.Unit;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.models.fidelity.FidelityProgramStatus;

/**
 * Data access for User rows and the fidelity program status; observe* methods stream changes, the
 * rest suspend through Continuation.
 */
public abstract interface FidelityDao {
    public abstract LiveData<User> observeCurrent();

    /**
     * Resolves to the vin of the account that getCurrent would return.
     */
    public abstract Object getCurrentVin(Continuation<? super String> d);

    public abstract Flow<List<User>> observeAll();

    public abstract Object getCurrent(Continuation<? super User> d);

    public abstract Object insert(User account,
            Continuation<? super Unit> d);

    /**
     * Takes an array so many users can be written in a single call.
     */
    public abstract Object insertAll(User[] users,
            Continuation<? super Unit> d);

    /**
     * Removes the rows matching the given vin, leaving all other accounts in place.
     */
    public abstract Object deleteByVin(String vin, Continuation<? super Unit> d);

    public abstract Object deleteAll(Continuation<? super Unit> d);

    public abstract Object getStatus(Continuation<? super FidelityProgramStatus> d);

    /**
     * Emits the stored status again each time it changes, unlike getStatus, which reads it once.
     */
    public abstract Flow<FidelityProgramStatus> observeStatus();

    public abstract Object insertStatus(FidelityProgramStatus status,
            Continuation<? super Unit> d);
}
