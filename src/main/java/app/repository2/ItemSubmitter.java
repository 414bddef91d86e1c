package app.repository2;

import coroutines.Continuation;

import eb.Unit;

import app.model.VehicleAccount;

/**
 * Suspends until the vehicle account has been saved.
 */
public interface ItemSubmitter {
  Object saveItem(VehicleAccount account, Continuation<? super Unit> $completion);
}
