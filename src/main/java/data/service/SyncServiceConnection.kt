package data.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService

/**
 * Connection to [LibrarySyncService]. Once bound, onServiceBound receives the service, then the
 * connected listener is told.
 */
class SyncServiceConnection(
    private val onServiceBound: (LibrarySyncService) -> Unit
) : ServiceConnection {

    fun interface IServiceConnection {
        fun onServiceConnected()
    }

    var connectedListener: IServiceConnection? = null

    /**
     * The bound service, or null while not connected.
     */
    var service: LibrarySyncService? = null
        private set

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val boundService = (binder as? LibrarySyncService.LocalBinder)?.service ?: return
        service = boundService
        onServiceBound(boundService)
        connectedListener?.onServiceConnected()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }
}
