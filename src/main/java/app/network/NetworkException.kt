package app.network

import app.errors.RecoverableException
import meltaren.reply.eu.middlewares.MpmNetwork

/** A request to the vehicle ended with this network error instead of a response. */
class NetworkException(val error: MpmNetwork.NetworkError) : RecoverableException("Network error: $error")
