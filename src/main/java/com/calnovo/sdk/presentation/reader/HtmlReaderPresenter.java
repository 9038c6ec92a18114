/*
 * Drives the HTML text reader for one issue. loadStories builds a flat list of view items from
 * interactor data: a cover, ads before and after each story, the story pages, and an optional
 * thank-you page. It hands that list to the view. Later events (paging, bookmarks, font, theme,
 * switching to PDF) look up the item at the position the view reports. loadStories must run before
 * any method that reads viewItems, and issueInformation is shared state that
 * setUpdatedIssueInformation can swap. Bookmark storage goes through the inherited
 * BookmarksPresenter helpers, while analytics go either through the view or straight to the
 * Tracker.
 */
package com.calnovo.sdk.presentation.reader;

import android.util.Log;
import android.util.SparseArray;

import app.coroutines.CoroutineDispatchers;
import app.tracking.api.Tracker;

import com.calnovo.common.domain.exception.CalnovoErrorType;
import com.calnovo.common.domain.exception.CalnovoErrorType.MobileDataDownloadNotAllowed;
import com.calnovo.common.domain.exception.CalnovoException;
import com.calnovo.sdk.R;
import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.data.database.entity.StoriesTable;
import com.calnovo.sdk.data.database.entity.StoryPdfTable;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.domain.model.external.StoryBookmark;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem;
import com.calnovo.sdk.presentation.reader.model.CoverImageViewItem;
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem;
import com.calnovo.sdk.presentation.reader.model.StoryViewItem;
import com.calnovo.sdk.presentation.reader.model.ThankYouViewItem;
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator;
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme;
import com.calnovo.sdk.utils.StringUtils;

import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public class HtmlReaderPresenter extends BookmarksPresenter implements HtmlReaderContract.ViewActions {
  private static final String TAG = HtmlReaderPresenter.class.getName();
  private final HtmlReaderInteractor interactor;
  private final HtmlReaderContract.View view;
  private final UserRepository userRepository;
  /**
   * When true, createStoryViewItems adds a thank-you item after the last story, but only if there
   * was at least one story.
   */
  private final boolean hasThankYouPage;
  private final SdkNavigator sdkNavigator;
  /**
   * Fixed at construction and read only by the font-size and theme tracking calls; navigateToStory
   * uses its own parameter of the same name instead.
   */
  private final int storyId;
  private final StoryViewItemCreator storyViewItemCreator;
  private final CalnovoProEngine engineManager;
  /**
   * Null until loadStories runs. Positions passed in by the view, or read from it, are indices
   * into this list, so a position outside it throws IndexOutOfBoundsException.
   */
  private ArrayList<BaseStoryViewItem> viewItems;
  private IssueInformation issueInformation;
  /**
   * Receives the events from the track* methods directly, unlike the tracking calls that go
   * through the view.
   */
  private Tracker calnovoAnalyticsRepository;

  @Inject public HtmlReaderPresenter(IssueInformation issueInformation, HtmlReaderContract.View view,
      HtmlReaderInteractor interactor, BookmarkInteractor bookmarkInteractor,
      SdkNavigator sdkNavigator, CalnovoProEngine engineManager, boolean hasThankYouPage, int storyId,
      Tracker calnovoAnalyticsRepository, FileSystemRepository fileSystemRepository,
      UserRepository userRepository, CoroutineDispatchers dispatchers) {
    super(bookmarkInteractor, dispatchers);
    this.view = view;
    this.interactor = interactor;
    this.issueInformation = issueInformation;
    this.sdkNavigator = sdkNavigator;
    // The item creator is built here from the file system repository rather than injected, so each
    // presenter owns its own instance.
    this.storyViewItemCreator = new StoryViewItemCreator(fileSystemRepository);
    this.hasThankYouPage = hasThankYouPage;
    this.storyId = storyId;
    this.userRepository = userRepository;
    this.engineManager = engineManager;
    this.calnovoAnalyticsRepository = calnovoAnalyticsRepository;
  }

  /**
   * Returns null typed as Unit so it fits the Kotlin-style error callback passed to the engine in
   * startDownloader.
   */
  private Unit handleError(CalnovoException e) {
    if (e instanceof MobileDataDownloadNotAllowed) {
      view.showForbiddenDownloadError((MobileDataDownloadNotAllowed) e);
    } else {
      view.showUnexpectedError();
    }
    return null;
  }

  @Override public String getArticleNameByStoryId(int storyId) {
    return interactor.getArticleNameByStoryId(issueInformation.getIssueId(), storyId);
  }

  /**
   * Uses float division. For example, position 5 in an issue with 20 stories gives 5 / 20 * 100 =
   * 25.0.
   */
  @Override public float getReadingProgress(int position) {
    return (float) position / (float) issueInformation.getNumStories() * 100.0F;
  }

  @Override public void loadStories() {
    try {
      // Completed stories are fetched only while a download is running. Otherwise null is passed,
      // and createStoryViewItems then marks every story as completed.
      viewItems = createStoryViewItems(interactor.getStoriesByIssueFromDb(issueInformation),
          interactor.getStoryPageTablesPerIssue(issueInformation),
          (interactor.areStoriesDownloading(issueInformation))
              ? interactor.getCompletedStories(issueInformation) : null);
    } catch (SQLException | MalformedURLException e) {
      Log.e(TAG, "Error loading Stories", e);
      viewItems = new ArrayList<>();
    }
    // The PDF switch is offered only when PDF mode is enabled and the issue allows PDF.
    // onStorySelected re-evaluates it per item.
    if (interactor.isPdfModeEnable() && issueInformation.isAllowPdf()) {
      view.showSwitchToPdfOption();
    } else {
      view.disableSwitchToPdfOption();
    }
    view.loadStories(viewItems);
    view.setTitle(issueInformation.getPublicationName(), issueInformation.getIssueName());
  }

  @Override public void loadViewMode() {
    view.loadTextToolsPreferences(interactor.getFontSizeFromPreferences(),
        interactor.getReaderThemeFromPreferences(), interactor.getScreenBrightnessFromPreferences());
  }

  @Override public void navigateToHowTo(String sourceString) {
    trackNavigateToHowTo(sourceString);
    sdkNavigator.navigateToHowTo();
  }

  /**
   * Scans in list order and stops at the first match. A story id is checked against StoryViewItem
   * story ids and against StoryAdViewItem ad ids, so if an ad id equals the story id and comes
   * first, the ad wins. A negative id skips the scan, and no match opens the first item.
   */
  @Override public void navigateToStory(int storyId) throws SQLException {
    boolean showedStory = false;
    if (storyId >= 0) {
      for (int i = 0; !showedStory && i < viewItems.size(); i++) {
        if (viewItems.get(i) instanceof StoryViewItem && viewItems.get(i).getStoryId() == storyId) {
          view.navigateToStory(i, ((StoryViewItem) viewItems.get(i)).getStoryIndex(),
              isStoryBookmark(issueInformation.getPublicationId(), issueInformation.getIssueId(),
                  storyId));
          showedStory = true;
        } else if (viewItems.get(i) instanceof StoryAdViewItem) {
          if (((StoryAdViewItem) viewItems.get(i)).getAdId() == storyId) {
            view.navigateToAd(i, ((StoryAdViewItem) viewItems.get(i)).getAdIndex());
            showedStory = true;
          }
        }
      }
    }
    if (!showedStory) {
      openFirstItem();
    }
  }

  @Override public void onAdLinkClicked() {
    // The view's current index selects the item; the link is opened only for an ad item with a
    // non-empty URL.
    BaseStoryViewItem currentItem = viewItems.get(view.getCurrentStoryIndex());
    if (currentItem instanceof StoryAdViewItem) {
      String adLink = ((StoryAdViewItem) currentItem).getUrl();
      if (!StringUtils.isEmptyOrNull(adLink)) {
        sdkNavigator.navigateToUrl(adLink);
        view.trackClickReaderHyperlink(issueInformation, ((StoryAdViewItem) currentItem).getAdIndex(),
            currentItem.getStoryId(), adLink, ReadMode.TEXT, true);
      }
    }
  }

  @Override public void onBookmarkSelected() {
    BaseStoryViewItem currentItem = viewItems.get(view.getCurrentStoryIndex());
    if (currentItem instanceof StoryViewItem) {
      try {
        StoryViewItem item = (StoryViewItem) currentItem;
        StoryBookmark storyBookmark = getBookmarkStory(issueInformation.getPublicationId(),
            issueInformation.getIssueId(), item.getStoryId());
        // If a bookmark record already exists, it is toggled: a soft-deleted record is revived,
        // and a live one is marked deleted. Only when no record exists is a new one built from the
        // story item.
        if (storyBookmark != null) {
          if (storyBookmark.getIsDeleted()) {
            addBookmark(storyBookmark);
          } else {
            removeBookmark(storyBookmark);
          }
        } else {
          addBookmark(item);
        }
      } catch (SQLException e) {
        view.showUnexpectedError();
      }
    }
  }

  /**
   * Unlike handleError, a general failure here offers a retry view rather than an unexpected-error
   * message.
   */
  @Override public void onDownloadError(Exception e) {
    if (e instanceof MobileDataDownloadNotAllowed) {
      view.showForbiddenDownloadError((MobileDataDownloadNotAllowed) e);
    } else {
      view.showRetryView();
    }
  }

  @Override public void onFontSizeChanged(ReaderFontSize fontSizeBeforeChange,
      ReaderFontSize fontSizeAfterChange) {
    interactor.saveFontSizeOnPreferences(fontSizeAfterChange);
    view.trackChangeFontSize(issueInformation.getPublicationId(), issueInformation.getIssueId(),
        storyId, fontSizeBeforeChange, fontSizeAfterChange);
    view.changeFontSize(fontSizeAfterChange);
  }

  /**
   * The article change is tracked with the story id of the item at the new position, whatever type
   * that item is.
   */
  @Override public void onPageScrolled(int position) {
    view.trackChangeArticle(issueInformation.getPublicationId(), issueInformation.getIssueId(),
        viewItems.get(position).getStoryId());
  }

  @Override public void onPdfReaderModeClicked() {
    BaseStoryViewItem currentItem = viewItems.get(view.getCurrentStoryIndex());
    if (currentItem instanceof StoryViewItem) {
      // The PDF reader gets the story's page index plus one; for example, page index 3 opens PDF
      // position 4. The cover opens position 0, and ads or the thank-you page do nothing.
      int indexToNavigate = ((StoryViewItem) currentItem).getPageIndex() + 1;
      sdkNavigator.navigateToPdfReader(issueInformation, indexToNavigate, view.isShowingError());
    } else if (currentItem instanceof CoverImageViewItem) {
      sdkNavigator.navigateToPdfReader(issueInformation, 0, view.isShowingError());
    }
  }

  @Override
  public void onReaderThemeChanged(ReaderTheme previousTheme, ReaderTheme changedTheme) {
    interactor.saveReaderThemeOnPreferences(changedTheme);
    view.trackChangeMode(issueInformation.getPublicationId(), issueInformation.getIssueId(),
        storyId, previousTheme, changedTheme);
    view.changeThemeMode(previousTheme, changedTheme);
  }

  /**
   * Picks the behaviour by item type. Stories and ads update the bookmark, ad and link features;
   * the cover and thank-you page hide the ad badge. Any other type saves its story id and disables
   * the bottom bar. Reading progress is updated for every type.
   */
  @Override public void onStorySelected(int newPosition) {
    BaseStoryViewItem currentItem = viewItems.get(newPosition);
    if (currentItem instanceof StoryViewItem) {
      try {
        StoryViewItem newScheduledStory = (StoryViewItem) currentItem;
        view.toggleStoryDependantFeatures(newScheduledStory.getStoryId(),
            isStoryBookmark(issueInformation.getPublicationId(), issueInformation.getIssueId(),
                newScheduledStory.getStoryId()), false, false);
        // Here the PDF option also requires the story to be tied to a page, meaning both pageId
        // and pageIndex are non-null.
        if ((interactor.isPdfModeEnable()) && isAssignedToPage(newScheduledStory)) {
          view.showSwitchToPdfOption();
        } else {
          view.disableSwitchToPdfOption();
        }
        interactor.saveCurrentPageAndMode(issueInformation, newScheduledStory.getStoryId(), false);
      } catch (SQLException e) {
        view.showUnexpectedError();
      }
    } else if (currentItem instanceof StoryAdViewItem) {
      StoryAdViewItem storyAdViewItem = (StoryAdViewItem) currentItem;
      boolean hasUrl = (!StringUtils.isEmptyOrNull(storyAdViewItem.getUrl()));
      view.toggleStoryDependantFeatures(storyAdViewItem.getStoryId(), false, true, hasUrl);
      view.disableSwitchToPdfOption();
      view.trackActionAdIsShown(issueInformation);
      // For ads, the ad id is saved with the flag set to true; story and cover positions save a
      // story id with false.
      interactor.saveCurrentPageAndMode(issueInformation, storyAdViewItem.getAdId(), true);
    } else if (currentItem instanceof CoverImageViewItem) {
      CoverImageViewItem coverImageViewItem = (CoverImageViewItem) currentItem;
      interactor.saveCurrentPageAndMode(issueInformation, coverImageViewItem.getStoryId(), false);
      view.hideAdvertBadge();
    } else if (currentItem instanceof ThankYouViewItem) {
      view.hideAdvertBadge();
    } else {
      interactor.saveCurrentPageAndMode(issueInformation, currentItem.getStoryId(), false);
      view.disableBottomBarButtons();
    }
    view.setReadingProgress(getReadingProgress(newPosition));
  }

  @Override public void saveScreenBrightnessValue(int value) {
    interactor.saveScreenBrightnessOnPreferences(value);
  }

  /**
   * Reports only whether the given publication and issue match the current issue; nothing in the
   * list changes.
   */
  @Override public boolean setAdCompleted(int publicationId, int issueId, int adId, int position,
      int adPosition) {
    return (issueInformation.getPublicationId() == publicationId) && (issueInformation.getIssueId()
        == issueId);
  }

  @Override public void setScreenBrightness(int value) {
    interactor.saveScreenBrightnessOnPreferences(value);
  }

  /**
   * Marks the item at the position as completed when the ids match the current issue. It returns
   * true for any item type at that position, not just stories.
   */
  @Override public boolean setStoryCompleted(int publicationId, int issueId, int storyId,
      int position) {
    if ((issueInformation.getPublicationId() == publicationId) && (issueInformation.getIssueId()
        == issueId)) {
      if (viewItems.get(position) instanceof StoryViewItem) {
        ((StoryViewItem) viewItems.get(position)).setCompleted(true);
      }
      return true;
    }
    return false;
  }

  /**
   * Only the issue data is replaced; viewItems is not rebuilt until loadStories runs again.
   */
  @Override public void setUpdatedIssueInformation(IssueInformation issueInformation) {
    this.issueInformation = issueInformation;
  }

  @Override public void startDownloader() {
    // Download errors from the engine go to handleError; the lambda returns null to satisfy its
    // Unit return type.
    engineManager.startDownloader(error -> {
      handleError(error);
      return null;
    });
  }

  @Override public void trackActionAdIsShown(SparseArray<String> trackingsParams) {
    calnovoAnalyticsRepository.trackAction(R.string.zsdk_an_event_text_ad_displayed, trackingsParams);
  }

  @Override public void trackArticleBookmarkAdded(SparseArray<String> trackingParams) {
    calnovoAnalyticsRepository.trackAction(R.string.zsdk_an_action_add_article_bookmark,
        trackingParams);
  }

  @Override public void trackArticleBookmarkRemoved(SparseArray<String> trackingParams) {
    calnovoAnalyticsRepository.trackAction(R.string.zsdk_an_action_delete_article_bookmark,
        trackingParams);
  }

  @Override public void trackChangeArticle(SparseArray<String> trackingParams) {
    calnovoAnalyticsRepository.trackAction(R.string.zsdk_an_action_change_article, trackingParams);
  }

  @Override public void trackChangeToPdfAction(SparseArray<String> trackingParams) {
    calnovoAnalyticsRepository.trackClick(R.string.zsdk_an_action_change_text_to_pdf,
        trackingParams);
  }

  @Override public void trackClickHyperlink(SparseArray<String> trackingParams) {
    calnovoAnalyticsRepository.trackAction(R.string.zsdk_an_action_click_reader_hyperlink,
        trackingParams);
  }

  /**
   * Revives an existing record by clearing its deleted flag before saving it, then shows the
   * bookmark as set with an animation.
   */
  private void addBookmark(StoryBookmark storyBookmark) {
    storyBookmark.setIsDeleted(false);
    createStoryBookmark(storyBookmark);
    view.toggleBookmarkMenu(true);
    view.animateBookmarkSet();
  }

  /**
   * Builds a new record for a story that has never been bookmarked, with the deleted flag set to
   * false.
   */
  private void addBookmark(StoryViewItem item) {
    createStoryBookmark(createStoryBookmarkFromStoryView(item, false));
    view.toggleBookmarkMenu(true);
    view.animateBookmarkSet();
  }

  private StoryBookmark createStoryBookmarkFromStoryView(StoryViewItem mScheduledStory,
      Boolean isDeleted) {
    // The creation and update dates are both set to the same current time.
    java.util.Date currentDate = Calendar.getInstance().getTime();
    String md5 = getBookmarkFingerprint(mScheduledStory.getStoryId());
    return new StoryBookmark(-1, issueInformation.getPublicationId(), issueInformation.getIssueId(),
        mScheduledStory.getStoryId(), mScheduledStory.getStoryName(),
        mScheduledStory.getStoryThumbnail(), issueInformation.getPublicationName(),
        issueInformation.getIssueName(), issueInformation.getIssueCover(), currentDate, currentDate,
        issueInformation.getPublishDate(), isDeleted, userRepository.getUserId(), md5);
  }

  /**
   * Produces the cover item (built from the first story), then for each story its before-ads, the
   * story item and its after-ads, and finally the thank-you item if enabled. For example, two
   * stories where the first has one before-ad give [cover, ad, story1, story2, thank-you]. A null
   * or empty list gives an empty result.
   */
  private ArrayList<BaseStoryViewItem> createStoryViewItems(List<StoriesTable> storiesFromDb,
      List<StoryPdfTable> pdfPages, List<StoriesTable> completedStories)
      throws MalformedURLException {
    ArrayList<BaseStoryViewItem> storyViewItemList = new ArrayList<>();

    if (storiesFromDb != null && !storiesFromDb.isEmpty()) {
      //add Cover Image Item
      storyViewItemList.add(
          storyViewItemCreator.getCreateCoverViewItem().invoke(issueInformation, storiesFromDb.get(0)));

      //add ViewItems from Html Articles
      for (StoriesTable story : storiesFromDb) {
        storyViewItemList.addAll(storyViewItemCreator.createBeforeAdViewItemList(issueInformation, story));
        storyViewItemList.add(storyViewItemCreator.getCreateStoryViewItem().invoke(issueInformation, story, pdfPages,
            completedStories == null || completedStories.contains(story)));
        storyViewItemList.addAll(storyViewItemCreator.createAfterAdViewItemList(issueInformation, story));
      }

      //add last ViewItem as a Thank You Screen
      if (hasThankYouPage) {
        storyViewItemList.add(storyViewItemCreator.getCreateThankYouViewItem().invoke(issueInformation));
      }
    }
    return storyViewItemList;
  }

  /**
   * Hashes the concatenation of user id, the literal "TEXT", project id, publication id, issue id
   * and story id, with no separators. For example, user 7, project 2, publication 15, issue 300
   * and story 4 hash "7TEXT2153004".
   */
  private String getBookmarkFingerprint(int storyId) {
    return StringUtils.convertToMD5(
        String.valueOf(userRepository.getUserId()) + "TEXT" + String.valueOf(
            userRepository.getProjectId()) + String.valueOf(issueInformation.getPublicationId())
            + String.valueOf(issueInformation.getIssueId()) + storyId);
  }

  private boolean isAssignedToPage(StoryViewItem scheduledStory) {
    return scheduledStory.getPageId() != null && scheduledStory.getPageIndex() != null;
  }

  /**
   * A null or empty list shows an error and closes the reader. A list built by
   * createStoryViewItems always starts with the cover item, so the cover branch is the one such
   * lists reach.
   */
  private void openFirstItem() throws SQLException {
    if (viewItems == null || viewItems.isEmpty()) {
      view.showUnexpectedError();
      view.closeReader();
      return;
    }

    if (viewItems.get(0) instanceof StoryViewItem) {
      StoryViewItem firstStoryViewItem = (StoryViewItem) viewItems.get(0);
      view.navigateToStory(0, firstStoryViewItem.getStoryIndex(),
          isStoryBookmark(issueInformation.getPublicationId(), issueInformation.getIssueId(),
              firstStoryViewItem.getStoryId()));
    } else if (viewItems.get(0) instanceof CoverImageViewItem) {
      view.navigateToCoverImage(0);
    } else {
      view.navigateToAd(0, ((StoryAdViewItem) viewItems.get(0)).getAdIndex());
    }
  }

  /**
   * Marks the record deleted before handing it to removeStoryBookmark; no animation is played,
   * unlike when adding.
   */
  private void removeBookmark(StoryBookmark storyBookmark) {
    storyBookmark.setIsDeleted(true);
    removeStoryBookmark(storyBookmark);
    view.toggleBookmarkMenu(false);
  }

  private void trackNavigateToHowTo(String sourceScreen) {
    // The parameter is keyed by a string resource id, matching how the other tracking maps are
    // keyed.
    SparseArray<String> trackingParams = new SparseArray<>();
    trackingParams.put(R.string.zsdk_an_param_sourcescreen, sourceScreen);
    calnovoAnalyticsRepository.trackClick(R.string.zsdk_an_click_howto_navigate, trackingParams);
  }
}
