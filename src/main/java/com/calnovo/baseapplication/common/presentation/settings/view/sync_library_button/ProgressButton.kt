package com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.StringRes
import app.di.component.SyncLibraryButtonComponent
import app.injection.module.SyncLibraryButtonModule
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibrarySyncContract
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

/**
 * The sync-library button: a button that runs a full library sync and shows a spinner in its
 * place while the sync runs. The outcome is passed on to [syncListener]. Its label is the
 * android:text of the layout, or the one set with [setText].
 */
class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LibraryView {

    @Inject
    lateinit var presenter: LibrarySyncContract

    var syncListener: LibraryView? = null

    /**
     * True from startSync until the sync succeeds or fails.
     */
    var isSyncing: Boolean = false
        private set

    private val button: Button = Button(context)

    private val progressBar: ProgressBar = ProgressBar(context)

    init {
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        button.text = attributes.getText(0)
        attributes.recycle()
        progressBar.isIndeterminate = true
        progressBar.visibility = GONE
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        if (!isInEditMode) {
            initializeInjector()
        }
    }

    private fun initializeInjector() {
        val applicationComponent = (context.applicationContext as CalnovoApplication).applicationComponent
        SyncLibraryButtonComponent.builder()
            .applicationComponent(applicationComponent)
            .syncLibraryButtonModule(SyncLibraryButtonModule(this, applicationComponent))
            .build()
            .inject(this)
    }

    fun setText(@StringRes textRes: Int) {
        button.setText(textRes)
    }

    fun setText(text: CharSequence) {
        button.text = text
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        button.setOnClickListener(listener)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button.isEnabled = enabled
    }

    /**
     * Starts a sync unless one is already running.
     */
    fun startSync() {
        if (isSyncing) {
            return
        }
        isSyncing = true
        showProgress(true)
        presenter.startLibrarySync()
    }

    override fun onLibrarySynced() {
        isSyncing = false
        showProgress(false)
        syncListener?.onLibrarySynced()
    }

    override fun onLibrarySyncError() {
        isSyncing = false
        showProgress(false)
        syncListener?.onLibrarySyncError()
    }

    /**
     * A sync still preparing is cancelled when the button leaves the screen.
     */
    override fun onDetachedFromWindow() {
        if (::presenter.isInitialized) {
            presenter.destroy()
        }
        super.onDetachedFromWindow()
    }

    private fun showProgress(show: Boolean) {
        button.isEnabled = !show
        button.visibility = if (show) INVISIBLE else VISIBLE
        progressBar.visibility = if (show) VISIBLE else GONE
    }
}
