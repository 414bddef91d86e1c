/*
 * Extends ExtendedRequestState with a getter returning a ChargingStatus.
 */
package app.charging;

import state.ExtendedRequestState;

import meltaren.reply.eu.models.charging.ChargingStatus;

public interface ChargingStatusSource extends ExtendedRequestState {

    ChargingStatus getChargingStatus();
}
