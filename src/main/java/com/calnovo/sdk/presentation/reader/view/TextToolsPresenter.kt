/*
 * Drives the text-tools dialog from the view's current read mode and theme. Loading preferences
 * first sets the screen brightness and applies the dialog's theme appearance. It then loads the
 * PDF-only preferences in PDF mode, or the font size otherwise. A theme button reports a change to
 * the view only when the chosen theme differs from the current one.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

internal class TextToolsPresenter(private val view: TextToolsContract.View) :
	TextToolsContract.ViewActions {

	override fun isPdfMode(): Boolean = view.getCurrentReadMode == ReadMode.PDF

	override fun loadCurrentTheme() {
		when (view.getCurrentTheme) {
			ReaderTheme.LIGHT -> view.setupDialogLightAppearance()
			ReaderTheme.SEPIA -> view.setupDialogSepiaAppearance()
			ReaderTheme.GREY -> view.setupDialogGreyAppearance()
			ReaderTheme.DARK -> view.setupDialogDarkAppearance()
		}
	}

	override fun loadPreferences() {
		view.loadScreenBrightness()
		loadCurrentTheme()
		if (isPdfMode()) {
			view.loadPdfAvailablePreferences()
		} else {
			view.loadFontSize()
		}
	}

	override fun onDarkModeClicked() {
		// Tapping the theme that is already active does nothing, so onThemeModeChanged is never
		// given the theme it already has.
		if (view.getCurrentTheme != ReaderTheme.DARK) {
			view.onThemeModeChanged(ReaderTheme.DARK)
		}
	}

	override fun onGreyModeClicked() {
		if (view.getCurrentTheme != ReaderTheme.GREY) {
			view.onThemeModeChanged(ReaderTheme.GREY)
		}
	}

	override fun onLightModeClicked() {
		if (view.getCurrentTheme != ReaderTheme.LIGHT) {
			view.onThemeModeChanged(ReaderTheme.LIGHT)
		}
	}

	override fun onSepiaModeClicked() {
		if (view.getCurrentTheme != ReaderTheme.SEPIA) {
			view.onThemeModeChanged(ReaderTheme.SEPIA)
		}
	}
}
