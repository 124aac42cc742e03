package app.backup

/** Where and how DeviceHelper reaches the relay; timeouts in ms. deviceType is kept, never sent. */
internal class ServerConfig(
    val host: String,
    val port: Int,
    val deviceType: String,
    val connectTimeout: Int,
    val soTimeout: Int
)
