package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * The "how to navigate the reader" guide, drawn in the reader theme.
 */
interface HowToNavigateContract {

    interface View {

        fun applyReaderTheme(readerTheme: ReaderTheme)
    }

    interface ViewActions {

        fun loadReaderTheme()
    }
}
