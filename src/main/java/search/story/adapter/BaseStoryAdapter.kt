package search.story.adapter

import android.content.Context
import android.view.View
import app.core.base.common.presentation.search.view.adapter.SearchBaseListAdapter
import app.issue.detail.IssueView

/**
 * Base of the story results adapters: a click reports the story's issue, which is null for a
 * story that belongs to no issue.
 */
abstract class BaseStoryAdapter<T>(
    context: Context?,
    dataSet: MutableList<T>,
    protected val onClickItemListener: AdapterCallback?
) : SearchBaseListAdapter<T>(context, dataSet) {

    interface AdapterCallback {
        fun onClick(view: View, issueView: IssueView?, position: Int)
    }
}
