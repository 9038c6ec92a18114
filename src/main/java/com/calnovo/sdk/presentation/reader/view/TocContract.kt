/*
 * setup hands the drawer the issue, the reader theme, the hosting NavigationView and an optional
 * click listener. The presenter's getStories loads that issue's stories, and showStories accepts
 * the list or null. The View also takes theme changes through ReaderThemeContract.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.ReaderThemeContract
import com.calnovo.sdk.presentation.reader.view.custom.toc.TocLayout
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView
import com.google.android.material.navigation.NavigationView

/**
 * The table-of-contents drawer of the reader.
 */
interface TocContract {

    interface View : ReaderThemeContract {

        fun hide()

        fun setup(
            issueInformation: IssueInformation,
            readerTheme: ReaderTheme,
            navigationView: NavigationView,
            listener: TocLayout.OnClickTocItemListener?
        )

        fun show()

        fun showStories(stories: List<TocStoryView>?)
    }

    interface ViewActions {

        fun getStories(issueInformation: IssueInformation)
    }
}
