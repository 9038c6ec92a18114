package app.core.base.common.presentation.search.view.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.issue.detail.IssueView

/**
 * Base of the search results adapters. It shows the list it is given, not a copy, so the results
 * screen changes that list in place and only notifies the adapter.
 */
abstract class SearchBaseListAdapter<T>(
    protected val context: Context?,
    protected val dataSet: List<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A click on a result: the clicked view, the issue it opens and its position.
     */
    interface AdapterCallback {
        fun onClick(view: View, issueView: IssueView, pos: Int)
    }

    override fun getItemCount(): Int = dataSet.size
}
