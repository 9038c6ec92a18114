package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.base.common.presentation.issue.mvp.toc.IssueTocAdapter
import app.domain.model.IssueTocInformationList
import app.domain.model.IssueTocItem
import com.audiencemedia.app5860.R

/**
 * Row of an issue's table of contents: a title, a "view all" link and a horizontal list of
 * stories. Its children (tv_title, tv_view_all, recycler_view) come from the layout it is the root
 * of. "View all" reports only the click; the screen knows which issue it shows.
 */
class TitledIssueTocRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTitledRecyclerView(context, attrs, defStyleAttr) {

    private val stories = mutableListOf<IssueTocItem>()
    private var onTocIssueClickListener: IssueTocAdapter.IssueTocClickListener? = null
    private var listName: String = ""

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
            onViewAllClickedListener?.onViewAllClicked("", listName, "", 0)
        }
    }

    fun setOnTocIssueClickListener(listener: IssueTocAdapter.IssueTocClickListener?) {
        onTocIssueClickListener = listener
    }

    /**
     * Shows the stories of [tocList]; [listName] goes with each click.
     */
    fun updateDataset(tocList: IssueTocInformationList, listName: String) {
        this.listName = listName
        stories.clear()
        stories.addAll(tocList.items)
        val list = findViewById<RecyclerView>(R.id.recycler_view) ?: return
        list.adapter = IssueTocAdapter(stories, onTocIssueClickListener, listName)
    }
}
