/*
 * Shows publication search results as issue items in a grid by filling in the hooks of
 * SearchResultsFragment. The host sets publicationsCallback. Title changes, data changes and
 * requests to show articles are forwarded to it, and are dropped while it is null. onCreate
 * injects searchPresenter, which the base class then uses to run searches and handle taps.
 */
package app.search.view

import android.os.Bundle
import android.view.View
import app.di.component.SearchPublicationsComponent as DaggerSearchPublicationsComponent
import app.injection.module.FragmentModule2
import app.injection.module.SearchPublicationsModule
import app.issue.detail.IssueView
import search.story.adapter.PublicationsSearchAdapter
import app.core.base.common.presentation.search.view.adapter.SearchBaseListAdapter
import com.audiencemedia.app5860.R
import javax.inject.Inject

class PublicationsSearchFragment : SearchResultsFragment<IssueView>(), ArticleSearchView {

    /**
     * Implemented by the host to receive the results title and the switch to articles, on top of
     * the base data-changed callback.
     */
    interface PublicationsCallback : SearchItemsCallback {
        fun onPublicationsTitleUpdated(updatedTitle: String)
        fun showArticles()
    }

    @Inject
    lateinit var searchPresenter: SearchPresenter
    private var adapter: SearchBaseListAdapter<*>? = null
    var publicationsCallback: PublicationsCallback? = null

    override fun getSearchItemsBaseCallback(): SearchItemsCallback? {
        return publicationsCallback
    }

    /**
     * Each lambda reads publicationsCallback when it is invoked, so a callback set after this
     * getter is called is still reached.
     */
    override fun getNotifyDataChanged(): () -> Unit = { publicationsCallback?.notifyDataChanged() }

    override fun getTitleUpdated(): (String) -> Unit = { publicationsCallback?.onPublicationsTitleUpdated(it) }

    override fun getTitleLoadingResId(): Int = R.string.search_results_publications_loading

    override fun getTitleResultsResId(): Int = R.string.search_results_publications

    override fun getColumns(): Int = resources.getInteger(R.integer.issues_columns)

    /**
     * Builds the adapter once. Later calls return that same adapter and ignore the list they are
     * given; clearList and setData use them only to get the adapter back and notify it.
     */
    override fun getAdapter(dataSetList: List<IssueView>): SearchBaseListAdapter<*> {
        if (adapter == null) {
            adapter = PublicationsSearchAdapter(context, dataSetList, this)
        }
        return adapter as SearchBaseListAdapter<*>
    }

    override fun getPresenter(): SearchPresenter = searchPresenter

    /**
     * Must run before onActivityCreated, where the base class calls getPresenter; onCreate calls
     * it right after super.
     */
    private fun initializeInjector() {
        DaggerSearchPublicationsComponent.builder()
                .applicationComponent(applicationComponent)
                .fragmentModule(FragmentModule2(this))
                .searchPublicationsModule(SearchPublicationsModule(this))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
    }

    /**
     * Hands the tap and its position to the presenter, along with fixed strings naming the source
     * screen and the item type.
     */
    override fun onClick(view: View, issueView: IssueView, pos: Int) {
        getPresenter().onClickItem(view,
                issueView,
                getString(R.string.an_value_open_issue_profile_source_screen_publication_search),
                pos,
                getString(R.string.an_value_publication)
        )
    }

    override fun showArticles() {
        publicationsCallback?.showArticles()
    }

}
