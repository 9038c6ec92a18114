/*
 * Issue list for one publication, filtered by a classification read from the launching intent,
 * with analytics for the screen and for card clicks. Its presenter is injected after the base
 * class builds the component and is handed back to the base through getPresenter. The
 * classification extra defaults to 0 and chooses both which issues the presenter requests and
 * which analytics names are sent.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity;

import com.audiencemedia.app5860.R;

import app.analytics.core.Analytics;
import com.calnovo.analytics.screen.ScreenTrackable;
import app.issue.detail.IssueView;
import app.issue.presenter.PublicationIssueListPresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PublicationIssueListActivity extends BaseIssueListActivity implements ScreenTrackable {

  /**
   * Filled in initializeInjector; null until then.
   */
  @Inject
  PublicationIssueListPresenter publicationIssueListPresenter;

  /**
   * Intent extra holding the classification; when absent it reads as 0.
   */
  public static final String EXTRA_ISSUE_CLASSIFICATION = "EXTRA_ISSUE_CLASSIFICATION";

  /**
   * super must run first, because it builds the component this call injects from.
   */
  @Override public void initializeInjector() {
    super.initializeInjector();
    getComponent().inject(this);
  }

  /**
   * Sets the classification before every request, since the first load, scrolling and retries all
   * pass through here.
   */
  @Override protected void getNextIssueList() {
    int classification = getIntent().getIntExtra(EXTRA_ISSUE_CLASSIFICATION, 0);
    getPresenter().setClassification(classification);
    super.getNextIssueList();
  }

  /**
   * Sends a screen event with the publication id; a classification other than 0 or 1 sends none.
   */
  @Override public void trackScreen(String... args) {
    Map<String, String> params = new HashMap<>();
    params.put(getString(R.string.an_param_publication_id), getPresenter().getPublicationListIdentifier());
    int classification = getIntent().getIntExtra(EXTRA_ISSUE_CLASSIFICATION, 0);

    // 0: back issues, 1: special issues
    switch (classification) {
      case 0:
        Analytics.INSTANCE
            .trackScreen(getString(R.string.an_shop), getString(R.string.an_back_issue_list), params);
        break;
      case 1:
        Analytics.INSTANCE
            .trackScreen(getString(R.string.an_shop), getString(R.string.an_special_issue_list), params);
        break;
    }
  }

  @Override public void trackClick(IssueView issue, String issueListId, int cardPosition, String listName) {
    String publicationId = String.valueOf(issue.getPublicationId());
    String issueId = String.valueOf(issue.getId());
    String userCardPosition = String.valueOf(cardPosition);

    int issueClassification = getIntent().getIntExtra(EXTRA_ISSUE_CLASSIFICATION, 0);

    // Stay empty when the classification matches neither case, so the click is still recorded with
    // a blank list name and source screen.
    String clickedListName = "";
    String sourceScreen = "";

    // 0: back issues, 1: special issues
    switch (issueClassification) {
      case 0:
        sourceScreen = getString(R.string.an_screen_back_issues_list);
        clickedListName = getString(R.string.an_back_issue_list);
        break;
      case 1:
        sourceScreen = getString(R.string.an_screen_special_issues_list);
        clickedListName = getString(R.string.an_special_issue_list);
        break;
    }

    trackClickIssueProfileCard(publicationId, issueId, userCardPosition, clickedListName, sourceScreen);
  }

  /**
   * Puts the five values into parameters keyed by string resources and records one click event.
   */
  private void trackClickIssueProfileCard(String publicationId, String issueId, String cardPosition, String listName,
                                          String sourceScreen) {
    Map<String, String> params = new HashMap<>();
    params.put(getString(R.string.an_param_publication_id), publicationId);
    params.put(getString(R.string.an_param_issue_id), issueId);
    params.put(getString(R.string.an_param_clicked_card_position), cardPosition);
    params.put(getString(R.string.an_param_clicked_list_name), listName);
    params.put(getString(R.string.an_param_source_screen), sourceScreen);
    Analytics.INSTANCE.trackClick(getString(R.string.an_click_issue_profile_card), params);
  }

  /**
   * Hands the injected presenter to the base class; null before initializeInjector runs.
   */
  @Override public PublicationIssueListPresenter getPresenter() {
    return publicationIssueListPresenter;
  }
}
