/*
 * Declares the injection entry point for the table-of-contents activity.
 */
package app.di.component

import com.calnovo.baseapplication.common.presentation.issue.view.activity.TocListActivity

/**
 * Injects the table-of-contents screen.
 */
interface Component2 {
    fun inject(tocListActivity: TocListActivity)
}
