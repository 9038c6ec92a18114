/*
 * Shows a paged, staggered grid of stories and serves as the view for an injected
 * DalreVioPresenter. onCreate injects the presenter and restores the saved list and page number.
 * onActivityCreated builds the grid and its listeners, then calls loadDalreVio, which asks the
 * presenter for content. The presenter calls back into showLoading, showData, hideLoading,
 * showEmptyData and the error methods. The isLoading flag links those callbacks to the
 * endless-scroll listener. Injection must happen before the presenter is touched, and the grid
 * must be built before listeners are attached.
 */
package app.dalrevio.view

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.scroll.EndlessScrollListener
import app.di.ActivityInjectable
import app.di.component.DalreVioComponent
import app.di.component.DalreVioComponent2
import app.injection.module.DalreVioModule
import app.injection.module.FragmentModule2
import app.injection.module.LatestNewsModule
import app.featured.model.StoryView
import app.featured.contract.DalreVioPresenter
import app.featured.contract.DalreVioView
import app.featured.adapter.DalreVioAdapter
import com.calnovo.analytics.screen.ScreenTrackable
import app.ui.util2.dismissProgress
import app.ui.util2.hideLoading
import app.ui.util2.initShimmer
import app.ui.util2.showLoading
import app.ui.util2.showProgress
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.base.BaseSnackbarFragment
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.presentation.view.GridSpacingItemDecoration
import kotlinx.android.synthetic.main.fragment_featured_articles.*
import javax.inject.Inject

/**
 * Implements the presenter's view contract, receives item clicks from the adapter, and acts as the
 * cancel listener for the blocking progress dialog.
 */
class DalreVioFragment : BaseSnackbarFragment(), ActivityInjectable, DalreVioView, DalreVioAdapter.OnClickIssueItemListener, DialogInterface.OnCancelListener, ScreenTrackable {


    private lateinit var adapter: DalreVioAdapter

    /**
     * Starts as an ArrayList so the cast in onSaveInstanceState holds; a restored bundle list is
     * also an ArrayList. showData appends new pages to this list.
     */
    private var storyViewList: MutableList<StoryView> = ArrayList()

    private lateinit var gridLayoutManager: StaggeredGridLayoutManager

    /**
     * A ViewStub can inflate only once, so lazy makes any show or hide call inflate it the first
     * time and reuse it afterwards.
     */
    private val emptyView: View by lazy {
        viewstub_empty_view.inflate()
    }

    /**
     * Set by showLoading and cleared by hideLoading. onLoadMore reads it so a scroll does not
     * start a second request while one is running.
     */
    private var isLoading: Boolean = false

    @Inject
    lateinit var dalreVioPresenter: DalreVioPresenter

    override fun showEmptyData() {
        if (isAdded) {
            hideErrorView()
            showEmptyView()
            hideRecyclerView()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the list and the presenter's next page under the keys that onCreate reads back.
        outState.putParcelableArrayList(EXTRA_STORY_LIST, storyViewList as ArrayList<StoryView>)
        outState.putInt(EXTRA_STORY_LIST_PAGE, dalreVioPresenter.nextPageNum)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the presenter is read just below, because dalreVioPresenter is lateinit
        // and would throw if read uninjected.
        initializeInjector()
        if (savedInstanceState != null) {
            // The !! holds for bundles written by onSaveInstanceState, which always stores this
            // key.
            storyViewList = savedInstanceState.getParcelableArrayList(EXTRA_STORY_LIST)!!
            dalreVioPresenter.nextPageNum = savedInstanceState.getInt(EXTRA_STORY_LIST_PAGE)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getViews()
        setViewsListeners()
        // Clears the flag so the first load and later scroll paging are not blocked by a stale
        // true.
        isLoading = false
        loadDalreVio()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_featured_articles, container, false)
    }

    private fun initRecyclerView() {
        adapter = DalreVioAdapter(context, storyViewList, this)
        // The column count comes from a resource, so it can differ by configuration; for example,
        // a value of 2 gives two staggered vertical columns.
        val numColumns = resources.getInteger(R.integer.articles_column_count)
        gridLayoutManager = StaggeredGridLayoutManager(numColumns, StaggeredGridLayoutManager.VERTICAL)
        recycler_view.layoutManager = gridLayoutManager
        // context is non-null here because this runs from onActivityCreated, while the fragment is
        // attached.
        recycler_view.addItemDecoration(GridSpacingItemDecoration(context!!, com.calnovo.sdk.R.dimen.grid_item_margin))
        // With no item animator, inserts and changes appear at once without default animations.
        recycler_view.itemAnimator = null
        recycler_view.adapter = adapter
        recycler_view.initShimmer()
    }

    /**
     * Initialize views
     */
    private fun getViews() {
        swipe_refresh_layout.setColorSchemeResources(R.color.colorAccent)
        initRecyclerView()
    }

    /**
     * Used for the first load, pull-to-refresh and every retry action. Each time it clears the
     * adapter and sets the page back to INITIAL_NEXT_PAGE_RECYCLER (1) before requesting content.
     */
    private fun loadDalreVio() {
        adapter.clearDataSet()
        dalreVioPresenter.nextPageNum = INITIAL_NEXT_PAGE_RECYCLER
        dalreVioPresenter.getExploreContent()
    }

    private fun setViewsListeners() {
        swipe_refresh_layout.setOnRefreshListener { loadDalreVio() }
        // Needs gridLayoutManager, so initRecyclerView must run first; getViews does that before
        // this call. The listener's page and totalItemsCount are ignored because the presenter
        // tracks its own nextPageNum.
        recycler_view.addOnScrollListener(object : EndlessScrollListener(gridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                if (!isLoading) {
                    dalreVioPresenter.getExploreContent()
                }
            }
        })
    }

    /**
     * The presenter handles what happens on a click, and the click is tracked with its adapter
     * position plus the explore screen and list names.
     */
    override fun onClickIssueItem(storyView: StoryView, position: Int) {
        dalreVioPresenter.clickOnStoryItem(storyView)
        val screenName = getString(R.string.an_screen_explore)
        val listName = getString(R.string.an_list_explore_articles)
        dalreVioPresenter.trackClickOnArticle(storyView, position, listName, screenName)
    }

    /**
     * Open story page
     *
     * @param contentUrl The story page url
     */
    override fun openLatestNew(contentUrl: String) {
        if (isAdded) {
            // Opens the URL with ACTION_VIEW; startActivity throws ActivityNotFoundException if no
            // app can handle it.
            val storyPageIntent = Intent(Intent.ACTION_VIEW, Uri.parse(contentUrl))
            startActivity(storyPageIntent)
        }
    }

    override fun initializeInjector() {
        // When the latest-news URL resource is empty, the component is built with
        // DalreVioModule; otherwise it is built with LatestNewsModule.
        if (resources.getString(R.string.latest_news_url).isEmpty()) {
            // Both branches pass the same application component and FragmentModule2 and inject
            // into this fragment; activity!! holds because this is called from onCreate.
            DalreVioComponent2.builder()
                    .applicationComponent((activity!!.application as CalnovoApplication).applicationComponent)
                    .fragmentModule(FragmentModule2(this))
                    .dalreVioModule(DalreVioModule(this))
                    .build()
                    .inject(this)
        } else {
            DalreVioComponent.builder()
                    .applicationComponent((activity!!.application as CalnovoApplication).applicationComponent)
                    .fragmentModule(FragmentModule2(this))
                    .latestNewsModule(LatestNewsModule(this))
                    .build()
                    .inject(this)
        }
    }

    /**
     * The network and unexpected variants differ only in the message; both go through
     * onGetStoryError with a retry label.
     */
    override fun onGetStoryNetworkError(storyEntity: StoryView, e: Throwable) {
        if (isAdded) {
            val message = getString(R.string.network_error)
            val actionLabel = getString(R.string.retry)
            onGetStoryError(storyEntity, message, actionLabel, e)
        }
    }

    override fun onGetStoryUnexpectedError(storyEntity: StoryView, e: Throwable) {
        if (isAdded) {
            val message = getString(R.string.unexpected_error)
            val actionLabel = getString(R.string.retry)
            onGetStoryError(storyEntity, message, actionLabel, e)
        }
    }

    /**
     * Logs the throwable, closes the blocking dialog, then shows a snackbar whose retry calls
     * clickOnStoryItem again with the same story.
     */
    private fun onGetStoryError(storyItem: StoryView, message: String, actionLabel: String, throwable: Throwable) {
        Log.e(TAG, "Story request error", throwable)
        if (context != null) {
            hideBlockingProgress()
            showSnackbar(message, actionLabel, View.OnClickListener { dalreVioPresenter.clickOnStoryItem(storyItem) }, true)
        }
    }

    override val presenter: DalreVioPresenter get() {
        return dalreVioPresenter
    }

    /**
     * Open progress dialog
     */
    override fun showBlockingProgress() {
        // The as? cast makes this do nothing when the host is null or is not an AppCompatActivity;
        // the dialog cannot be cancelled by the user.
        val it = (activity as? AppCompatActivity)
        it?.showProgress(cancelable = false)
    }

    /**
     * Close progress dialog
     */
    override fun hideBlockingProgress() {
        val it = (activity as? AppCompatActivity)
        it?.dismissProgress()
    }

    /**
     * Notify the presenter that loading was cancelled
     *
     * @param dialogInterface The dialog
     */
    override fun onCancel(dialogInterface: DialogInterface) {
        // Forwards the cancel only while the fragment is attached.
        if (isAdded) {
            dalreVioPresenter.onLoadingCancelled()
        }
    }

    /**
     * Show data for recycler view
     *
     * @param storyViewList The new list data
     */
    override fun showData(storyViewList: List<StoryView>) {
        if (isAdded) {
            hideErrorView()
            hideEmptyView()
            showRecyclerView()
            // The size is read before appending. For example, 20 stored items plus 10 new ones
            // gives notifyItemRangeInserted(20, 10). An empty list instead gets a full refresh and
            // the layout animation.
            val currentSize = this.storyViewList.size
            // The parameter shadows the field, so this. selects the stored list.
            this.storyViewList.addAll(storyViewList)
            if (currentSize == 0) {
                adapter.notifyDataSetChanged()
                recycler_view.scheduleLayoutAnimation()
            } else {
                // Here storyViewList is the parameter, so its size is the number of new items.
                adapter.notifyItemRangeInserted(currentSize, storyViewList.size)
            }
        }
    }

    private fun showRecyclerView() {
        recycler_view.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        emptyView.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView.visibility = View.GONE
    }

    private fun hideRecyclerView() {
        recycler_view.visibility = View.GONE
    }

    /**
     * Show progress loading
     */
    override fun showLoading() {
        if (isAdded) {
            // Blocks onLoadMore until hideLoading clears the flag.
            isLoading = true
            adapter.setLoading(true)
            recycler_view.showLoading()
            hideErrorView()
            hideEmptyView()
        }
    }

    /**
     * Hide progress loading
     */
    override fun hideLoading() {
        if (isAdded) {
            isLoading = false
            // Stops the pull-to-refresh spinner only when a swipe started this load.
            if (swipe_refresh_layout.isRefreshing) {
                swipe_refresh_layout.isRefreshing = false
            }
            adapter.setLoading(false)
            recycler_view.hideLoading()
        }
    }

    override fun onPause() {
        // Closes the blocking dialog before the fragment pauses so it is not left on screen.
        hideBlockingProgress()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    /**
     * The varargs are ignored; the presenter does the screen tracking.
     */
    override fun trackScreen(vararg params: String) {
        dalreVioPresenter.trackScreen()
    }

    /**
     * On network connection error
     */
    override fun onNetworkError() {
        if (isAdded) {
            // With no items shown, a full error view replaces the list and the empty view.
            // Otherwise the loaded items stay and a snackbar offers a retry. Either retry reloads
            // from page 1.
            if (adapter.itemCount <= 0) {
                showNetworkErrorView(viewstub_error_view, View.OnClickListener { loadDalreVio() })
                hideEmptyView()
                hideRecyclerView()
            } else {
                val noNetworkAvailableMessage = getString(R.string.network_error)
                val retry = getString(R.string.retry)
                showSnackbar(noNetworkAvailableMessage, retry, View.OnClickListener { loadDalreVio() }, false)
            }
        }
    }

    /**
     * On unexpected error
     */
    override fun onUnexpectedError() {
        if (isAdded) {
            // Same choice as onNetworkError, using the unexpected-error view and message.
            if (adapter.itemCount <= 0) {
                showUnexpectedErrorView(viewstub_error_view, View.OnClickListener { loadDalreVio() })
                hideEmptyView()
                hideRecyclerView()
            } else {
                val unexpectedError = getString(R.string.unexpected_error)
                val retry = getString(R.string.retry)
                showSnackbar(unexpectedError, retry, View.OnClickListener { loadDalreVio() }, false)
            }
        }
    }
}

/**
 * Log tag used by onGetStoryError.
 */
private val TAG = DalreVioFragment::class.java.simpleName

/**
 * Bundle keys shared by onSaveInstanceState and onCreate.
 */
private const val EXTRA_STORY_LIST = "EXTRA_STORY_LIST"
private const val EXTRA_STORY_LIST_PAGE = "EXTRA_STORY_LIST_PAGE"

/**
 * The page number that loadDalreVio sets before each fresh load.
 */
private const val INITIAL_NEXT_PAGE_RECYCLER = 1

/**
 * Creates the fragment with no arguments; its state comes from injection and any saved bundle.
 */
fun newInstanceOfDalreVioFragment(): DalreVioFragment {
    return DalreVioFragment()
}
