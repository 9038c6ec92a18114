/*
 * Shows a grid of categories that the user can pull to refresh and tap. onCreate injects the
 * presenter. onViewCreated wires the refresh listener, builds the grid and its adapter, then asks
 * the presenter to load. The presenter answers through the CategoriesView methods, which toggle
 * the refresh spinner, hand over a list or report an error. An error shows either a full error
 * view or a snackbar, depending on whether items are already on screen. Every retry goes through
 * loadCategories, so any old error view is hidden before the reload starts.
 */
package app.categories.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.core.Analytics
import app.issue.detail.Category
import app.core.base.common.presentation.category.view.adapter.CategoriesAdapter
import app.di.component.DaggerCategoriesFragmentComponent
import app.injection.module.CategoriesModule
import app.injection.module.FragmentModule2
import app.presentation.search.CategoriesPresenter as SearchCategoriesPresenter
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.GridRecyclerView
import com.calnovo.baseapplication.common.presentation.common.view.OnItemClickListener
import com.calnovo.baseapplication.common.presentation.common.view.base.BaseSnackbarFragment
import com.calnovo.baseapplication.common.presentation.common.view.custom.NpaGridLayoutManager
import com.calnovo.common.presentation.view.GridSpacingItemDecoration
import javax.inject.Inject

class CategoriesFragment : BaseSnackbarFragment(), CategoriesView {

    /**
     * Stays null until setAdapters runs in onViewCreated; showCategories reaches it through a safe
     * call, so data arriving before then is dropped.
     */
    private var categoriesAdapter: CategoriesAdapter? = null
    private var categoriesItem: MenuItem? = null
    /**
     * Only written in showCategories, which refills this list in place with the last non-empty
     * result instead of replacing it.
     */
    private val categoriesDataSet = arrayListOf<Category>()

    @Inject
    lateinit var injectedPresenter: SearchCategoriesPresenter

    /**
     * Builds the component around this instance and fills injectedPresenter. It must run before
     * anything reads presenter, which is why onCreate calls it first.
     */
    private fun initializeInjector() {
        DaggerCategoriesFragmentComponent.builder()
                .applicationComponent(applicationComponent)
                .fragmentModule(FragmentModule2(this))
                .categoriesModule(CategoriesModule(this))
                .build()
                .inject(this)
    }

    /**
     * Shared by the first load, pull to refresh and every retry action. Clearing the error view
     * first keeps a stale error from covering the new results.
     */
    private fun loadCategories() {
        hideErrorView()
        presenter.loadCategories()
    }

    private fun setAdapters() {
        val context = this.activity
        // The column count comes from a resource, so it can vary by configuration.
        val columns = resources.getInteger(R.integer.categories_columns)
        val categoriesLayoutManager = NpaGridLayoutManager(context, columns)
        val recyclerView = requireView().findViewById<GridRecyclerView>(R.id.categories_recycler_view)
        recyclerView.layoutManager = categoriesLayoutManager
        // Spacing is added only while an activity is attached, because the decoration is built
        // from it.
        this.activity?.let {
            requireView().findViewById<GridRecyclerView>(R.id.categories_recycler_view)
                .addItemDecoration(GridSpacingItemDecoration(it, R.dimen.grid_item_margin))
        }
        // On each tap the presenter acts on the category id and name first. A click event is then
        // recorded whose parameter maps the category-id key to the id as text, e.g. id 12 becomes
        // "12".
        categoriesAdapter = CategoriesAdapter(this.activity, object : OnItemClickListener<Category> {
            override fun onItemClicked(view: View, position: Int, item: Category) {
                presenter.clickOnCategoryItem(view, item.id, item.name)

                val trackingParams = HashMap<String, String>()
                trackingParams[getString(R.string.an_param_category_id)] = item.id.toString()
                Analytics.instance.trackClick(getString(R.string.an_click_category_card), trackingParams)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.categories_recycler_view).adapter = categoriesAdapter
    }

    override fun hideLoadingCategories() {
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(
                R.id.swipe_refresh_layout_categories)
        // Stops the spinner only if it is running, so repeated calls change nothing.
        if (swipeRefreshLayout != null
                && swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Exposes the injected presenter to the base class. Reading it before initializeInjector runs
     * throws, because injectedPresenter is lateinit.
     */
    override val presenter: SearchCategoriesPresenter get() = injectedPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        // Lets this fragment contribute items to the options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_categories, container, false)

    override fun onNetworkCategoriesError() {
        // Skipped when detached, because requireView and getString need an attached fragment.
        if (this.isAdded) {
            val categoriesGridRecyclerView =
                requireView().findViewById<GridRecyclerView>(R.id.categories_recycler_view)
            // No child views means nothing has been shown yet, so a full error view with a retry
            // replaces the content. Otherwise the loaded items stay visible and a snackbar with a
            // retry action appears instead.
            categoriesGridRecyclerView.takeIf { it.childCount == 0 }?.let {
                showNetworkErrorView(requireView().findViewById(R.id.viewstub_error_view),
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                loadCategories()
                            }
                        })
            } ?: kotlin.run {
                showSnackbar(getString(R.string.network_error), getString(R.string.retry), object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        loadCategories()
                    }
                }, false)
            }
        }
    }

    override fun onUnexpectedCategoriesError() {
        if (this.isAdded) {
            val categoriesGridRecyclerView =
                requireView().findViewById<GridRecyclerView>(R.id.categories_recycler_view)
            // Same split as in onNetworkCategoriesError, using the unexpected-error view and
            // message.
            categoriesGridRecyclerView.takeIf { it.childCount == 0 }?.let {
                showUnexpectedErrorView(requireView().findViewById(R.id.viewstub_error_view),
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                loadCategories()
                            }
                        })
            } ?: kotlin.run {
                showSnackbar(getString(R.string.unexpected_error),
                        getString(R.string.retry),
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                loadCategories()
                            }
                        },
                        false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_categories)
                .setColorSchemeResources(R.color.colorAccent)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_categories)
                .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                    override fun onRefresh() {
                        loadCategories()
                    }
                })
        // The adapter must exist before loading starts, because showCategories drops data while
        // categoriesAdapter is null.
        setAdapters()
        loadCategories()
    }

    override fun showCategories(categories: List<Category>) {
        hideErrorView()
        // An empty list is handled as an unexpected error rather than an empty grid, so the user
        // gets a retry.
        if (categories.isEmpty()) {
            onUnexpectedCategoriesError()
        } else {
            categoriesDataSet.clear()
            categoriesDataSet.addAll(categories)
            categoriesItem?.isVisible = false
            categoriesAdapter?.setDataSet(categories)
            // Replays the grid's layout animation for the newly set items.
            requireView().findViewById<GridRecyclerView>(R.id.categories_recycler_view)
                    .scheduleLayoutAnimation()
        }
    }

    override fun showLoadingCategories() {
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(
                R.id.swipe_refresh_layout_categories)
        // Starts the spinner only when it is not already running, e.g. when the user's own pull
        // has already started it.
        if (swipeRefreshLayout != null
                && !swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = true
        }
    }
}
