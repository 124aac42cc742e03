package app.backup

import app.backup.ServerResponse.ErrorResponse
import app.backup.ServerResponse.NeedHashResponse
import app.backup.ServerResponse.NoHashResponse
import com.tellalor.digitStorageAndroid.R
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import relay.RelayStandIn

/** DeviceHelper's relay calls, set up from the app's resources, against the stand-in in stubs/relay. */
@RunWith(RobolectricTestRunner::class)
class DeviceHelperRelayTest {
    private val res = RuntimeEnvironment.getApplication().resources
    private val helper = DeviceHelper(RuntimeEnvironment.getApplication())
    private lateinit var relay: RelayStandIn

    private fun configure(port: Int) = helper.setServerConfig(
        ip = res.getString(R.string.server_ip),
        port = port,
        deviceType = res.getString(R.string.device_type),
        connectTimeout = res.getInteger(R.integer.connect_timeout),
        responseTimeout = res.getInteger(R.integer.response_timeout)
    )

    @Before
    fun start() {
        // The helper is pointed at the app's own port before the relay opens on that same port.
        configure(res.getInteger(R.integer.server_port))
        relay = RelayStandIn(res.getInteger(R.integer.server_port))
    }

    @After
    fun stop() = relay.close()

    @Test
    fun superPasswordQuerySetCompareModify() = runBlocking {
        // The arguments are product ID, hash status and LAN address; a null address makes
        // fetchDeviceStatus answer "nolocal".
        relay.addDevice("P1", "OK", null)
        // Before any password is set the query answers NoHashResponse; once setDevice succeeds it
        // answers NeedHashResponse.
        assertSame(NoHashResponse, helper.queryServerResponse("P1"))
        assertTrue(helper.setDevice("P1", "secret-123"))
        assertSame(NeedHashResponse, helper.queryServerResponse("P1"))
        assertTrue(helper.compareDevice("P1", "secret-123"))
        assertFalse(helper.compareDevice("P1", "secret-124"))
        // A wrong old password is refused, and the later compare shows the stored hash changes
        // only through the correct one.
        assertFalse(helper.requestSetHash("P1", "wrong-old", "new-pass-1"))
        assertTrue(helper.requestSetHash("P1", "secret-123", "new-pass-1"))
        assertTrue(helper.compareDevice("P1", "new-pass-1"))
    }

    @Test
    fun wakeupChangesStatusAndIsLocalAnswersTheLanAddress() = runBlocking {
        relay.addDevice("P2", "DORMANT", "127.0.0.1")
        relay.addDevice("P3", "OK", null)
        assertEquals("DORMANT", helper.fetchHashStatus("P2"))
        // Mode 1 turns DORMANT into OK; the main-screen tests use 2 to make a device DORMANT.
        assertTrue(helper.wakeUpDevice("P2", 1))
        assertEquals("OK", helper.fetchHashStatus("P2"))
        assertEquals("127.0.0.1", helper.fetchDeviceStatus("P2"))
        assertEquals("nolocal", helper.fetchDeviceStatus("P3"))
    }

    @Test
    fun unknownIdIsInvalidAndAClosedPortANetworkError() = runBlocking {
        // The cast fails with ClassCastException if an unknown ID gets any answer other than
        // ErrorResponse.
        assertEquals("产品ID非法，请核查产品ID的正确性。", (helper.queryServerResponse("NOPE") as ErrorResponse).message)
        // Port 0 picks a free port, and use closes the socket at once, so nothing is listening and
        // the call fails as a network error.
        configure(ServerSocket(0).use { it.localPort })
        val error = helper.queryServerResponse("P1") as ErrorResponse
        assertTrue(error.message, error.message.startsWith("网络通信异常"))
    }
}
