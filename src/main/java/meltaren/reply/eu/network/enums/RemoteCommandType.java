/*
 * Enumerates seven remote command kinds; declaration order fixes each constant's ordinal.
 */
package meltaren.reply.eu.network.enums;

public enum RemoteCommandType {
  SetChargingScheduling,
  EditChargingScheduling,
  ImmediateCharging,
  SetClimaScheduling,
  EditClimaScheduling,
  ImmediateClima,
  SetEPtoDeactivation
}
