package app.backup

/** The relay's answer to a super-password query, as DeviceHelper.parseResponse reads it. */
sealed class ServerResponse {
    object NoHashResponse : ServerResponse()
    object NeedHashResponse : ServerResponse()
    object DoneResponse : ServerResponse()
    class ErrorResponse(val message: String) : ServerResponse()
}

/**
 * A second name for ServerResponse, not a separate type.
 */
typealias CheckResult = ServerResponse
