/*
 * Activity that builds its presenter by hand in onCreate from objects taken off the application
 * component, and builds its layout in code. It is the LibrarySettingsView the presenter talks to,
 * and it is also set as the sync button's syncListener. The sync and go-to-library buttons forward
 * their clicks to the presenter. launchSyncService starts the button's own sync, and the result
 * and error callbacks show short toasts.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.domain.interactor.AppSettingsInteractor
import app.navigation.ActivityNavigator
import app.settings.presenter.LibrarySettingsPresenter
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryView
import com.calnovo.baseapplication.common.presentation.settings.view.LibrarySettingsPresenterContract
import com.calnovo.baseapplication.common.presentation.settings.view.LibrarySettingsView
import com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button.ProgressButton
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The "sync library" screen of the settings: it explains the sync, runs it with the sync button
 * when the device is online, and then offers to go to the library.
 */
class SyncLibraryActivity : BaseActivity(), LibrarySettingsView, LibraryView {

    private lateinit var presenter: LibrarySettingsPresenterContract

    private lateinit var syncButton: ProgressButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.sync_library)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The presenter is assigned before the content view is built, so it is set before any
        // button can be clicked.
        presenter = createPresenter()
        setContentView(createContentView())
    }

    private fun createPresenter(): LibrarySettingsPresenterContract {
        val component = applicationComponent
        // The interactor's eight dependencies come straight from the application component, in the
        // order its constructor takes them.
        val settingsInteractor = AppSettingsInteractor(
            component.authenticationDatabaseRepository(),
            component.userManagerRepository(),
            component.provideAppInformationRepository(),
            component.settingsConfigurationInteractor(),
            component.calnovoAnalyticsRepository(),
            component.connectivityRepository(),
            component.configurationRepository(),
            component.provideCalnovoLoggerRepository()
        )
        // The presenter gets this activity as its view, a navigator bound to this activity, and
        // the Android main-thread and io schedulers.
        return LibrarySettingsPresenter(
            this,
            settingsInteractor,
            ActivityNavigator(this),
            AndroidSchedulers.mainThread(),
            Schedulers.io()
        )
    }

    private fun createContentView(): ViewGroup {
        // This is 24dp in pixels for the current screen density; for example, at density 2.0 it is
        // 48 px.
        val padding = dp(24)
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)

            addView(TextView(context).apply {
                text = getString(R.string.sync_library_message)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }, matchWidth())

            syncButton = ProgressButton(context).apply {
                setText(getString(R.string.sync_library))
                // The activity receives the button's sync events through this listener.
                syncListener = this@SyncLibraryActivity
                setOnClickListener { presenter.startLibrarySync() }
            }
            // The same 24dp that pads the layout separates the button from the text.
            addView(syncButton, matchWidth().apply { topMargin = padding })

            addView(Button(context).apply {
                text = getString(R.string.go_to_library)
                setOnClickListener { presenter.goToLibrary() }
            }, matchWidth().apply { topMargin = dp(8) })
        }
    }

    private fun matchWidth() =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * applyDimension returns a float that toInt truncates. For example, 8dp is 12 px at density
     * 1.5 and 10 px at density 1.33, from 10.64.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow enabled in onCreate only closes this screen.
        finish()
        return true
    }

    override fun onDestroy() {
        // The presenter is released before the activity finishes its own destroy.
        presenter.destroy()
        super.onDestroy()
    }

    /**
     * The presenter allows the sync only while the device is online.
     */
    override fun launchSyncService() {
        // This starts the button's own sync; the button holds this activity as its syncListener.
        syncButton.startSync()
    }

    override fun onLibrarySynced() {
        // Each outcome is reported with a short toast and nothing else changes on screen.
        Toast.makeText(this, getString(R.string.sync_library_success), Toast.LENGTH_SHORT).show()
    }

    override fun onLibrarySyncError() {
        Toast.makeText(this, R.string.library_sync_error, Toast.LENGTH_SHORT).show()
    }

    override fun onNetworkError() {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    override fun onUnexpectedError() {
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
    }
}
