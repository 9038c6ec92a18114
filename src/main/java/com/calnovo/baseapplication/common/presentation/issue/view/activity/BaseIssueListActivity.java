/*
 * Abstract activity that shows a paged grid of issues and is the view side of a presenter that
 * each subclass supplies through getPresenter. onCreate builds the injector component first, then
 * the layout, toolbar, presenter identifier and list, so the presenter exists before the adapter
 * reads its list identifier. Every page request goes through getNextIssueList: the first load, the
 * endless scroll listener and each retry action. The IssueListView callbacks update the grid, the
 * loading states and the error views. The isLoading flag is set by the loading callbacks and
 * cleared by hideLoading, and the loaded list and next page survive recreation through the saved
 * state bundle.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.component.DaggerIssueListComponent;
import app.di.component.IssueListComponent;
import app.injection.module.IssueListModule;
import app.common.scroll.EndlessScrollListener;
import app.common.scroll.IssueAdapter;
import app.issue.detail.IssueView;
import app.issue.detail.view.IssueListView;
import app.issue.presenter.BaseIssueListPresenter;
import app.di.ActivityInjectable;
import app.ui.util2.ActivityExtensionsKt;
import app.ui.util2.ShimmerRecyclerViewKt;

import com.audiencemedia.app5860.R;
import com.google.android.material.snackbar.Snackbar;
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity;
import com.calnovo.baseapplication.common.presentation.common.view.custom.NpaGridLayoutManager;
import com.calnovo.common.presentation.view.GridItemDecoration;
import com.calnovo.common.presentation.view.CalnovoToolbar;

import java.util.ArrayList;
import java.util.List;

/** Base activity class for views that show a list of issues. */
public abstract class BaseIssueListActivity extends BaseActivity implements IssueListView, ActivityInjectable,
    IssueAdapter.IssueClickListener {

  private RecyclerView issueListRecyclerView;
  private SwipeRefreshLayout swipeRefreshLayout;
  private CalnovoToolbar calnovoToolbar;
  private ViewStub viewStubErrorView;

  /**
   * Set by showPaginationLoading and showRefreshLoading, cleared by hideLoading; while it is set,
   * getNextIssueList drops new requests.
   */
  private boolean isLoading;
  /**
   * Next-page value that marks the first page; the shimmer placeholder shows only when the
   * presenter's next page equals it, so a next page of 3 leaves the loaded grid in place.
   */
  private int INITIAL_NEXT_PAGE_RECYCLER = 1;
  private NpaGridLayoutManager layoutManager;
  private IssueAdapter adapter;

  /**
   * Intent extras a caller sets: the list identifier handed to the presenter, and the toolbar
   * title.
   */
  public static final String EXTRA_ISSUE_LIST_IDENTIFIER = "EXTRA_ISSUE_LIST_IDENTIFIER";
  public static final String EXTRA_LIST_TITLE = "EXTRA_LIST_TITLE";

  /**
   * Bundle keys written in onSaveInstanceState and read back in restoreSavedState.
   */
  private static final String EXTRA_ISSUE_LIST_PAGE = "EXTRA_ISSUE_LIST_PAGE";
  private static final String EXTRA_ISSUE_LIST = "EXTRA_ISSUE_LIST";

  /**
   * Subclasses reach this through getComponent to inject their own fields, so it must be built
   * before getPresenter is used.
   */
  private IssueListComponent issueComponent;

  /**
   * Passes this activity to the module as the list view; subclasses that override this call super
   * first so the component exists.
   */
  @Override public void initializeInjector() {
    issueComponent = DaggerIssueListComponent.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .issueModule(new IssueListModule(this))
        .build();
  }

  /**
   * Every list operation here goes through this presenter, and several callers guard against it
   * being null.
   */
  public abstract BaseIssueListPresenter getPresenter();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Order matters: injection fills the presenter, initializePresenter needs it and the intent,
    // and initializeList reads the presenter's identifier for the adapter.
    initializeInjector();
    getViews();
    initializeToolbar();
    initializePresenter();
    initializeList();

    // On recreation a saved non-empty list and page are reused, so the first page is not requested again.
    if (savedInstanceState != null) {
      restoreSavedState(savedInstanceState);
    } else {
      getNextIssueList();
    }
  }

  /**
   * Must run before the toolbar and list setup, which use the views it looks up.
   */
  private void getViews() {
    setContentView(R.layout.activity_issue_list);
    calnovoToolbar = (CalnovoToolbar) findViewById(R.id.toolbar);
    issueListRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    viewStubErrorView = (ViewStub) findViewById(R.id.viewstub_error_view);
    swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
  }

  private void initializeToolbar() {
    calnovoToolbar.with(this).setShowHomeEnabled(true).setShowBackEnabled(true)
        .setTitle(getIntent().getStringExtra(EXTRA_LIST_TITLE));
  }

  /**
   * Protected so subclasses can add their own presenter setup on top of the identifier.
   */
  protected void initializePresenter() {
    getPresenter().setPublicationListIdentifier(getIntent().getStringExtra(EXTRA_ISSUE_LIST_IDENTIFIER));
  }

  /**
   * This activity serves as both the adapter's context and its click listener; the grid's column
   * count comes from an integer resource.
   */
  private void initializeList() {
    adapter = new IssueAdapter(this, this,getPresenter().getPublicationListIdentifier());
    int cellWidth = getResources().getDimensionPixelSize(com.calnovo.sdk.R.dimen.issue_cover_width);
    int gap = getResources().getDimensionPixelSize(com.calnovo.sdk.R.dimen.grid_item_margin);
    int padding = getResources().getDimensionPixelSize(com.calnovo.sdk.R.dimen.grid_item_margin);
    layoutManager = new NpaGridLayoutManager(this, getResources().getInteger(R.integer.issues_columns));
    issueListRecyclerView.setLayoutManager(layoutManager);
    issueListRecyclerView.addItemDecoration(new GridItemDecoration(this, com.calnovo.sdk.R.dimen.grid_item_margin));
    issueListRecyclerView.setAdapter(adapter);
    ShimmerRecyclerViewKt.initShimmer(issueListRecyclerView);

    setViewsListeners();
  }

  /**
   * The scroll listener's page and count arguments go unused, because the presenter keeps its own
   * page number.
   */
  private void setViewsListeners() {
    swipeRefreshLayout.setOnRefreshListener(() -> refreshIssueList());

    issueListRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
      @Override public void onLoadMore(int page, int totalItemsCount) {
        // Loads more data.
        getNextIssueList();
      }
    });
  }

  /**
   * A null or empty saved list falls back to a fresh first-page request. Otherwise the same list
   * goes to both presenter and adapter so they stay in step.
   */
  @SuppressWarnings("unchecked")
  protected void restoreSavedState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      final ArrayList<IssueView> issueList = savedInstanceState.getParcelableArrayList(EXTRA_ISSUE_LIST);
      if (issueList == null || issueList.isEmpty()) {
        getNextIssueList();
        return;
      }

      BaseIssueListPresenter presenter = getPresenter();
      presenter.setDataList(issueList);
      adapter.setDataSet(issueList);
      // Restores the page counter so the next scroll asks for the page after the restored ones.
      presenter.setNextPageNum(savedInstanceState.getInt(EXTRA_ISSUE_LIST_PAGE));
    }
  }

  /**
   * The request is dropped when there is no presenter or a load is already running.
   */
  protected void getNextIssueList() {
    BaseIssueListPresenter presenter = getPresenter();
    if (presenter!=null &&!isLoading) {
      presenter.getNextPageIssueList();
    }
  }

  /**
   * A missing presenter counts as empty, which makes the error handlers show the full error view.
   */
  private boolean isListEmpty() {
    BaseIssueListPresenter presenter = getPresenter();
    return presenter == null || presenter.isEmpty();
  }

  private void refreshIssueList() {
    BaseIssueListPresenter presenter = getPresenter();
    if (presenter !=null) {
      presenter.refresh();
    }
  }

  /**
   * Hides the error view first, so a successful retry replaces the error screen with the list.
   */
  @Override public void showData(List<IssueView> issueList) {
    viewStubErrorView.setVisibility(View.GONE);
    adapter.setDataSet(issueList);
  }

  @Override public void showLoading() {
    showRefreshLoading();
  }

  /**
   * The adapter shows its own loading state at the end of the list while the next page loads.
   */
  @Override public void showPaginationLoading() {
    isLoading = true;
    if (adapter != null) {
      adapter.setLoading(true);
    }
  }

  /**
   * showLoading also lands here.
   */
  @Override public void showRefreshLoading() {
    isLoading = true;
    showGhostModeIfNecessary();
  }

  private void showGhostModeIfNecessary() {
    BaseIssueListPresenter presenter = getPresenter();
    if (presenter.getNextPageNum() == INITIAL_NEXT_PAGE_RECYCLER) {
      ShimmerRecyclerViewKt.showLoading(issueListRecyclerView);
    }
  }

  /**
   * Clearing the flag lets getNextIssueList accept requests again. It also stops the
   * pull-to-refresh spinner and the adapter's loading state.
   */
  @Override public void hideLoading() {
    isLoading = false;

    if (swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
    if (adapter != null) {
      adapter.setLoading(false);

    }
  }

  /**
   * With nothing shown, the full error view takes over with a retry action. With data already
   * shown, a snackbar keeps the list visible and offers the same retry.
   */
  @Override public void onUnexpectedError() {
    if (isListEmpty()) {
      showUnexpectedErrorView(viewStubErrorView, view -> getNextIssueList());
    } else {
      showSnackBar(getString(R.string.unexpected_error));
    }
  }

  /**
   * Same split as onUnexpectedError, with the network error view and a no-connectivity message.
   */
  @Override public void onNetworkError() {
    if (isListEmpty()) {
      showNetworkErrorView(viewStubErrorView, view -> getNextIssueList());
    } else {
      showSnackBar(getString(com.zendesk.sdk.R.string.network_activity_no_connectivity));
    }
  }

  /**
   * Sets the whole list, then notifies a changed range at position whose length is the list size
   * plus one; position 20 with 30 items notifies 31 items from 20.
   */
  @Override public void addData(List<IssueView> dataSet, int position) {
    adapter.setDataSet(dataSet);
    adapter.notifyItemRangeChanged(position, dataSet.size() + 1);
  }

  /**
   * Runs on every resume, so returning to the screen records it again.
   */
  @Override protected void onResume() {
    super.onResume();
    trackScreen();
  }

  @Override public void onClickIssueItem(View view, IssueView issue, String issueListId, int cardPosition,
                                         String clickedListName) {
    // Navigation passes a fixed source-screen string; the subclass then records the click.
    getPresenter().navigateToIssueDetail(view, issue, getString(R.string.an_value_open_issue_profile_source_screen_compact_list));
    trackClick(issue, issueListId, cardPosition, clickedListName);
  }

  /**
   * The list is stored only when the presenter has one; restoreSavedState treats a missing list as
   * a fresh start.
   */
  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    BaseIssueListPresenter presenter = getPresenter();
    if (presenter != null) {
      outState.putInt(EXTRA_ISSUE_LIST_PAGE, presenter.getNextPageNum());

      List<IssueView> issueList = presenter.getDataList();

      if (issueList != null) {
        outState.putParcelableArrayList(EXTRA_ISSUE_LIST, (ArrayList<? extends Parcelable>) issueList);
      }
    }
  }

  protected int getIndexOf(IssueView issue) {
    return adapter.getIndexOf(issue);
  }

  /**
   * Null until initializeInjector has run.
   */
  protected IssueListComponent getComponent() {
    return issueComponent;
  }

  /**
   * onResume calls this with no arguments.
   */
  public abstract void trackScreen(String... args);

  public abstract void trackClick(IssueView issue, String issueListId, int cardPosition, String clickedListName);

  private void showSnackBar(String message) {
    // The snackbar stays until dismissed; its line limit comes from resources, and its retry
    // action calls getNextIssueList.
    Snackbar snackbar = ActivityExtensionsKt.getSnackBar(this, message, Snackbar.LENGTH_INDEFINITE,
        getResources().getInteger(R.integer.snackbar_max_lines), getString(R.string.retry),
        view -> getNextIssueList());
    snackbar.show();
  }

}
