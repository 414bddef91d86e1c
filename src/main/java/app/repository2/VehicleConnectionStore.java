/*
 * Offers a flow of VehicleConnectionState next to a synchronous connected flag, which isConnected
 * reads and setConnected writes.
 */
package app.repository2;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.models.vehicle_connection.VehicleConnectionState;

public interface VehicleConnectionStore {
  Flow<VehicleConnectionState> getConnectionStateFlow();

  boolean isConnected();

  void setConnected(boolean connected);
}
