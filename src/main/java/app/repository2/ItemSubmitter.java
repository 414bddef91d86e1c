/*
 * Single suspending call that saves a VehicleAccount and completes with Unit.
 */
package app.repository2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.model.VehicleAccount;

public interface ItemSubmitter {
  Object saveItem(VehicleAccount account, Continuation<? super Unit> $completion);
}
