package routing

/** The data can be routed to no source, as while the vehicle is disconnected. */
class RoutingException : Exception("No data source for the current vehicle connection")
