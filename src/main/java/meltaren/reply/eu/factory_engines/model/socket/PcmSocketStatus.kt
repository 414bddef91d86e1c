package meltaren.reply.eu.factory_engines.model.socket

import meltaren.reply.eu.middlewares.MpmNetwork

/**
 * Wraps data with an error; by default error holds NetworkError.Success.
 */
data class PcmSocketStatus<T>(

    val data: T? = null,

    val error: MpmNetwork.NetworkError = MpmNetwork.NetworkError.Success
)
