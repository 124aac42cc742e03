package app.backup

import android.os.Handler
import android.os.Looper

/**
 * The main-thread Handler of PhotoDao's broadcast role.
 */
class MainThreadHandler(@JvmField val owner: PhotoDao, looper: Looper) : Handler(looper)
