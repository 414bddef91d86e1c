package app.io;

/**
 * The base part of the file helpers: FileNameHelper, and through it FileNamesKt, extend it. The
 * code calls none of its own members.
 */
class ObserveLocalVehiclesUseCase {
}
