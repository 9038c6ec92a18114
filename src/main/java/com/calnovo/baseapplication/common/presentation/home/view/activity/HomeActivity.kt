/*
 * Hosts the home screen, where a bottom navigation bar picks tabs whose fragments live in a view
 * pager fed by HomePagerAdapter. The toolbar title, search mode and options menu follow the
 * selected tab. onCreate injects dependencies, reads the default tab from resources or saved
 * state, builds the views and then selects that tab. defaultTabMenuId is shared state: deep links,
 * openStorefront, openLibrary and back navigation change it before refreshFragment reselects it.
 * Intent extras for search, featured articles, magazine profiles, readers and subscriptions are
 * checked on resume and on new intents, and most are removed once handled. Activity results,
 * bottom sheet clicks and sign-in callbacks are routed to the library, storefront or sign-in
 * fragments, and a sign-in overlay covers the library tab while the presenter reports no logged-in
 * user.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.database.DataSetObserver
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.SearchRecentSuggestions
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.audiencemedia.app5860.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import app.analytics.core.Analytics
import app.search.SearchHistoryStore
import auth.view.forgotpassword.SignInFragment
import com.calnovo.baseapplication.common.presentation.authentication.view.fragment.newInstanceOfSignInFragment
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.baseapplication.common.presentation.common.view.custom.BottomSheetManager
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomSheetElement
import com.calnovo.baseapplication.common.presentation.core.di.Injectable
import app.di.component.HomeActivityComponent
import app.injection.module.HomeModule
import com.calnovo.baseapplication.common.presentation.core.extensions.add
import com.calnovo.baseapplication.common.presentation.core.extensions.hide
import com.calnovo.baseapplication.common.presentation.core.extensions.remove
import com.calnovo.baseapplication.common.presentation.core.extensions.show
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomePagerAdapter
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeTab.STOREFRONT
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeTab.EXPLORE
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeTab.READ
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeTab.ACCOUNT
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeTab.SEARCH
import app.feature.library.model.MyLibraryIssueView
import com.calnovo.baseapplication.common.presentation.listener.ArchiveActionListener
import com.calnovo.baseapplication.common.presentation.listener.CoordinatorLayoutProvider
import app.home.HomeNavigator
import com.calnovo.baseapplication.common.presentation.listener.LoginDoneListener
import com.calnovo.baseapplication.common.presentation.listener.SearchFragmentListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.MyLibraryFragment
import app.issuelist.view.purchase.IssuePurchaseInfo
import search.fragment.SearchFragment
import com.calnovo.baseapplication.common.presentation.storefront.view.fragment.StorefrontFragment
import com.calnovo.common.presentation.view.CalnovoToolbar
import app.ui.util2.dismissProgress
import app.ui.util2.getSnackBar
import app.ui.util2.setGone
import app.ui.util2.setVisible
import app.ui.util2.showProgress
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_home.*
import org.greenrobot.eventbus.EventBus

/**
 * Implements the listener interfaces so that fragments, the bottom sheet and the presenter can
 * call back into the activity; BaseActivity supplies the applicationComponent and activityModule
 * that initializeInjector uses.
 */
class HomeActivity:
    Injectable,
    BottomNavigationView.OnNavigationItemSelectedListener,
    HomeView,
    CoordinatorLayoutProvider,
    ArchiveActionListener,
    LoginDoneListener,
    SearchFragmentListener, CalnovoBottomSheetElement.ElementClickListener,
    CalnovoBottomSheetElement.ElementEnabledListener,
    BaseActivity(),
    HomeNavigator {

  /**
   * Set by initializeInjector, so any use before the injection call in onCreate throws because the
   * property is lateinit.
   */
  @Inject
  lateinit var presenter: HomeContract

  @Inject
  lateinit var recentSearchRepository: SearchHistoryStore

  /**
   * Menu id of the tab to select. It starts as the shop tab and is then overwritten by
   * initDefaults, restored state, the fallback in setBottomBar, deep links, openStorefront and
   * openLibrary.
   */
  private var defaultTabMenuId = R.id.menu_shop

  private lateinit var toolbar: CalnovoToolbar

  /**
   * Lazy so that bottom_bar exists when it is first read. It maps each bar tab id to its HomeTab,
   * with unknown ids becoming STOREFRONT, and its size is the page count the adapter must reach in
   * doOnAdapterCompletedRenderingFragments.
   */
  private val fragmentKeys: List<HomeTab> by lazy {
    bottom_bar.tabIds.map(::getFragmentKeyForMenuItem)
  }

  private var adapter: HomePagerAdapter? = null
  /**
   * Observer still waiting for the adapter to finish. It is kept so a later tab click can
   * unregister it before adding its own, which means only the newest click's action runs.
   */
  private var adapterDataSetObserver: DataSetObserver? = null

  private var signInFragment: SignInFragment? = null
  /**
   * Mirrors the last page position set through setCurrentItem.
   */
  private var currentItem: Int = 0
  /**
   * When true, onCreateOptionsMenu inflates menu_home. The flag is saved in onSaveInstanceState so
   * the search tab keeps its menu after recreation.
   */
  private var enableOptionsMenu = false
  /**
   * Created in initializeBottomSheet after setContentView and null before that; the safe calls
   * tolerate the null.
   */
  private var bottomSheetManager: BottomSheetManager? = null

  override fun initializeInjector() {
    HomeActivityComponent.builder()
        .applicationComponent(applicationComponent)
        .activityModule(activityModule)
        .homeModule(HomeModule(this))
        .build()
        .inject(this)
  }

  /**
   * Order matters. Injection must come before anything touches presenter. initDefaults runs before
   * checkRestoringState so a saved tab wins over the resource default. getViews must precede tab
   * selection because selectActionOnBottomBar and refreshToolbar read bottom_bar, and setBottomBar
   * may still swap a tab the bar doesn't show for the shop tab.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initializeInjector()
    initDefaults()
    checkRestoringState(savedInstanceState)
    getViews()
    trackEventAppStart()
    selectActionOnBottomBar(defaultTabMenuId)
    refreshToolbar(defaultTabMenuId)
    // A subscription link that starts Home opens its dialog once the storefront page exists.
    if (savedInstanceState == null) adapter?.registerDataSetObserver(object : DataSetObserver() {
      override fun onChanged() {
        // Unregisters itself first, so the subscription check runs only on the first data change
        // and not on later ones.
        adapter?.unregisterDataSetObserver(this)
        checkToOpenSubscriptionDialog(intent)
      }
    })
    presenter.registerSessionStart()
  }

  /**
   * Returns true in both cases; the menu stays empty while enableOptionsMenu is false.
   * showOptionsMenu and hideOptionsMenu flip the flag and invalidate the menu so this method runs
   * again.
   */
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    if (enableOptionsMenu) {
      menuInflater.inflate(R.menu.menu_home, menu)
      toolbar.setSearchMode(true)
    }
    return true
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.apply {
      // The current tab is stored under the same key that deep links use, and checkRestoringState
      // reads it back as defaultTabMenuId, so the same tab is reselected after recreation.
      putInt(TAB_MENU_ID_EXTRA, bottom_bar.currentTabMenuId)
      putBoolean(ACTION_MENU_EXTRA, enableOptionsMenu)
    }
  }

  override fun showUnexpectedError() {
    Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_LONG).show()
  }

  @Suppress("OverridingDeprecatedMember")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // The visible page's fragment receives every result first, whatever the result code.
    val fragment = getCurrentFragment()

    fragment?.onActivityResult(requestCode, resultCode, data)

    if (RESULT_OK == resultCode) {
      // A result can carry its own routing code in EXTRA_SPECIFIC_LOGIN_REQUEST_CODE, which
      // replaces requestCode when present. For example, requestCode 1001 with an extra of 1004
      // goes to refreshLibraryIssues, not onLoginDone.
      val specificLoginRequestCode = data?.takeIf {
        it.hasExtra(EXTRA_SPECIFIC_LOGIN_REQUEST_CODE)
      }?.let { safeData ->
        val specificCode = safeData.getIntExtra(EXTRA_SPECIFIC_LOGIN_REQUEST_CODE, -1)
        return@let specificCode
      } ?: requestCode

      // Codes 1001, 1005 and 1006 finish a login, 1002 opens a featured article from the result
      // and 1004 reloads library issues. Code 64206 goes, with the original requestCode, to the
      // sign-in fragment's Facebook handler, but only if a sign-in fragment exists. Other codes
      // and non-OK results get only the fragment forward above.
      when (specificLoginRequestCode) {
        1001 -> onLoginDone()
        1002 -> showFeaturedArticle(data)
        1005,
        1006 -> {
          onLoginDone()
        }
        1004 -> {
          refreshLibraryIssues(data)
        }
        64206 -> {
          signInFragment?.onFacebookSignInActivityResult(requestCode, resultCode, data)
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Clears any sticky IssuePurchaseInfo event on every resume, before the intent checks run.
    EventBus.getDefault().removeStickyEvent(IssuePurchaseInfo::class.java)
    checkDeepLinkNavigation(intent)
    // Runs before the magazine check. When it opens an article it removes ISSUE_ID and
    // STOREFRONT_ID, so the next check skips the same intent.
    checkToOpenFeaturedArticle(intent)
    checkToOpenMagazineProfileOrReader(intent)
    adapter?.restore()
    // Re-evaluates the sign-in overlay on each resume, because the login state may have changed
    // while the activity was paused.
    shouldShowSignIn()
  }

  @SuppressLint("RestrictedApi")
  override fun onBackPressed() {
    // Back first closes an open bottom sheet and its cover, and that consumes the press.
    if (bottomSheetManager != null && true == bottomSheetManager?.isBottomSheetShowing()) {
      bottomSheetManager?.hideBottomSheet()
      // Hides the cover behind the bottom sheet.
      ll_cover_for_bottom_sheet?.setGone()
      return
    }
    // Otherwise, pressing back on any tab other than defaultTabMenuId switches to that tab, and
    // only a press made on it leaves the activity. Deep links and openLibrary change
    // defaultTabMenuId, so back's home tab can be the library.
    if (bottom_bar == null || bottom_bar.currentTabMenuId != defaultTabMenuId) {
      selectActionOnBottomBar(defaultTabMenuId)
    } else {
      super.onBackPressed()
    }
  }

  /**
   * Does not call setIntent, so the checks below use the new intent argument while the checks in
   * onResume still read the activity's current intent.
   */
  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)

    if (Intent.ACTION_SEARCH == intent?.action) {
      // Saves the query to the recent-suggestions provider named by the repository's authority and
      // mode, then runs it on the search fragment if that page exists.
      val query = intent.getStringExtra(CJ_QUERY)
      val _recentSearchAuthority = recentSearchRepository.getRecentSearchAuthority()
      val _recentSearchMode = recentSearchRepository.getRecentSearchMode()
      val suggestions = SearchRecentSuggestions(
          this,
          _recentSearchAuthority,
          _recentSearchMode
      )
      suggestions.saveRecentQuery(query, null)
      (getFragment(SEARCH) as? SearchFragment)?.performSearch(query)
    }
    checkDeepLinkNavigation(intent)
    checkToOpenFeaturedArticle(intent)
    // A new intent checks for a subscription link directly, whereas at creation this check waits
    // for the adapter's first data change.
    checkToOpenSubscriptionDialog(intent)
    checkToOpenMagazineProfileOrReader(intent)
  }

  /**
   * Always returns true so the bar marks the tapped item as selected. The page switch may wait
   * until the adapter completes, but the toolbar updates at once.
   */
  override fun onNavigationItemSelected(item: MenuItem) =
      onTabClicked(item).let {
        refreshToolbar(item)
        true
      }

  override fun showBlockingProgress() {
    showProgress(false)
  }

  override fun hideBlockingProgress() {
    dismissProgress()
  }

  override fun getCoordinatorLayout(): CoordinatorLayout = coordinator_layout

  /**
   * Hides the cover and the sheet together. Used by back presses, cover clicks and element clicks.
   */
  override fun hideBottomSheet() {
    ll_cover_for_bottom_sheet?.let {
      it.setGone()
    }
    bottomSheetManager?.hideBottomSheet()
  }

  /**
   * Remove, delete and download close the sheet before passing the issue to the library fragment.
   * An archive click does nothing here, since onElementEnabled reacts to the archive element.
   * Unknown ids only close the sheet.
   */
  override fun onBottomSheetElementClick(elementId: Int, myLibraryIssueViewClicked: MyLibraryIssueView) {
    when(elementId) {
      R.id.bottom_sheet_item_remove -> {
        hideBottomSheet()
        getLibraryFragment()?.onRemoveEntitlementViewClicked(myLibraryIssueViewClicked)
      }
      R.id.bottom_sheet_item_delete -> {
        hideBottomSheet()
        getLibraryFragment()?.onDeleteEntitlementViewClicked(myLibraryIssueViewClicked)
      }
      R.id.bottom_sheet_item_download -> {
        hideBottomSheet()
        getLibraryFragment()?.onDownloadEntitlementViewClicked(myLibraryIssueViewClicked)
      }
      R.id.bottom_sheet_item_archive -> {
      }
      else -> {
        hideBottomSheet()
      }
    }
  }

  override fun onElementEnabled(elementId: Int, myLibraryIssueViewClicked: MyLibraryIssueView, enabled: Boolean) {
    when (elementId) {
      R.id.bottom_sheet_item_archive -> {
        (getFragment(READ) as? MyLibraryFragment)?.onArchiveEntitlementViewClicked(myLibraryIssueViewClicked, enabled)
        // The sheet closes 200 ms later through a Handler on the current thread's looper, while
        // the snackbar below shows at once.
        Handler().postDelayed(
            {
              hideBottomSheet()
            },
            200
        )
        showArchiveConfirmation(
            myLibraryIssueViewClicked.publicationName,
            myLibraryIssueViewClicked.name,
            enabled
        )
      }
    }
  }

  private fun showArchiveConfirmation(publicationName: String, issueName: String, archived: Boolean) {
    // archived true picks the archive message and false picks the unarchive message; both are
    // formatted with the publication name, then the issue name.
    val snackMessage = if (archived) {
      getString(R.string.my_library_issue_archive_success, publicationName, issueName)
    } else {
      getString(R.string.my_library_issue_unarchive_success, publicationName, issueName)
    }
    getSnackBar(
        snackMessage,
        Snackbar.LENGTH_LONG,
        2
    )?.show()
  }

  override fun openStorefront() {
    // Acts only when the storefront isn't already the visible page. Making it the default tab also
    // makes it the target of back.
    if (getCurrentFragment() !is StorefrontFragment) {
      defaultTabMenuId = R.id.menu_shop
      refreshFragment()
    }
  }

  override fun openLibrary() {
    if (getCurrentFragment() !is MyLibraryFragment) {
      defaultTabMenuId = R.id.menu_read
      refreshFragment()
    }
  }

  /**
   * Delegates to the library fragment; nothing happens when that page is missing.
   */
  override fun openReader(issueId: Int, articleId: Int, pageSection: Int?, pageIndex: Int?) {
    getLibraryFragment()?.openReader(issueId, articleId, pageSection, pageIndex)
  }

  override fun setupBottomSheetElements(myLibraryIssueView: MyLibraryIssueView) {
    ll_cover_for_bottom_sheet?.let {
      it.setVisible()
    }
    // Sets up the bottom sheet elements for the given issue and shows the bottom sheet.
    bottomSheetManager?.setupBottomSheet(this, this, myLibraryIssueView)
    bottomSheetManager?.showBottomSheet()
  }

  override fun showBars() {
    // Expands the app bar found inside the toolbar view, and hideBars collapses it. A missing
    // app_bar view is ignored.
    toolbar.findViewById<AppBarLayout>(com.calnovo.sdk.R.id.app_bar)?.setExpanded(true)
  }

  override fun hideBars() {
    toolbar.findViewById<AppBarLayout>(com.calnovo.sdk.R.id.app_bar)?.setExpanded(false)
  }

  /**
   * Drops the sign-in fragment before running shouldShowSignIn again, so the library tab shows its
   * menu for the now logged-in user; the library is then told.
   */
  override fun onLoginDone() {
    removeSignInFragment()
    shouldShowSignIn()
    getLibraryFragment()?.loginDone()
  }

  override fun onHideSignIn() {
    removeSignInFragment();
  }

  override fun onShowSignIn() {
    // The null check keeps repeated calls from adding a second sign-in fragment.
    if (signInFragment == null) {
      addSignInFragment()
      shouldShowSignIn()
    }
  }

  override fun onSearchFragmentLoaded() {
    // Performs the search carried by a search intent once the search fragment is loaded.
    val intent = intent
    if (Intent.ACTION_SEARCH == intent?.action) {
      val query = getIntent().getStringExtra(CJ_QUERY)
      val suggestions = SearchRecentSuggestions(
          applicationContext,
          recentSearchRepository.getRecentSearchAuthority(),
          recentSearchRepository.getRecentSearchMode()
      )
      suggestions.saveRecentQuery(query, null)
      (getFragment(SEARCH) as? SearchFragment)?.performSearch(query)
    }
  }

  /**
   * Any id outside the five tabs maps to STOREFRONT.
   */
  private fun getFragmentKeyForMenuItem(@IdRes menuId: Int): HomeTab {
    return when (menuId) {
      R.id.menu_shop -> STOREFRONT
      R.id.menu_explore -> EXPLORE
      R.id.menu_read -> READ
      R.id.menu_account -> ACCOUNT
      R.id.menu_search -> SEARCH
      else -> STOREFRONT
    }
  }

  private fun initDefaults() {
    // Looks up an id resource whose name is the defaultHomeTab string. getIdentifier returns 0
    // when the name matches no id.
    defaultTabMenuId = resources.getIdentifier(
        getString(R.string.defaultHomeTab),
        "id",
        applicationContext.packageName
    )
  }

  private fun checkRestoringState(savedInstanceState: Bundle?) {
    if (savedInstanceState != null) {
      // Saved state overrides the resource default that was read just before.
      enableOptionsMenu = savedInstanceState.getBoolean(ACTION_MENU_EXTRA)
      defaultTabMenuId = savedInstanceState.getInt(TAB_MENU_ID_EXTRA)
    }
  }

  private fun getViews() {
    // setContentView must come first because the helpers below read synthetic views from the
    // layout. The pager comes last because the lazy fragmentKeys reads the tab ids of bottom_bar.
    setContentView(R.layout.activity_home)
    initializeBottomSheet()
    setToolbar()
    setBottomBar()
    setViewPager()
  }

  private fun initializeBottomSheet() {
    bottomSheetManager = BottomSheetManager(this, zbs_bottom_sheet)
    bottomSheetManager?.initializeBottomSheet()
    // When ll_cover_for_bottom_sheet is clicked, the bottom sheet is hidden.
    ll_cover_for_bottom_sheet?.setOnClickListener {
      hideBottomSheet()
    }
  }

  private fun setViewPager() {
    // offscreenPageLimit equals the tab count, so each tab's page stays alive once created, which
    // lets getFragment reach tabs that aren't visible.
    adapter = HomePagerAdapter(supportFragmentManager, fragmentKeys)
    viewpager.offscreenPageLimit = fragmentKeys.size
    viewpager.adapter = adapter
  }

  private fun setBottomBar() {
    removeExtraPaddingFromNavigationMenuItems()
    bottom_bar.setOnNavigationItemSelectedListener(this)
    // A default tab the bar doesn't show is replaced with the shop tab.
    if (!bottom_bar.actionIsShownInBottomBar(defaultTabMenuId)) {
      defaultTabMenuId = R.id.menu_shop
    }
  }

  private fun setToolbar() {
    toolbar = findViewById<View>(R.id.toolbar) as CalnovoToolbar
    toolbar
      .setUp(this)
      .showLogo(true)
      .setLogoResource(2131231055)
  }

  private fun setToolbarTitle(@StringRes titleId: Int) {
    toolbar.setTitleText(getString(titleId))
  }

  private fun hideToolbarTitle() {
    toolbar.showTitle(false)
  }

  /**
   * On the library tab, a logged-out user gets the sign-in fragment and hidden library menu items,
   * and a logged-in user gets the reverse. Every other tab hides sign-in.
   */
  private fun shouldShowSignIn() {
    if (getCurrentFragment() is MyLibraryFragment) {
      if (presenter.isUserLogged()) {
        hideSignInFragment()
        showLibraryMenuOptions()
      } else {
        showSignInFragment()
        hideLibraryMenuOptions()
      }
    } else {
      hideSignInFragment()
    }
  }

  private fun showSignInFragment() {
    supportFragmentManager.show(signInFragment)
  }

  private fun hideSignInFragment() {
    // Hides by the tag that addSignInFragment registers, while showSignInFragment passes the
    // stored instance.
    supportFragmentManager.hide("SIGN_IN_TAG")
  }

  private fun showOptionsMenu() {
    toolbar.setSearchMode(true)
    enableOptionsMenu = true
    invalidateOptionsMenu()
  }

  private fun hideOptionsMenu() {
    toolbar.setSearchMode(false)
    enableOptionsMenu = false
    invalidateOptionsMenu()
  }

  private fun showLibraryMenuOptions() {
    getLibraryFragment()?.setToolbarMenuVisibility(true)
  }

  private fun hideLibraryMenuOptions() {
    getLibraryFragment()?.setToolbarMenuVisibility(false)
  }

  private fun getLibraryFragment(): MyLibraryFragment? {
    return getFragment(READ) as? MyLibraryFragment
  }

  private fun checkDeepLinkNavigation(intent: Intent?) {
    // A TAB_MENU_ID_EXTRA extra makes its menu id the default tab and is then removed so later
    // resumes don't reselect it. For example, an intent carrying the read tab's id switches to the
    // library and makes it back's target.
    intent?.takeIf { it.hasExtra(TAB_MENU_ID_EXTRA) }?.let { safeIntent ->
      defaultTabMenuId = safeIntent.getIntExtra(TAB_MENU_ID_EXTRA, defaultTabMenuId)
      safeIntent.removeExtra(TAB_MENU_ID_EXTRA)
      refreshFragment()
    }
  }

  private fun checkToOpenFeaturedArticle(intent: Intent?) {
    intent?.let { safeIntent ->
      if (safeIntent.extras?.containsKey(ISSUE_ID) == true
        && safeIntent.extras!!.containsKey(FEATURED_ARTICLE_ID)) {

        val issueId = safeIntent.getIntExtra(ISSUE_ID, -1)
        val articleId = safeIntent.getIntExtra(FEATURED_ARTICLE_ID, -1)
        if (-1 != issueId && -1 != articleId) {
          presenter.openFeaturedArticle(
              issueId,
              articleId
          )
          safeIntent.removeExtra(ISSUE_ID)
          safeIntent.removeExtra(STOREFRONT_ID)
        }
      }
    }
  }

  //Deep link to magazine profile/reader from Home Activity
  private fun checkToOpenMagazineProfileOrReader(intent: Intent?) {
    intent?.let { safeIntent ->
      if (safeIntent.hasExtra(ISSUE_ID) && safeIntent.hasExtra(STOREFRONT_ID)) {
        val issueId = safeIntent.getIntExtra(ISSUE_ID, -1)
        val publicationId = safeIntent.getIntExtra(STOREFRONT_ID, -1)

        val pageIndex: Int? = if (safeIntent.hasExtra(PAGE_INDEX)) {
          safeIntent.getIntExtra(PAGE_INDEX, -1)
        } else null

        val articleId: Int? = if (safeIntent.hasExtra(ARTICLE_ID)) {
          safeIntent.getIntExtra(ARTICLE_ID, -1)
        } else null

        val source: String? = if (safeIntent.hasExtra(SOURCE_SCREEN_KEY)) {
          safeIntent.getStringExtra(SOURCE_SCREEN_KEY)
        } else null

        safeIntent.removeExtra(ISSUE_ID)
        safeIntent.removeExtra(STOREFRONT_ID)
        safeIntent.removeExtra(PAGE_INDEX)
        safeIntent.removeExtra(ARTICLE_ID)

        presenter.openMagazineProfileOrReader(publicationId, issueId, pageIndex, articleId, source)
      }
    }
  }

  private fun selectActionOnBottomBar(@IdRes itemId: Int) {
    // Falls back to the shop tab when the requested item isn't in the bar.
    if (bottom_bar.actionIsShownInBottomBar(itemId)) {
      bottom_bar.selectTabByMenuId(itemId)
    } else {
      bottom_bar.selectTabByMenuId(R.id.menu_shop)
    }
  }

  private fun refreshFragment() {
    // The storefront is refreshed only when the shop tab is the target.
    if (defaultTabMenuId == R.id.menu_shop) {
      (getFragment(STOREFRONT) as? StorefrontFragment)?.refresh()
    }
    selectActionOnBottomBar(defaultTabMenuId)
    // findItem returns null for an id that isn't in the menu, and the toolbar is then left as it
    // is.
    bottom_bar.menu.findItem(defaultTabMenuId)?.let { refreshToolbar(it) }
  }

  private fun refreshToolbar(menuId: Int) {
    refreshToolbar(bottom_bar.menu.findItem(menuId))
  }

  private fun refreshLibraryIssues(data: Intent?) {
    // Library issues are reloaded only when the result carries extras.
    data?.let { safeData ->
      safeData.extras?.let { safeExtras ->
        safeExtras.getBoolean(RESULT_GROUPED_ISSUES)
        (getFragment(READ) as? MyLibraryFragment)?.reloadIssues()
      }
    }
  }

  private fun refreshToolbar(item: MenuItem) {
    // Only the search tab turns on the options menu and search mode, and every tab expands the app
    // bar again. A title is set when getToolbarTitle has one; otherwise the title is hidden, as on
    // the shop tab.
    if (item.itemId != R.id.menu_search) {
      hideOptionsMenu()
    } else {
      showOptionsMenu()
    }
    showBars()
    getToolbarTitle(item)?.let { resId ->
      setToolbarTitle(resId)
      return
    }
    hideToolbarTitle()
  }

  /**
   * Removes the padding of the large label of every menu item of the
   * bottom navigation view.
   */
  private fun removeExtraPaddingFromNavigationMenuItems() {
    // Child 0 of the bar is expected to be its menu view; any other layout leaves the padding
    // unchanged.
    val nav = bottom_bar.getChildAt(0)
    if (nav is BottomNavigationMenuView) {
      for (i in 0 until nav.childCount) {
        val item = nav.getChildAt(i) as View
        val largeLabel = item.findViewById<View>(com.calnovo.sdk.R.id.largeLabel) as TextView?
        largeLabel?.setPadding(0, 0, 0, 0)
      }
    }
  }

  private fun getToolbarTitle(item: MenuItem): Int? = when (item.itemId) {
    // The explore item's current title decides its label: when it differs from bottom_bar_explore,
    // the tab is titled latest news.
    R.id.menu_explore -> if (item.title != getString(R.string.bottom_bar_explore)) R.string.bottom_bar_latest_news else R.string.bottom_bar_explore
    R.id.menu_read -> R.string.my_library_title
    R.id.menu_account -> R.string.settings_account
    R.id.menu_search -> R.string.search
    else -> null
  }

  private fun trackEventAppStart() {
    Analytics.trackAction(getString(R.string.an_event_app_start))
  }

  private fun trackEventOnTabClicked(item: MenuItem) {
    getTabClickEventTitle(item)?.let {
      Analytics.trackAction(getString(it))
    }
  }

  private fun getTabClickEventTitle(item: MenuItem): Int? = when (item.itemId) {
    // The same title test picks the analytics event, so the event matches the label shown.
    R.id.menu_explore -> if (item.title == getString(R.string.bottom_bar_explore)) R.string.an_click_menu_explore else R.string.an_click_latest_news_icon
    R.id.menu_read -> R.string.an_click_menu_read
    R.id.menu_account -> R.string.an_click_menu_more
    R.id.menu_search -> R.string.an_click_search
    R.id.menu_shop -> R.string.an_click_menu_shop
    else -> null
  }

  private fun onTabClicked(item: MenuItem) {
    trackEventOnTabClicked(item)
    // Nothing happens before the adapter exists; otherwise the tab's page is shown once the
    // adapter holds all pages.
    adapter?.let {
      val fragmentKey = getFragmentKeyForMenuItem(item.itemId)
      doOnAdapterCompletedRenderingFragments { showFragment(fragmentKey) }
    }
  }

  /**
   * Replaces any earlier pending observer, so only the newest action waits. If the adapter isn't
   * complete, the action runs on the first data change that leaves count equal to
   * fragmentKeys.size. With five tabs, for example, changes at three and four pages are ignored
   * and the fifth runs the action. A completed adapter runs it immediately.
   */
  private fun doOnAdapterCompletedRenderingFragments(onComplete: () -> Unit) {
    adapter?.let { safeAdapter ->
      adapterDataSetObserver?.let { safeObserver ->
        safeAdapter.unregisterDataSetObserver(safeObserver)
      }
      if (!safeAdapter.isCompleted) {
        adapterDataSetObserver = object : DataSetObserver() {
          override fun onChanged() {
            super.onChanged()
            if (adapter?.count == fragmentKeys.size) {
              safeAdapter.unregisterDataSetObserver(this)
              adapterDataSetObserver = null
              onComplete()
            }
          }
        }
        safeAdapter.registerDataSetObserver(adapterDataSetObserver!!)
      } else {
        adapterDataSetObserver = null
        onComplete()
      }
    }
  }

  private fun setCurrentItem(position: Int) {
    // Passing false switches without the scroll animation.
    viewpager?.setCurrentItem(position, false)
    currentItem = position
  }

  private fun showFeaturedArticle(data: Intent?) {
    data?.let {
      // Opens the issue detail for the article carried in the result, using the conversion-box
      // source screen.
      val featured = data.getParcelableExtra<Parcelable>(EXTRA_FEATURED_ARTICLE_BUNDLE_KEY) as FeaturedArticleInformation
      val source = getString(R.string.an_value_open_issue_profile_source_screen_conversion_box)
      presenter.openIssueDetail(featured, source)
    }
  }

  private fun showFragment(tab: HomeTab) {
    // Tabs for which the adapter has no position are ignored. After switching, the sign-in overlay
    // is checked again for the new page.
    getPosition(tab)?.let {
      setCurrentItem(it)
      shouldShowSignIn()
    }
  }

  private fun getFragment(tab: HomeTab): Fragment? {
    // Looks fragments up through the pager's adapter, so the result is null before setViewPager
    // has run.
    val fragment = viewpager.adapter
    return (fragment as? HomePagerAdapter)?.getFragment(tab)
  }

  private fun getCurrentFragment(): Fragment? {
    // Returns null before the pager exists; otherwise it returns the adapter's fragment at the
    // current position.
    val currentItem = viewpager?.currentItem ?: return null
    val fragment = viewpager?.adapter
    return (fragment as? HomePagerAdapter)?.getFragment(currentItem)
  }

  private fun getPosition(tab: HomeTab): Int? = adapter?.getPosition(tab)

  private fun addSignInFragment() {
    val origin = getString(R.string.start_reading)
    val sourceScreen = getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_library)

    signInFragment = newInstanceOfSignInFragment(origin, sourceScreen, true)
    // Added to fragment_container under SIGN_IN_TAG, which is the tag hideSignInFragment looks up.
    supportFragmentManager.add(R.id.fragment_container, signInFragment, "SIGN_IN_TAG", false)
  }

  private fun removeSignInFragment() {
    // Clearing the reference lets onShowSignIn add a new fragment later.
    supportFragmentManager.remove(signInFragment)
    this.signInFragment = null
  }

  private fun checkToOpenSubscriptionDialog(intent: Intent?) {
    intent?.let { safeIntent ->
      if (safeIntent.extras?.containsKey(STOREFRONT_ID) == true
        && !safeIntent.extras!!.containsKey(ISSUE_ID)
        && !safeIntent.extras!!.containsKey(PAGE_INDEX)
        && !safeIntent.extras!!.containsKey(ARTICLE_ID)) {
        val magazineId = safeIntent.getIntExtra(STOREFRONT_ID, -1)
        if (-1 != magazineId) {
          val storefrontFragment = getFragment(STOREFRONT)
          (storefrontFragment as? StorefrontFragment)?.onSubscriptionDeeplinkOpened(magazineId)
        }
      }
    }
  }

  /**
   * Page positions of the home tabs in their default order.
   */
  enum class FragmentPosition { STOREFRONT, EXPLORE, READ, ACCOUNT, SEARCH }

  /**
   * Keys for saved state and intent extras. TAB_MENU_ID_EXTRA serves both saved state and deep
   * links.
   */
  companion object {
    private const val ACTION_MENU_EXTRA = "ACTION_MENU_EXTRA"
    private const val TAB_MENU_ID_EXTRA = "TAB_MENU_ID_EXTRA"
    private const val CJ_QUERY = "query"
    private const val ISSUE_ID = "ISSUE_ID"
    private const val FEATURED_ARTICLE_ID = "FEATURED_ARTICLE_ID"
    private const val STOREFRONT_ID = "publication_id"
    private const val PAGE_INDEX = "PAGE_INDEX"
    private const val ARTICLE_ID = "ARTICLE_ID"
    private const val SOURCE_SCREEN_KEY = "SOURCE_SCREEN"
    private const val RESULT_GROUPED_ISSUES = "RESULT_GROUPED_ISSUES"
    private const val EXTRA_FEATURED_ARTICLE_BUNDLE_KEY = "EXTRA_FEATURED_ARTICLE_BUNDLE_KEY"
    private const val EXTRA_SPECIFIC_LOGIN_REQUEST_CODE = "EXTRA_SPECIFIC_LOGIN_REQUEST_CODE"
  }
}
