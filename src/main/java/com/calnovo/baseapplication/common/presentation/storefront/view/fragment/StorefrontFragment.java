/*
 * Hosts the storefront screen: it binds a swipe-to-refresh list, injects a StorefrontPresenter
 * through a Dagger component, asks the presenter to load, and shows the items it gets back. The
 * presenter calls back through StorefrontView methods to fill the list, show loading or progress,
 * report errors and open the subscription dialog. User actions on issues, banners, stories and
 * "view all" headers are forwarded to the presenter and logged as analytics clicks. Views are
 * bound in onCreateView, and injection and list setup happen in onActivityCreated, so the
 * presenter, dataset and adapter are null before that point.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import app.domain.model.Banner;
import app.domain.model.CampaignBanner;
import app.domain.model.DeepLinkBanner;
import app.domain.model.LinkBanner;
import app.domain.model.LoginBanner;
import app.domain.model.PageBanner;
import app.domain.model.ScreenBanner;
import app.domain.model.StorefrontItem;
import app.domain.model.StoryItem;
import app.di.component.StorefrontComponentImpl;
import app.di.component.ApplicationComponent2;
import app.injection.module.FragmentModule2;
import app.injection.module.StorefrontModule;
import app.issue.detail.IssueView;
import app.modules.base.common.presentation.storefront.contract.StorefrontPresenter;
import app.storefront.view.StorefrontView;
import app.storefront.mvp.view.IssueListeners;
import app.storefront.mvp.view.IssuesAdapter;
import app.storefront.mvp.view.StoryItemListeners;
import app.storefront.mvp.view.StorefrontAdapter;
import app.analytics.core.Analytics;
import com.calnovo.analytics.screen.ScreenTrackable;
import app.ui.util2.ActivityExtensionsKt;
import app.ui.util2.ShimmerRecyclerViewKt;

import com.audiencemedia.app5860.R;
import com.calnovo.baseapplication.common.presentation.common.view.base.BaseSnackbarFragment;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.PurchaseCallbacks;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionModesDialogFragment;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class StorefrontFragment extends BaseSnackbarFragment
        implements StorefrontView,
        IssuesAdapter.OnIssueClickListener, IssueListeners.IssueClickListener,
        StoryItemListeners.CoordinatorListener,
        BaseTitledRecyclerView.ViewAllListener,
        DialogInterface.OnCancelListener,
        PurchaseCallbacks,
        ScreenTrackable {

  /**
   * Bundle key under which onSaveInstanceState stores the current storefront items.
   */
  private static final String RECYCLERS_DATASET = "recyclers_dataset";

  public static final String TAG = StorefrontFragment.class.getSimpleName();

  @Inject
  StorefrontPresenter presenter;

  SwipeRefreshLayout swipeRefreshLayout;
  ViewStub viewStubErrorView;
  RecyclerView recyclerView;

  /**
   * The adapter holds this same list instance, so it is only ever cleared and refilled in place,
   * never reassigned after setup.
   */
  private List<StorefrontItem> dataset;
  private StorefrontAdapter adapter;
  /**
   * Kept so that purchase completion can dismiss the dialog and activity results can be passed on
   * to it; it stays null until a subscription deep link is opened.
   */
  private SubscriptionModesDialogFragment multisubscriptionDialog;

  private void initRecyclerView() {
    dataset = new ArrayList<>();
    // This fragment is passed four times because it implements each listener interface the adapter
    // needs, so all item clicks come back here.
    adapter = new StorefrontAdapter(getContext(), dataset,
        this, this, this, this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    ShimmerRecyclerViewKt.initShimmer(recyclerView);
  }

  private void initSwipeToRefresh() {
    swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
    swipeRefreshLayout.setOnRefreshListener(this::refresh);
  }

  public static StorefrontFragment newInstance() {
    return new StorefrontFragment();
  }

  /**
   * Called before new items are shown, so the pull-to-refresh spinner and any full-screen error
   * view from an earlier failure are cleared first.
   */
  private void onPreDraw() {
    hideLoading();
    hideErrorView();
  }

  @Override
  public void refresh() {
    // Only the presenter is told; the spinner keeps running until hideLoading runs, for example
    // through onPreDraw when new lists arrive or from an error callback.
    presenter.onSwipedToRefresh();
  }

  /**
   * Needs an attached activity whose application is a CalnovoApplication, otherwise the call or the
   * cast fails.
   */
  @Override
  protected ApplicationComponent2 getApplicationComponent() {
    return ((CalnovoApplication) getActivity().getApplication()).getApplicationComponent();
  }

  private void setupComponent() {
    StorefrontComponentImpl.builder()
        .applicationComponent(getApplicationComponent())
        .fragmentModule(new FragmentModule2(this))
        .storefrontModule(new StorefrontModule(this))
        .build()
        .inject(this);
  }

  @Override
  public StorefrontPresenter getPresenter() {
    return presenter;
  }

  @Override
  public Context getViewContext() {
    return getContext();
  }

  @Override
  public void showLoading() {
    ShimmerRecyclerViewKt.showLoading(recyclerView);
    // Hides the error view so a retry started from it does not leave the error on screen above the
    // shimmer.
    hideErrorView();
  }

  @Override
  public void hideLoading() {
    // Only stops the swipe spinner; the shimmer started by showLoading is not touched here.
    if (swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Order matters: the presenter must be injected before loadStorefront, and the dataset and
    // adapter must exist before the presenter can deliver lists into loadStorefrontLists.
    setupComponent();
    initRecyclerView();
    initSwipeToRefresh();
    presenter.loadStorefront();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final View view =
        inflater.inflate(R.layout.fragment_storefront, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void loadStorefrontLists(List<? extends StorefrontItem> sortedListItems) {
    onPreDraw();
    dataset.clear();
    dataset.addAll(sortedListItems);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onClickIssueItem(View view, IssueView issue, String listId, int cardPosition,
      String cardType, String listName) {
    String publicationId = String.valueOf(issue.getPublicationId());
    String issueId = String.valueOf(issue.getId());

    // Cards of type "recommendation" go to a separate presenter path, and their click event
    // carries the recommended-issues list name in place of the list name given.
    if (cardType.equals("recommendation")) {
      presenter.onClickRecommendationItem(view, issue,
          getString(R.string.an_value_open_issue_profile_source_screen_shop));
      // An empty story id is passed for issue cards, so the article id entry is written with an
      // empty value.
      trackClickStorefrontCard(listId, publicationId, issueId, "", cardPosition,
          cardType, listName, getString(R.string.an_list_recommended_issues));
    } else {
      presenter.onClickIssueItem(view, issue,
          getString(R.string.an_value_open_issue_profile_source_screen_shop));
      trackClickStorefrontCard(listId, publicationId, issueId, "", cardPosition,
          cardType, listName, null);
    }
  }

  @Override
  public void onBannerClickedListener(Banner banner) {
    presenter.onClickBannerItem(banner);

    // The banner id is always sent; the type and destination entries depend on the concrete banner
    // subclass.
    Map<String, String> params = new HashMap<>();
    params.put(getString(com.calnovo.sdk.R.string.an_param_banner_id), String.valueOf(banner.getId()));
    // These checks are separate ifs rather than else-ifs, so a banner matching more than one
    // subclass would end with the values of the last match under the same keys.
    if (banner instanceof ScreenBanner) {
      params.put(getString(R.string.an_param_banner_type),
          getString(R.string.an_param_banner_type1));
      params.put(getString(R.string.an_param_banner_dest_screen),
          ((ScreenBanner) banner).getTargetResource());
    }
    if (banner instanceof PageBanner) {
      params.put(getString(R.string.an_param_banner_type),
          getString(R.string.an_param_banner_type3));
      params.put(getString(R.string.an_param_banner_dest_screen),
          ((PageBanner) banner).getTargetResource());
    }
    if (banner instanceof CampaignBanner) {
      params.put(getString(R.string.an_param_banner_type),
          getString(R.string.an_param_banner_type3));
      params.put(getString(R.string.an_param_banner_dest_screen),
          ((CampaignBanner) banner).getTargetResource());
      params.put(getString(R.string.an_param_banner_campaign_id),
          ((CampaignBanner) banner).getCampaignCode());
    }
    if (banner instanceof LinkBanner) {
      params.put(getString(R.string.an_param_banner_type),
          getString(R.string.an_param_banner_type4));
      params.put(getString(R.string.an_param_banner_dest_screen),
          ((LinkBanner) banner).getTargetResource());
    }
    // Login banners have no target of their own, so their destination is logged as the product
    // page screen.
    if (banner instanceof LoginBanner) {
      params.put(getString(R.string.an_param_banner_type),
          getString(R.string.an_param_banner_type2));
      params.put(getString(R.string.an_param_banner_dest_screen),
          getString(R.string.an_screen_product_page));
    }
    if (banner instanceof DeepLinkBanner) {
      params.put(getString(R.string.an_param_banner_type),
          getString(R.string.an_param_banner_type5));
      params.put(getString(R.string.an_param_banner_dest_screen),
          ((DeepLinkBanner) banner).getDestScreen());
    }
    Analytics.Companion.trackClick(getString(R.string.an_click_banner_top), params);
  }

  @Override
  public void onClickStoryItemListener(int cardPosition, StoryItem storyItem,
      String listId, String cardType, String listName) {
    presenter.onClickStoryItem(storyItem);
    trackClickStorefrontCard(listId, String.valueOf(storyItem.getPublicationId()),
        String.valueOf(storyItem.getIssueId()), String.valueOf(storyItem.getId()), cardPosition,
        cardType, listName, null);
  }

  @Override
  public void onGetStoryUnexpectedError(StoryItem storyItem) {
    // Both fixed-message variants delegate here with no throwable, so they only log the generic
    // line.
    onGetStoryError(storyItem, getString(R.string.unexpected_error), null);
  }

  @Override
  public void onGetStoryNetworkError(StoryItem storyItem) {
    onGetStoryError(storyItem, getString(R.string.network_error), null);
  }

  @Override
  public void onGetStoryError(StoryItem storyItem, String message, Throwable throwable) {
    if (throwable != null) {
      Log.e(TAG, "Story request error", throwable);
    } else {
      Log.e(TAG, "Story request error");
    }

    // Skips the UI when the fragment is not attached to a context; the log line above is still
    // written.
    if (getContext() != null) {
      hideLoading();
      // The Retry action repeats the same story request through the presenter.
      showSnackbar(message, getString(R.string.retry), view -> presenter.onClickStoryItem(storyItem),
          false, 2);
    }
  }

  @Override
  public void onUnexpectedError() {
    // With no rows on screen, the full error view is inflated from the stub with a retry; when
    // content is already showing, a snackbar keeps it visible and offers the same reload.
    if (recyclerView.getChildCount() == 0) {
      showUnexpectedErrorView(viewStubErrorView, view -> presenter.loadStorefront());
    } else {
      showSnackbar(getString(R.string.unexpected_error), getString(R.string.retry),
          view -> presenter.loadStorefront(),false);
    }
  }

  @Override
  public void onNetworkError() {
    if (recyclerView.getChildCount() == 0) {
      showNetworkErrorView(viewStubErrorView, view -> presenter.loadStorefront());
    } else {
      showSnackbar(getString(R.string.network_error), getString(R.string.retry),
          view -> presenter.loadStorefront(), false);
    }
  }

  private void showError(String message) {
    ActivityExtensionsKt.getSnackBar(getActivity(), message, 0,
        getResources().getInteger(R.integer.snackbar_max_lines), null, null).show();
  }

  @Override
  public void showMagazineSubscriptionError() {
    ActivityExtensionsKt.getSnackBar(getActivity(), getString(R.string.unexpected_error), 0,
        getResources().getInteger(R.integer.snackbar_max_lines), null, null).show();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The cast relies on dataset having been created as an ArrayList in initRecyclerView; the
    // items are stored as parcelables.
    outState.putParcelableArrayList(RECYCLERS_DATASET, (ArrayList) dataset);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Sends a screen view on every resume, so returning to this screen from another one is counted
    // again.
    trackScreen();
  }

  public void trackScreen(String... allowedPreviousScreens) {
    Analytics.Companion.trackScreen(getString(R.string.an_shop),
        getString(R.string.an_storefront));
  }

  private void trackClickStorefrontCard(final String listId, final String publicationId,
      final String issueId, final String storyId,
      final int clickedCardPosition, final String clickedCardType, final String listName,
      final String listNameRecommendation) {
    Map<String, String> params = new HashMap<>();
    params.put(getString(R.string.an_param_publication_id), publicationId);
    params.put(getString(com.calnovo.sdk.R.string.an_param_list_id), listId);
    params.put(getString(R.string.an_param_issue_id), issueId);
    // The article id is added only when a story id is given; issue clicks pass an empty string,
    // not null, so they still include the entry.
    if (storyId != null) {
      params.put(getString(R.string.an_param_article_id), storyId);
    }
    params.put(getString(R.string.an_param_clicked_card_position), String.valueOf(clickedCardPosition));
    params.put(getString(R.string.an_param_clicked_list_name), listName);
    params.put(getString(R.string.an_param_clicked_card_type), clickedCardType);
    params.put(getString(R.string.an_param_source_screen), getString(R.string.an_storefront));
    // Written after listName under the same key, so for recommendation cards it replaces the list
    // name given.
    if (listNameRecommendation != null) {
      params.put(getString(R.string.an_param_clicked_list_name), listNameRecommendation);
    }
    Analytics.Companion.trackClick(getString(R.string.an_click_storefront_card), params);
  }

  @Override
  public void onViewAllClicked(String listId, String listName, String listType, int listPosition) {
    presenter.onViewAllClicked(listId, listName, listType, listPosition);
  }

  @Override
  public void showBlockingProgress() {
    // Blocking progress is shown only when the host is an AppCompatActivity; with any other host,
    // or no host, nothing appears.
    if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
      ActivityExtensionsKt.showProgress((AppCompatActivity) getActivity(), false);
    }
  }

  @Override
  public void hideBlockingProgress() {
    if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
      ActivityExtensionsKt.dismissProgress((AppCompatActivity) getActivity());
    }
  }

  @Override
  public void onSubscriptionDeeplinkOpened(int magazineId) {
    // Replaces any earlier dialog reference, so later purchase and activity-result callbacks reach
    // only the most recent dialog.
    multisubscriptionDialog = SubscriptionModesDialogFragment.newInstance(null, magazineId, null, null);
    multisubscriptionDialog.show(getFragmentManager(),
        SubscriptionModesDialogFragment.Companion.getTAG());
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Cancelling the dialog tells the presenter to stop its pending loading.
    getPresenter().onLoadingCancelled();
  }

  /**
   * Callback when a purchase has been completed.
   */
  @Override
  public void onPurchaseCompleted() {
    // isAdded prevents dismissing a dialog that was never shown or has already gone.
    if (multisubscriptionDialog != null && multisubscriptionDialog.isAdded()) {
      multisubscriptionDialog.dismissDialog();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results are forwarded because the dialog's purchase flow may need results delivered to this
    // fragment.
    if (multisubscriptionDialog != null) {
      multisubscriptionDialog.onActivityResult(requestCode, resultCode, data);
    }
  }
}
