package app.search.view

import android.os.Bundle
import android.view.View
import app.di.component.SearchStoriesComponent
import app.featured.model.StoryView
import app.injection.module.FragmentModule2
import app.injection.module.SearchStoriesModule
import app.issue.detail.IssueView
import app.core.base.common.presentation.search.view.adapter.SearchBaseListAdapter
import com.audiencemedia.app5860.R
import search.story.adapter.BaseStoryAdapter
import search.story.adapter.StorySearchAdapter
import javax.inject.Inject

/**
 * Story (article) results of a search. Title updates and data changes go to [storiesCallback],
 * and are dropped while it is null. A click on a story opens the issue it is in; a story without
 * an issue does nothing.
 */
class SearchStoriesFragment : SearchResultsFragment<StoryView>() {

    interface StoriesCallback : SearchItemsCallback {
        fun onStoriesTitleUpdated(updatedTitle: String)
    }

    @Inject
    lateinit var searchPresenter: SearchPresenter
    private var adapter: SearchBaseListAdapter<*>? = null
    var storiesCallback: StoriesCallback? = null

    private val storyClickListener = object : BaseStoryAdapter.AdapterCallback {
        override fun onClick(view: View, issueView: IssueView?, position: Int) {
            issueView?.let { this@SearchStoriesFragment.onClick(view, it, position) }
        }
    }

    override fun getSearchItemsBaseCallback(): SearchItemsCallback? = storiesCallback

    override fun getNotifyDataChanged(): () -> Unit = { storiesCallback?.notifyDataChanged() }

    override fun getTitleUpdated(): (String) -> Unit = { storiesCallback?.onStoriesTitleUpdated(it) }

    override fun getTitleLoadingResId(): Int = R.string.search_results_articles_loading

    override fun getTitleResultsResId(): Int = R.string.search_results_articles

    override fun getColumns(): Int = resources.getInteger(R.integer.articles_column_count)

    /**
     * Built once; it keeps the base class's list, which is changed in place.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAdapter(dataSet: List<StoryView>): SearchBaseListAdapter<*> {
        if (adapter == null) {
            adapter = StorySearchAdapter(context, dataSet as MutableList<StoryView>, storyClickListener)
        }
        return adapter as SearchBaseListAdapter<*>
    }

    override fun getPresenter(): SearchPresenter = searchPresenter

    /**
     * Injection comes before onActivityCreated, where the base class searches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchStoriesComponent.builder()
            .applicationComponent(applicationComponent)
            .fragmentModule(FragmentModule2(this))
            .searchStoriesModule(SearchStoriesModule(this))
            .build()
            .inject(this)
    }

    override fun onClick(view: View, issueView: IssueView, pos: Int) {
        getPresenter().onClickItem(
            view,
            issueView,
            getString(R.string.an_search),
            pos,
            getString(R.string.an_value_issue_profile_list_type_articles)
        )
    }
}
