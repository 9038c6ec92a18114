/*
 * Activity that implements PreferencesView. onCreate injects the presenter, finds the two
 * spinners, wires the sync button and asks the presenter to load the stored values, which arrive
 * through the set and load callbacks that fill the spinners and switches. Only then are change
 * listeners attached, and each one forwards a new value straight to the presenter. The show and
 * hide callbacks switch whole option groups between VISIBLE and GONE, and onDestroy releases the
 * presenter if injection got that far.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Spinner
import app.di.component.DaggerPreferencesComponent
import app.injection.module.PreferencesModule
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.common.presentation.view.CalnovoToolbar
import cydenex.view.PreferencesContract
import cydenex.view.PreferencesView
import javax.inject.Inject

/**
 * Reading preferences: default reading mode, auto-delete of downloads, mobile-data and automatic
 * downloads, the article pop-up, page thumbnails, and library sync. Every change is saved at once
 * through the presenter.
 */
class PreferencesActivity : BaseActivity(), PreferencesView {

    @Inject
    lateinit var presenter: PreferencesContract

    private lateinit var readingModeSpinner: Spinner
    private lateinit var autoDeleteSpinner: Spinner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)
        DaggerPreferencesComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .preferencesModule(PreferencesModule(this))
            .build()
            .inject(this)
        findViewById<CalnovoToolbar>(R.id.toolbar)
            .setup(this)
            .showHomeAsUp(true)
            .setTitle(getString(R.string.title_activity_preferences))
        // The spinners are kept in fields because several callbacks fill them. The other views are
        // looked up by id each time they are used.
        readingModeSpinner = findViewById(R.id.preferences_reading_mode_sp)
        autoDeleteSpinner = findViewById(R.id.preferences_auto_delete_sp)
        findViewById<Button>(R.id.preferences_sync_library_b).setOnClickListener { presenter.syncLibrary() }
        presenter.loadPreferences()
        // Listeners are set after the saved values are loaded, so loading saves nothing.
        setSwitchListener(R.id.preferences_cellular_sw) { presenter.onDownloadUsingCellularChanged(it) }
        setSwitchListener(R.id.preferences_auto_download_sw) { presenter.onAutomaticallyDownloadIssuesChanged(it) }
        setSwitchListener(R.id.preferences_article_popup_sw) { presenter.onArticlePopupVisibilityChanged(it) }
        setSwitchListener(R.id.preferences_thumbnails_sw) { presenter.onEnableThumbnailNavigationChanged(it) }
        setSpinnerListener(readingModeSpinner) { presenter.onDefaultReadingModeSelected(it) }
        setSpinnerListener(autoDeleteSpinner) { presenter.onAutoDeleteModeSelected(it) }
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.destroy()
        super.onDestroy()
    }

    override fun getSignInTitle(): String = getString(R.string.settings_sign_in_title)

    override fun getSourceScreen(): String = getString(R.string.an_value_payment_info_source_screen_settings)

    override fun setReadingModeSpinner(readingModes: List<String>) {
        readingModeSpinner.adapter = spinnerAdapter(readingModes)
    }

    override fun loadDefaultReadingMode(selection: Int) {
        // The selection is applied only if it indexes an existing item. With no adapter yet the
        // count is 0, so every value is ignored. For example, with three modes 2 is applied, while
        // 3 or -1 is dropped.
        if (selection in 0 until (readingModeSpinner.adapter?.count ?: 0)) {
            readingModeSpinner.setSelection(selection, false)
        }
    }

    override fun showReadingModeSwitch() = setVisible(R.id.preferences_reading_mode_ll, true)

    override fun hideReadingModeSwitch() = setVisible(R.id.preferences_reading_mode_ll, false)

    override fun showPdfReadingOptions() = setVisible(R.id.preferences_pdf_options_ll, true)

    override fun hidePdfReadingOptions() = setVisible(R.id.preferences_pdf_options_ll, false)

    override fun showTextReadingOptions() = setVisible(R.id.preferences_text_options_ll, true)

    override fun hideTextReadingOptions() = setVisible(R.id.preferences_text_options_ll, false)

    /**
     * A new adapter is set on every call, so the list of choices can change between loads.
     */
    override fun setAutoDeleteModeSpinner(autoDeleteModes: List<String>, currentAutoDeleteMode: String) {
        autoDeleteSpinner.adapter = spinnerAdapter(autoDeleteModes)
        // The current mode is matched by string equality. If it is not in the list, indexOf gives
        // -1 and the spinner keeps whatever selection the new adapter gives it.
        val position = autoDeleteModes.indexOf(currentAutoDeleteMode)
        if (position >= 0) autoDeleteSpinner.setSelection(position, false)
    }

    override fun loadDownloadUsingCellular(enabled: Boolean) = setChecked(R.id.preferences_cellular_sw, enabled)

    override fun loadAutomaticallyDownloadIssues(enabled: Boolean) = setChecked(R.id.preferences_auto_download_sw, enabled)

    override fun loadArticlePopupVisibility(visible: Boolean) = setChecked(R.id.preferences_article_popup_sw, visible)

    override fun loadEnableThumbnailNavigation(enabled: Boolean) = setChecked(R.id.preferences_thumbnails_sw, enabled)

    /**
     * This only makes the auto-download switch visible; nothing in this class hides it again.
     */
    override fun showAutoDownload() = setVisible(R.id.preferences_auto_download_sw, true)

    /**
     * Both spinners use this adapter: simple_spinner_item for the closed view and
     * simple_spinner_dropdown_item for the open list.
     */
    private fun spinnerAdapter(items: List<String>) =
        ArrayAdapter(this, android.R.layout.simple_spinner_item, items).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

    private fun setVisible(viewId: Int, visible: Boolean) {
        findViewById<View>(viewId).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setChecked(viewId: Int, checked: Boolean) {
        findViewById<CompoundButton>(viewId).isChecked = checked
    }

    /**
     * Only the new checked state is passed on, not which button fired. CompoundButton also fires
     * this listener when isChecked is set in code, which is why the load callbacks must run before
     * it is attached.
     */
    private fun setSwitchListener(viewId: Int, onChanged: (Boolean) -> Unit) {
        findViewById<CompoundButton>(viewId).setOnCheckedChangeListener { _, checked -> onChanged(checked) }
    }

    /**
     * Only a selection the user makes is reported, not the one set while loading.
     */
    private fun setSpinnerListener(spinner: Spinner, onSelected: (String) -> Unit) {
        // This is captured when the listener is attached, after loading, so the loaded position is
        // the baseline. The spinner can also report its current item on layout, and that call
        // matches lastPosition and is skipped. For example, with the loaded mode at 1, a callback
        // with 1 is dropped, while a later pick of 2 is reported and becomes the new baseline.
        var lastPosition = spinner.selectedItemPosition
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (position != lastPosition) {
                    lastPosition = position
                    // The item's text, not its index, is what reaches the presenter.
                    onSelected(parent.getItemAtPosition(position).toString())
                }
            }

            // Nothing is reported when the selection is cleared.
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }
}
