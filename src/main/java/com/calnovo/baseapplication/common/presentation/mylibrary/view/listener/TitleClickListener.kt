/*
 * Title-click callback that takes the issues array plus any extra arguments.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.listener

import app.feature.library.model.MyLibraryIssueView

interface TitleClickListener {

    fun onTitleClicked(issues: Array<MyLibraryIssueView>, vararg args: Any)
}
