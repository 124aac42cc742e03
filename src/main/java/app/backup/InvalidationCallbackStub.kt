/*
 * Answers binder transactions for a multi-instance invalidation service. It enforces the interface
 * token on call codes and handles code 1 to register, code 2 to unregister and code 3 to
 * broadcast. Registration hands out a client id tied to a database name. A broadcast from one
 * client reaches every other registered callback with the same name. Registration, unregistration
 * and broadcasting all hold the lock on service.c, so ids, the id-to-name map and the callback
 * list change together across binder threads.
 */
package app.backup

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import androidx.room.MultiInstanceInvalidationService

/**
 * Binder that registers clients of [MultiInstanceInvalidationService] and relays invalidations between them.
 */
class InvalidationCallbackStub(
    private val service: MultiInstanceInvalidationService
) : Binder(), IMultiInstanceInvalidationService {

    init {
        attachInterface(this, IMultiInstanceInvalidationService.b)
    }

    fun broadcastInvalidation(clientId: Int, tables: Array<String>) {
        synchronized(service.c) {
            // An id with no recorded name, never registered or already removed, sends nothing.
            val dbName = service.b[clientId] ?: return

            // Notify every other client registered for the same database.
            val count = service.c.beginBroadcast()
            try {
                for (i in 0 until count) {
                    // Each callback's cookie is the client id it was registered with.
                    val targetClientId = service.c.getBroadcastCookie(i) as Int
                    val targetDbName = service.b[targetClientId]
                    // The sender and clients of other databases are skipped. For example, if
                    // client 2 on "a.db" broadcasts, clients 1 and 3 on "a.db" are called, while
                    // client 4 on "b.db" is not.
                    if (clientId != targetClientId && dbName == targetDbName) {
                        try {
                            val callback = service.c
                                .getBroadcastItem(i) as IMultiInstanceInvalidationCallback
                            // A RemoteException from one client is swallowed so the remaining
                            // clients are still called.
                            callback.a(tables)
                        } catch (ignored: RemoteException) {
                        }
                    }
                }
            } finally {
                // RemoteCallbackList needs each beginBroadcast paired with finishBroadcast, even
                // after an exception; otherwise the next beginBroadcast fails.
                service.c.finishBroadcast()
            }
        }
    }

    fun registerCallback(
        callback: IMultiInstanceInvalidationCallback,
        dbName: String?
    ): Int {
        // A null name registers nothing, and 0 tells the caller no client id was issued.
        if (dbName == null) {
            return 0
        }
        synchronized(service.c) {
            // The id is taken before registering; if register refuses the callback, the increment
            // is undone.
            val clientId = ++service.a
            return if (service.c.register(callback, clientId)) {
                service.b[clientId] = dbName
                clientId
            } else {
                --service.a
                0
            }
        }
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val descriptor = IMultiInstanceInvalidationService.b
        // INTERFACE_TRANSACTION lies outside this range, so it is answered without a token check.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(descriptor)
        }
        return when (code) {
            IBinder.INTERFACE_TRANSACTION -> {
                reply!!.writeString(descriptor)
                true
            }

            // register a callback
            1 -> {
                var callback: IMultiInstanceInvalidationCallback? = null
                val binder = data.readStrongBinder()
                if (binder != null) {
                    // A same-process binder yields the local callback object directly; a remote
                    // one is wrapped in a proxy.
                    val local: IInterface? = binder.queryLocalInterface(IMultiInstanceInvalidationCallback.a)
                    if (local != null && local is IMultiInstanceInvalidationCallback) {
                        callback = local
                    } else {
                        val proxy = InvalidationCallbackProxy()
                        callback = proxy
                        proxy.remote = binder
                    }
                }
                // A null binder leaves callback null, and this throws.
                val result = registerCallback(callback!!, data.readString())

                reply!!.writeNoException()
                reply.writeInt(result)
                true
            }

            // unregister a callback
            2 -> {
                var callback: IMultiInstanceInvalidationCallback? = null
                val binder = data.readStrongBinder()
                if (binder != null) {
                    val local: IInterface? = binder.queryLocalInterface(IMultiInstanceInvalidationCallback.a)
                    if (local != null && local is IMultiInstanceInvalidationCallback) {
                        callback = local
                    } else {
                        val proxy = InvalidationCallbackProxy()
                        callback = proxy
                        proxy.remote = binder
                    }
                }
                // The callback and the map entry are removed by separate keys, which are not
                // checked against each other.
                val clientId = data.readInt()
                synchronized(service.c) {
                    service.c.unregister(callback!!)
                    service.b.remove(clientId)
                }
                reply!!.writeNoException()
                true
            }

            // broadcast an invalidation
            3 -> {
                // Broadcast writes no reply; a missing table array throws.
                broadcastInvalidation(data.readInt(), data.createStringArray()!!)
                true
            }

            else -> {
                // Any other code gets the default Binder handling.
                super.onTransact(code, data, reply, flags)
            }
        }
    }

    override fun asBinder(): IBinder {
        return this
    }
}
