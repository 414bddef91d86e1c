/*
 * Gives suspending and flow-based access to fidelity program status and the user's vehicle links.
 * Each method that takes a Continuation is a Kotlin suspend function seen from Java. It returns
 * either its result or the coroutine suspension marker, and its value reaches the continuation
 * with the type shown. The accepted and enabled flags and the full status can be set, saved,
 * loaded or cleared, and each one also has a Flow for observers. Connection info and the selected
 * vehicle VIN are likewise offered as one-shot reads and as flows.
 */
package app.repository2;

import kotlin.coroutines.Continuation;

import kotlin.Result;
import kotlin.Unit;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import app.model.User;

import meltaren.reply.eu.models.fidelity.FidelityProgramStatus;
import meltaren.reply.eu.models.vehicle_connection.UserAssociatedVehicle;

public interface FidelityProgramStore {
  Object setFidelityAccepted(boolean accepted, Continuation<? super Unit> $completion);

  Object setFidelityEnabled(boolean enabled, Continuation<? super Unit> $completion);

  Object clearFidelityStatus(Continuation<? super Unit> $completion);

  /**
   * Declared to throw Exception, as getVehicleCapabilities is, so Java callers must handle checked
   * failures for both.
   */
  Object updateVehicleAssociation(String token, String values, List<String> message, Continuation<? super Unit> $completion) throws Exception;

  Object fetchUserAssociatedVehicle(Continuation<? super Result<UserAssociatedVehicle>> $completion);

  Object loadFidelityStatus(Continuation<? super FidelityProgramStatus> $completion);

  Object saveFidelityStatus(FidelityProgramStatus user, Continuation<? super Unit> $completion);

  Flow<Boolean> getFidelityEnabledFlow();

  Flow<Boolean> getFidelityAcceptedFlow();

  Flow<FidelityProgramStatus> getFidelityStatusFlow();

  Object getCurrentConnection(Continuation<? super User> $completion);

  Flow<User> getConnectionInfoFlow();

  Object getCurrentConnectionInfo(Continuation<? super User> $completion);

  Object getVehicleCapabilities(String vin, Continuation<? super List<String>> $completion) throws Exception;

  Object removeVehicle(String vin, Continuation<? super Unit> $completion);

  Object clearSelectedVehicle(Continuation<? super Unit> $completion);

  Flow<String> getSelectedVehicleVin();
}
