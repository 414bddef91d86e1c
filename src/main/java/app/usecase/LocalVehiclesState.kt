package app.usecase

import app.vehicle.usecase.api.VehicleListStateView

/** The local vehicle list state under the name its states implement. */
typealias LocalVehiclesState = VehicleListStateView
