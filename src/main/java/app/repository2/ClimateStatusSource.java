/*
 * Provides a flow of climate status values, each wrapped in RoutableRepository.RoutedData.
 */
package app.repository2;

import app.repository.RoutableRepository;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.models.climate.ClimateStatus;

public interface ClimateStatusSource {
  Flow<RoutableRepository.RoutedData<ClimateStatus>> observeStatus();
}
