/*
 * Provides a flow of charging status values, each wrapped in RoutableRepository.RoutedData.
 */
package app.repository2;

import app.repository.RoutableRepository;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.models.charging.ChargingStatus;

public interface ChargingStatusSource {
  Flow<RoutableRepository.RoutedData<ChargingStatus>> observeStatus();
}
