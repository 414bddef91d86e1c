package app.data.dao;

import app.model.VehicleAccount;

import coroutines.Continuation;

import kotlin.Unit;

/**
 * Each suspend-style method takes a Continuation and returns Object, so it may hand back a
 * suspension marker instead of a result.
 */
public abstract interface ZalritroDataDao {
    public abstract Object insert(VehicleAccount vehicle, Continuation<? super Unit> d);

    public abstract Object deleteAll(Continuation<? super Unit> d);
}
