/*
 * Keeps the service intent, the connection and the latest listener of each kind, so listeners can
 * be set before or after the service connects. initializeSyncLibraryService creates the connection
 * once. bindLibrarySyncService calls it first and then binds with BIND_AUTO_CREATE. Each setter
 * stores its listener and also pushes it to the connection or the live service. applyListeners is
 * handed to the connection and copies the stored sync listeners onto the service.
 */
package app.sync

import android.content.Context
import android.content.Intent
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService
import data.service.SyncServiceConnection

/**
 * [LibrarySyncController] that binds the application to [LibrarySyncService]. Listeners set
 * before the service is bound are handed to it when it connects.
 */
class LibrarySyncControllerImpl(context: Context) : LibrarySyncController {

    /**
     * Only the application context is kept, so neither the controller nor the binding holds an
     * activity.
     */
    private val context: Context = context.applicationContext

    private var serviceIntent: Intent? = null

    private var connection: SyncServiceConnection? = null

    /**
     * Holds bindService's result. A failed bind leaves it false, so the next bind call tries
     * again.
     */
    private var isBound = false

    private var syncErrorListener: LibrarySyncService.SyncErrorListener? = null

    private var syncStartedListener: LibrarySyncService.SyncStartedListener? = null

    private var syncSuccessListener: LibrarySyncService.SyncSuccessListener? = null

    private var serviceConnectedListener: SyncServiceConnection.IServiceConnection? = null

    /**
     * Prepares the intent and connection; nothing is bound yet.
     */
    override fun initializeSyncLibraryService() {
        // A repeat call keeps the first connection and intent, so a connected listener already on
        // the connection is not dropped.
        if (connection != null) return
        serviceIntent = Intent(context, LibrarySyncService::class.java)
        // The connected listener set before this call is copied over, since its setter had no
        // connection to reach then.
        connection = SyncServiceConnection(::applyListeners).also {
            it.connectedListener = serviceConnectedListener
        }
    }

    /**
     * Binds once; later calls while bound do nothing. When already connected, the connected
     * listener is told again.
     */
    override fun bindLibrarySyncService() {
        initializeSyncLibraryService()
        // Only a null connection returns here, which the init call just above rules out.
        val currentConnection = connection ?: return
        // A non-null service means the connection is already live. Binding again is skipped, and
        // the connected listener is told once more.
        if (currentConnection.service != null) {
            serviceConnectedListener?.onServiceConnected()
            return
        }
        if (!isBound) {
            isBound = context.bindService(serviceIntent, currentConnection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun setOnSyncErrorListener(listener: LibrarySyncService.SyncErrorListener?) {
        syncErrorListener = listener
        // Reaches the service only once connected. Before that, applyListeners hands the stored
        // value over on connection.
        connection?.service?.syncErrorListener = listener
    }

    override fun setOnSyncServiceConnectedListener(listener: SyncServiceConnection.IServiceConnection?) {
        serviceConnectedListener = listener
        connection?.connectedListener = listener
    }

    override fun setOnSyncStartedListener(listener: LibrarySyncService.SyncStartedListener?) {
        syncStartedListener = listener
        connection?.service?.syncStartedListener = listener
    }

    override fun setOnSyncSuccessListener(listener: LibrarySyncService.SyncSuccessListener?) {
        syncSuccessListener = listener
        connection?.service?.syncSuccessListener = listener
    }

    /**
     * Copies whatever listeners are stored at the moment the service connects, including null
     * ones.
     */
    private fun applyListeners(service: LibrarySyncService) {
        service.syncErrorListener = syncErrorListener
        service.syncStartedListener = syncStartedListener
        service.syncSuccessListener = syncSuccessListener
    }
}
