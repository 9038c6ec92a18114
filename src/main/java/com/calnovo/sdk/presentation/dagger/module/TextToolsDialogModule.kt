/*
 * Binds TextToolsContract.ViewActions to a TextToolsPresenter built around the dialog's view,
 * scoped so one presenter exists per fragment component.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.presentation.dagger.PerFragment
import com.calnovo.sdk.presentation.reader.view.TextToolsContract
import com.calnovo.sdk.presentation.reader.view.TextToolsPresenter

import dagger.Module
import dagger.Provides

@Module
class TextToolsDialogModule(private val view: TextToolsContract.View) {
    @Provides @PerFragment
    @JvmName("provideTextToolsPresenter\$reader_release")
    internal fun provideTextToolsPresenter(): TextToolsContract.ViewActions = TextToolsPresenter(view)

}
