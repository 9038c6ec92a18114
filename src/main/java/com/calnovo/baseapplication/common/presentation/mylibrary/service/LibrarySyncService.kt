package com.calnovo.baseapplication.common.presentation.mylibrary.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * Bound service that reports the progress of a library sync to the listeners set on it. Clients
 * bind to it and reach it through [LocalBinder].
 */
class LibrarySyncService : Service() {

    fun interface SyncStartedListener {
        fun onSyncStarted()
    }

    fun interface SyncSuccessListener {
        fun onSyncSuccess()
    }

    fun interface SyncErrorListener {
        fun onSyncError()
    }

    inner class LocalBinder : Binder() {
        val service: LibrarySyncService
            get() = this@LibrarySyncService
    }

    private val binder = LocalBinder()

    var syncStartedListener: SyncStartedListener? = null

    var syncSuccessListener: SyncSuccessListener? = null

    var syncErrorListener: SyncErrorListener? = null

    /**
     * True from the start of a sync until it succeeds or fails.
     */
    var isSyncing: Boolean = false
        private set

    override fun onBind(intent: Intent): IBinder = binder

    fun onLibrarySyncStarted() {
        isSyncing = true
        syncStartedListener?.onSyncStarted()
    }

    fun onLibrarySynced() {
        isSyncing = false
        syncSuccessListener?.onSyncSuccess()
    }

    fun onLibrarySyncError() {
        isSyncing = false
        syncErrorListener?.onSyncError()
    }
}
