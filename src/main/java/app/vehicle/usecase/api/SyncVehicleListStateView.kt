package app.vehicle.usecase.api

/** The sync state under the name its state class implements. */
typealias SyncVehicleListStateView = usecase.SyncVehicleListStateView
