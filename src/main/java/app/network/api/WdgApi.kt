package app.network.api

/** NetworkManager creates it on the wdg base URL; nothing calls it yet. */
interface WdgApi
