package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.IssueListItems
import app.issue.detail.IssueView
import app.storefront.mvp.view.IssuesAdapter
import com.audiencemedia.app5860.R

/**
 * Row of issues: a title, a "view all" link and a horizontal list. Its children (tv_title,
 * tv_view_all, recycler_view) come from the layout it is the root of. "View all" reports the
 * list's code, name and type with source type 0 (an issue list).
 */
class TitledIssueRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTitledRecyclerView(context, attrs, defStyleAttr) {

    private val issues = mutableListOf<IssueView>()
    private var onIssueClickListener: IssuesAdapter.OnIssueClickListener? = null
    private var section: IssueListItems? = null

    var title: String?
        get() = findViewById<TextView>(R.id.tv_title)?.text?.toString()
        set(value) {
            findViewById<TextView>(R.id.tv_title)?.text = value
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<TextView>(R.id.tv_view_all)?.setOnClickListener {
            section?.let {
                onViewAllClickedListener?.onViewAllClicked(
                    it.code.orEmpty(), it.name.orEmpty(), it.type.orEmpty(), SOURCE_TYPE
                )
            }
        }
    }

    fun setOnIssueClickListener(listener: IssuesAdapter.OnIssueClickListener?) {
        onIssueClickListener = listener
        (findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? IssuesAdapter)?.setOnClickIssueItemListener(listener)
    }

    /**
     * Shows [section]'s issues; a new adapter carries the listener and the list's code, type and
     * shown title to each click. [listType], when given, replaces the section's type, so the
     * issue profile can name its lists for analytics.
     */
    @JvmOverloads
    fun updateDataset(section: IssueListItems, listType: String? = null) {
        this.section = section
        issues.clear()
        section.issues?.let { issues.addAll(it) }
        val list = findViewById<RecyclerView>(R.id.recycler_view) ?: return
        list.adapter = IssuesAdapter(
            context, issues, onIssueClickListener, section.code, listType ?: section.type, title
        )
    }

    private companion object {
        const val SOURCE_TYPE = 0
    }
}
