/*
 * Hosts a PDF reader with a bottom sheet of page thumbnails, a bottom bar, a loading spinner and
 * an error view, all inflated from one layout. The PdfReaderControl renders pages and reports
 * page, link, zoom and swipe events back to this view, which syncs the thumbnail highlight and
 * forwards each event to a weakly held PdfControlListener. Thumbnail taps go the other way: the
 * adapter calls back here, the control jumps to the page, and PdfReaderViewListeners is told.
 * openIssue must come first, since it builds the thumbnail adapter; resume builds the bottom sheet
 * behaviour that the swipe gesture listener relies on. Page indices are translated between the
 * control's PDF numbering and the relative numbering used by the thumbnails.
 */
package com.calnovo.sdk.presentation.reader.view.custom;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import app.ui.util2.ImageViewExtensionsKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pdftron.common.PDFNetException;
import com.calnovo.common.presentation.view.BookmarkAnimationView;
import com.calnovo.sdk.R;
import com.calnovo.sdk.CalnovoPro;
import com.calnovo.sdk.domain.model.ThumbnailItem;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK;
import com.calnovo.sdk.presentation.common.view.LinearLayoutManagerRTLSupport;
import com.calnovo.sdk.presentation.reader.view.adapter.PagesBaseOverviewAdapter;
import com.calnovo.sdk.presentation.reader.view.adapter.PagesLandscapeOverviewAdapter;
import com.calnovo.sdk.presentation.reader.view.adapter.PagesPortraitOverviewAdapter;
import com.calnovo.sdk.presentation.reader.view.util.ItemOffsetDecoration;

import java.lang.ref.WeakReference;
import java.util.List;

public class PdfReaderView extends RelativeLayout
    implements PagesLandscapeOverviewAdapter.OnClickThumbnailItemListener,
    PagesPortraitOverviewAdapter.OnClickThumbnailItemListener, PdfControlListener {

  private static final String TAG = PdfReaderView.class.getSimpleName();
  /**
   * Compared against bottom-sheet states as a fallback "no state" value, both in onStateChanged
   * and in the swipe gesture listener.
   */
  private final int STATE_UNDEFINED = 0;
  RecyclerView navigationRecyclerView;
  ConstraintLayout pdfNavigationBottomSheetContainer;
  ConstraintLayout pdfNavigationReaderContainer;
  PdfReaderViewListeners pdfReaderViewListeners;
  View errorView;
  /**
   * Threshold for onSlide: the thumbnail adapter switches layout whenever the slide offset crosses
   * this value.
   */
  private final float HALF_SCREEN_OFFSET = 0.0f;
  private Context context;
  private List<ThumbnailItem> listThumbnailItems;
  /**
   * True while the issue is open but its first page could not be shown yet; decides whether a
   * later download success or resume should retry opening and whether errors replace the spinner.
   */
  private boolean waitForFistPage;
  private PagesBaseOverviewAdapter navigationAdapter;
  private LinearLayoutManager layoutManager;
  private PdfReaderControl pdfReaderControl;
  private Handler handler;
  private ProgressBar progressLoading;
  private boolean enableThumbnailsNavigation;
  private ReaderTheme currentTheme;
  private int currentVisiblePage;
  private RecyclerView.OnScrollListener recyclerScrollListener;
  private boolean isRightToLeft;
  private BottomSheetBehavior bottomSheetBehavior;
  private GestureDetectorCompat bottomPullDetector;
  /**
   * Held weakly, so forwarded control events are dropped once the listener has been collected; the
   * caller must keep its own strong reference.
   */
  private WeakReference<PdfControlListener> pdfCtrlListeners;
  protected ReaderBottomBar bottomBar;
  private BookmarkAnimationView bookmarkAnimation;
  private PagesLandscapeOverviewAdapter.OnClickThumbnailItemListener landscapeOverviewListener;
  private PagesPortraitOverviewAdapter.OnClickThumbnailItemListener portraitOverviewListener;
  /**
   * Tracks which layout the thumbnail adapter currently uses, so onSlide and onStateChanged
   * rebuild the adapter only once per change instead of on every slide callback.
   */
  private boolean isExpanded;
  /**
   * Set while the sheet settles after a release and cleared when a new drag starts; onSlide
   * ignores offsets while it is set.
   */
  private boolean isSettling;

  public PdfReaderView(Context context) {
    super(context);
    this.context = context;
  }

  /**
   * Only this constructor inflates the layout, creates the handler and looks up the child views;
   * the one- and three-argument constructors only store the context.
   */
  public PdfReaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    handler = new Handler();
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.zsdk_pdf_reader_view, this, true);
    pdfReaderControl = view.findViewById(R.id.pdf_reader_controller);
    progressLoading = view.findViewById(R.id.pb_loading);
    errorView = view.findViewById(R.id.error_view);
    navigationRecyclerView = view.findViewById(R.id.navigation_recycler_view);
    pdfNavigationBottomSheetContainer = view.findViewById(R.id.pdf_pages_bottom_sheet);
    pdfNavigationReaderContainer = view.findViewById(R.id.transitions_container);

    enableThumbnailsNavigation =
        CalnovoPro.INSTANCE.sdk().getPreferences().getShowThumbnailsBar();

    if (enableThumbnailsNavigation) {
      // Reports only the first scroll-state change: the listener removes itself, so
      // onNavBarScrolled fires once per registration.
      recyclerScrollListener =
          new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
              super.onScrollStateChanged(recyclerView, newState);
              if (pdfReaderViewListeners != null) {
                pdfReaderViewListeners.onNavBarScrolled();
              }
              navigationRecyclerView.removeOnScrollListener(this);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
              super.onScrolled(recyclerView, dx, dy);
            }
          };

      navigationRecyclerView.addOnScrollListener(recyclerScrollListener);
    } else {
      // With thumbnails disabled no adapter is ever created, so every adapter access below is
      // guarded by enableThumbnailsNavigation.
      navigationRecyclerView.setVisibility(View.GONE);
    }

    isRightToLeft = false;
    // Touches reaching this view feed this detector, which can reveal the hidden bottom sheet on
    // an upward swipe.
    bottomPullDetector = new GestureDetectorCompat(view.getContext(), new BottomSheetGestureListener());

    bottomBar = view.findViewById(R.id.bottom_bar);
    bottomBar.setReadingMode(ReadMode.PDF);
    bottomBar.setElements(true,
        CalnovoPro.INSTANCE.sdk().getPreferences().isBookmarkEnabled(),
        true,
        true);

    bookmarkAnimation = view.findViewById(R.id.bookmark_animation);

    landscapeOverviewListener = this;
    portraitOverviewListener = this;
    isExpanded = false;
    isSettling = false;
  }

  public PdfReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }

  /**
   * In landscape the relative index is shifted by one to get the PDF index; for example relative 4
   * becomes PDF index 5. In portrait the index is returned unchanged.
   */
  private int convertRelativeIndexToPdfIndex(int index) {
    return UIUtilsSDK.isLandscape(getContext()) ? index + 1 : index;
  }

  /**
   * Builds the horizontal thumbnail strip and picks the adapter by the current orientation; both
   * adapters start in the collapsed sheet layout.
   */
  private void initRecycler(List<ThumbnailItem> listThumbnailItems, boolean rightToLeft) {
    layoutManager = new LinearLayoutManagerRTLSupport(getContext(), LinearLayoutManager.HORIZONTAL,
        rightToLeft);
    navigationRecyclerView.setLayoutManager(layoutManager);
    isRightToLeft = rightToLeft;
    if (enableThumbnailsNavigation) {
      navigationRecyclerView.addItemDecoration(
          new ItemOffsetDecoration(getContext(), R.dimen.zsdk_item_margin));
      // A zero change duration stops notifyItemChanged, used when a thumbnail finishes generating,
      // from cross-fading the item.
      navigationRecyclerView.getItemAnimator().setChangeDuration(0);
      if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
        navigationAdapter =
            new PagesLandscapeOverviewAdapter(
                getContext(),
                listThumbnailItems,
                R.layout.zsdk_bottom_navigation_thumbnail_item_landscape,
                currentTheme,
                true,
                this,
                rightToLeft,
                BottomSheetBehavior.STATE_COLLAPSED);
      } else {
        navigationAdapter =
            new PagesPortraitOverviewAdapter(
                getContext(),
                listThumbnailItems,
                R.layout.zsdk_bottom_navigation_thumbnail_item_portrait,
                currentTheme,
                true,
                this,
                BottomSheetBehavior.STATE_COLLAPSED);
      }
      navigationRecyclerView.setHasFixedSize(false);
      navigationRecyclerView.setAdapter(navigationAdapter);
    }
    // Runs whether or not thumbnails are enabled, so page, link and zoom events from the control
    // always pass through this view.
    pdfReaderControl.setPdfCtrlListeners(this);
  }

  /**
   * Called from resume, so each resume installs a new behaviour callback and layout listener on
   * the sheet.
   */
  private void initializeBottomSheet() {
    // The listener reads bottomSheetBehavior, which is assigned below; this works because the
    // callback fires on a later layout pass, not during registration.
    pdfNavigationReaderContainer.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            // Removed on first call so peek height and bookmark position are measured only once
            // per registration.
            pdfNavigationReaderContainer.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
            int bottomSheetBehaviorHeight =
                pdfNavigationBottomSheetContainer.getMeasuredHeight();
            // Using the sheet's full measured height as peek height means the collapsed state
            // shows the whole sheet.
            bottomSheetBehavior.setPeekHeight(bottomSheetBehaviorHeight);
            findViewById(R.id.bookmark_animation)
                .setX(findViewById(R.id.bookmarks).getX());
          }
        });
    bottomSheetBehavior = BottomSheetBehavior.from(pdfNavigationBottomSheetContainer);
    bottomSheetBehavior.setHideable(true);
    bottomSheetBehavior.setBottomSheetCallback(
        new BottomSheetBehavior.BottomSheetCallback() {
          @Override
          public void onSlide(View bottomSheet, float slideOffset) {
            // Offsets are ignored while settling; rebuilding happens on drags and, for collapse,
            // in onStateChanged. A NaN offset counts as a crossing in either direction.
            if (!isSettling) {
              if (isExpanded && (slideOffset < HALF_SCREEN_OFFSET
                  || Float.isNaN(slideOffset))) {
                refreshNavigationRecyclerView(BottomSheetBehavior.STATE_COLLAPSED);
                isExpanded = false;
              } else if (!isExpanded && (slideOffset > HALF_SCREEN_OFFSET
                  || Float.isNaN(slideOffset))) {
                refreshNavigationRecyclerView(BottomSheetBehavior.STATE_EXPANDED);
                isExpanded = true;
              }
            }
          }

          @Override
          public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
              case BottomSheetBehavior.STATE_EXPANDED:
                isExpanded = true;
                break;
              case BottomSheetBehavior.STATE_COLLAPSED:
                // Rebuilds only if the adapter still has the expanded layout, for example when the
                // sheet settled without onSlide crossing back.
                if (isExpanded) {
                  refreshNavigationRecyclerView(BottomSheetBehavior.STATE_COLLAPSED);
                }
                isExpanded = false;
                break;
              case BottomSheetBehavior.STATE_SETTLING:
                isSettling = true;
                break;
              case BottomSheetBehavior.STATE_DRAGGING:
                isSettling = false;
                break;
              case BottomSheetBehavior.STATE_HIDDEN:
                isExpanded = false;
                break;
              case STATE_UNDEFINED:
              default:
                break;
            }
          }
        });
  }

  /**
   * A false result from the control means the first page is not available yet, so the spinner
   * stays.
   */
  private void openCurrentIssue() {
    waitForFistPage = !pdfReaderControl.openCurrentIssue();
    if (!waitForFistPage) {
      hideLoading();
    }
  }

  /**
   * Swaps in a new adapter laid out for the given sheet state. Portrait always rebuilds; landscape
   * rebuilds only on tablets; otherwise nothing changes. The current page is then re-applied so
   * the new adapter gets the highlight, for example PDF page 5 in landscape becomes relative 4 and
   * then PDF 5 again.
   */
  private void refreshNavigationRecyclerView(int currentSheetState) {
    if (Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation) {
      navigationAdapter =
          new PagesPortraitOverviewAdapter(
              getContext(),
              listThumbnailItems,
              R.layout.zsdk_bottom_navigation_thumbnail_item_portrait,
              currentTheme,
              true,
              portraitOverviewListener,
              currentSheetState);
    } else if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation
        && getResources().getBoolean(R.bool.zsdk_isTablet)) {
      navigationAdapter =
          new PagesLandscapeOverviewAdapter(
              getContext(),
              listThumbnailItems,
              R.layout.zsdk_bottom_navigation_thumbnail_item_landscape,
              currentTheme,
              true,
              landscapeOverviewListener,
              isRightToLeft,
              currentSheetState);
    } else {
      return;
    }
    navigationRecyclerView.setAdapter(navigationAdapter);
    setCurrentPage(getCurrentPage());
  }

  private void waitForFirstPage() {
    if (waitForFistPage) {
      showLoading();
    } else {
      hideLoading();
    }
  }

  /**
   * pagePos indexes listThumbnailItems directly; stopping first restarts the animation with the
   * new page image.
   */
  public void animateBookmarkSet(int pagePos) {
    bookmarkAnimation.stop();
    Uri imageUri = Uri.fromFile(listThumbnailItems.get(pagePos).getImageFile());
    ImageViewExtensionsKt.loadSource(bookmarkAnimation, imageUri);
    bookmarkAnimation.play();
  }

  /**
   * In landscape an even PDF index is first dropped by one, then every landscape index drops by
   * one; for example 4 becomes 2, 5 becomes 4 and 1 becomes 0. Any negative result, such as from
   * index 0, is clamped to 0.
   */
  public int convertPdfIndexToRelativeIndex(int index) {
    int relativePosititon = index;
    if (UIUtilsSDK.isLandscape(getContext()) && relativePosititon % 2 == 0) {
      relativePosititon--;
    }
    if (UIUtilsSDK.isLandscape(getContext())) {
      relativePosititon--;
    }
    return relativePosititon < 0 ? 0 : relativePosititon;
  }

  public void destroy() {
    if (pdfReaderControl != null) {
      pdfReaderControl.destroy();
    }
  }

  /**
   * A success code while still waiting queues a retry to open the issue; the queued call runs
   * after the code has been forwarded to the control.
   */
  public void downloaderResponseEvent(int errorCode) {
    if (waitForFistPage && errorCode == 0) {
      handler.post(this::openCurrentIssue);
    }
    pdfReaderControl.downloaderResponseEvent(errorCode);
  }

  public int getCurrentPage() {
    return convertPdfIndexToRelativeIndex(pdfReaderControl.getCurrentPage());
  }

  public ReaderTheme getCurrentReaderTheme() {
    return currentTheme;
  }

  public int getCurrentVisiblePage() {
    return currentVisiblePage;
  }

  public void hideBottomNavigation() {
    if (enableThumbnailsNavigation && recyclerScrollListener != null) {
      navigationRecyclerView.removeOnScrollListener(recyclerScrollListener);
    }
    bottomBar.animate()
        .translationY(bottomBar.getHeight())
        .setInterpolator(new AccelerateInterpolator(2))
        .setListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {
            //do nothing
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            // View.animate() returns the same animator each time and this listener stays set on
            // it, so a later show animation would also end here; checking for the accelerating
            // curve keeps a show animation from hiding the bar.
            if (animation.getInterpolator().getClass().equals(AccelerateInterpolator.class)) {
              bottomBar.setVisibility(View.GONE);
            }
          }

          @Override
          public void onAnimationCancel(Animator animation) {
            // do nothing
          }

          @Override
          public void onAnimationRepeat(Animator animation) {
            // do nothing
          }
        }).start();
  }

  public void hideErrorView() {
    errorView.setVisibility(View.GONE);
    // Re-evaluates the wait state, so the spinner comes back if the first page is still missing.
    waitForFirstPage();
  }

  public void hideLoading() {
    progressLoading.setVisibility(View.GONE);
    pdfReaderControl.setVisibility(View.VISIBLE);
    bottomBar.setVisibility(View.VISIBLE);
  }

  public void hideProgressBar() {
    bottomBar.hideProgressBar();
  }

  @Override
  public void onBeginPageChange() {
    if (pdfCtrlListeners != null) {
      PdfControlListener listener = pdfCtrlListeners.get();
      if (listener != null) {
        listener.onBeginPageChange();
      }
    }
  }

  @Override
  public void onBlankDocCreated() {
    waitForFistPage = false;
    hideLoading();
  }

  @Override
  public void onClickThumbnailItem(int position, int pos) {
    pdfReaderControl.setPdfPageByRelativePosition(position);
    pdfReaderControl.onPageClicked();
    if (pdfReaderViewListeners != null) {
      pdfReaderViewListeners.onThumbnailPressed(pos);
    }
  }

  @Override
  public void onClickThumbnailItem(int pos) {
    pdfReaderControl.setPdfPageByRelativePosition(pos);
    pdfReaderControl.onPageClicked();
    if (pdfReaderViewListeners != null) {
      pdfReaderViewListeners.onThumbnailPressed(pos + 1);
    }
  }

  /**
   * The error view replaces the spinner only while the first page is still pending; later download
   * errors leave the reader as it is.
   */
  public void onDownloadError() {
    if (waitForFistPage) {
      progressLoading.setVisibility(View.GONE);
      errorView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onHyperLinkClicked(String url) {
    if (pdfCtrlListeners != null) {
      PdfControlListener listener = pdfCtrlListeners.get();
      if (listener != null) {
        listener.onHyperLinkClicked(url);
      }
    }
  }

  @Override
  public void onMailToLinkClicked(String path) {
    if (pdfCtrlListeners != null) {
      PdfControlListener listener = pdfCtrlListeners.get();
      if (listener != null) {
        listener.onMailToLinkClicked(path);
      }
    }
  }

  @Override
  public void onPageChanged(int pageNumber) {
    // Highlights the thumbnail before informing the external listener, which still receives the
    // raw PDF index.
    syncNavBarPageIndexWithPdfCtrlPageIndex(convertPdfIndexToRelativeIndex(pageNumber));
    if (pdfCtrlListeners != null) {
      PdfControlListener listener = pdfCtrlListeners.get();
      if (listener != null) {
        listener.onPageChanged(pageNumber);
      }
    }
  }

  @Override
  public void onPageClicked() {
    if (pdfCtrlListeners != null) {
      PdfControlListener listener = pdfCtrlListeners.get();
      if (listener != null) {
        listener.onPageClicked();
      }
    }
  }

  @Override
  public void onScale(float scale, float smartZoom, double progressiveZoom) {
    if (pdfCtrlListeners != null) {
      PdfControlListener listener = pdfCtrlListeners.get();
      if (listener != null) {
        listener.onScale(scale, smartZoom, progressiveZoom);
      }
    }
  }

  @Override
  public void onScaleEnd() {
    if (pdfCtrlListeners != null) {
      PdfControlListener listener = pdfCtrlListeners.get();
      if (listener != null) {
        listener.onScaleEnd();
      }
    }
  }

  @Override
  public void onSwipeUp() {
    if (pdfCtrlListeners != null) {
      PdfControlListener listener = pdfCtrlListeners.get();
      if (listener != null) {
        listener.onSwipeUp();
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    bottomPullDetector.onTouchEvent(event);
    return true;
  }

  public void openIssue(IssueInformation issueInformation,
      List<ThumbnailItem> listThumbnailItems) {
    // initRecycler gets the list before the field is set; animateBookmarkSet and adapter rebuilds
    // read the field afterwards.
    errorView.setVisibility(View.GONE);
    initRecycler(listThumbnailItems, issueInformation.isRightToLeft());
    this.listThumbnailItems = listThumbnailItems;
    bottomBar.setViewModeVisibility(issueInformation.isAllowHtml());
    bottomBar.setTableOfContentVisibility(issueInformation.isAllowHtml());
    // A complete download opens at once. Otherwise the issue is stored and opening is attempted
    // with what is on disk, and the spinner stays until a successful download response or resume
    // opens it.
    if (issueInformation.isPdfDownloadCompleted()) {
      pdfReaderControl.openIssue(issueInformation);
      hideLoading();
    } else {
      pdfReaderControl.setIssue(issueInformation);
      waitForFistPage = !pdfReaderControl.openCurrentIssue();
      waitForFirstPage();
    }
    try {
      pdfReaderControl.setRightToLeftLanguage(issueInformation.isRightToLeft());
    } catch (PDFNetException e) {
      // A failure here is only logged; the issue stays open with the default direction.
      Log.e(TAG, "Error with right to left config: " + e.getMessage());
    }
  }

  public void pause() {
    if (pdfReaderControl != null) {
      pdfReaderControl.pause();
    }
  }

  public void purgeMemory() {
    if (pdfReaderControl != null) {
      pdfReaderControl.purgeMemory();
    }
  }

  public void resume() {
    initializeBottomSheet();
    if (pdfReaderControl != null) {
      pdfReaderControl.resume();
      // Retries opening once the control reports at least one page, covering pages that arrived
      // while the view was paused.
      if (waitForFistPage && pdfReaderControl.existAtLeastOnePage()) {
        openCurrentIssue();
      }
    }
  }

  public void setBookmarkStatus(boolean add) {
    bottomBar.setBookmarkStatus(add);
  }

  public void setBottomBarListeners(ReaderBottomBar.BottomBarListeners listeners) {
    bottomBar.setElementsListeners(listeners);
  }

  public void setCurrentPage(int currentPage) {
    setCurrentPage(currentPage, convertRelativeIndexToPdfIndex(currentPage));
  }

  /**
   * Passes the same index as both the relative and the PDF page, skipping the landscape shift.
   */
  public void setCurrentPageWithoutTranslation(int currentPage) {
    setCurrentPage(currentPage, currentPage);
  }

  public void setCurrentTheme(ReaderTheme theme) {
    currentTheme = theme;
    bottomBar.setCurrentTheme(currentTheme);
    if (enableThumbnailsNavigation) {
      // Needs openIssue to have run when thumbnails are enabled, because navigationAdapter is only
      // created in initRecycler.
      navigationAdapter.updateCurrentTheme(currentTheme);
    }
  }

  public void setDownloadProgress(int currentDownloadProgress) {
    bottomBar.setDownloadProgress(currentDownloadProgress);
  }

  public void setFileSystemRepository(FileSystemRepository fileSystemRepository) {
    pdfReaderControl.setFileSystemManager(fileSystemRepository);
  }

  public void setPdfBackground(int color) {
    if (pdfReaderControl != null) {
      pdfReaderControl.setBackgroundColor(ContextCompat.getColor(context, color));
    }
  }

  public void setPdfCtrlListeners(PdfControlListener listener) {
    if (listener != null) {
      pdfCtrlListeners = new WeakReference<>(listener);
    } else {
      pdfCtrlListeners = null;
    }
  }

  public void setPdfNavigationBottomSheetColorMode(int backgroundColor) {
    if (pdfNavigationBottomSheetContainer != null) {
      pdfNavigationBottomSheetContainer.setBackgroundColor(
          ContextCompat.getColor(context, backgroundColor));
    }
  }

  public void setPdfReaderViewListeners(PdfReaderViewListeners listener) {
    pdfReaderViewListeners = listener;
  }

  public void setReadingProgress(float readingProgress) {
    bottomBar.setReadingProgress(readingProgress);
  }

  public void setSwitchToTextEnable(boolean switchToTextEnable) {
  }

  public void showBottomNavigation() {
    bottomBar.setVisibility(View.VISIBLE);
    bottomBar.animate()
        .translationY(0)
        .setInterpolator(new DecelerateInterpolator(2))
        .start();
  }

  public void showLoading() {
    progressLoading.setVisibility(View.VISIBLE);
    pdfReaderControl.setVisibility(View.INVISIBLE);
    bottomBar.setVisibility(View.INVISIBLE);
  }

  public void showProgressBar() {
    bottomBar.showProgressBar();
  }

  public void syncNavBarPageIndexWithPdfCtrlPageIndex(int position) {
    // The adapter item is the index halved in landscape and minus one in portrait; for example 4
    // gives item 2 in landscape and item 3 in portrait.
    int currentPage = UIUtilsSDK.isLandscape(getContext()) ? position / 2 : position - 1;
    currentVisiblePage = position;
    RecyclerView.LayoutManager lm = navigationRecyclerView.getLayoutManager();
    View view = lm.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
    // Scrolls only if thumbnails are enabled and some item is completely visible, since its width
    // is used to center the target.
    if (enableThumbnailsNavigation && view != null) {
      int itemWidthNavThumb = view.getWidth() / 2;
      // Half the display width minus half an item width puts the target item's center at the
      // screen center.
      int centerYAxis = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
          .getDefaultDisplay().getWidth() / 2 - itemWidthNavThumb;
      ((LinearLayoutManager) lm).scrollToPositionWithOffset(currentPage, centerYAxis);
      navigationAdapter.setCurrentVisiblePage(currentVisiblePage);
    }
  }

  public void toggleTextModeButton(boolean textModeEnable) {

  }

  public void thumbnailGeneratedResponseEvent(int thumbnailPosition) {
    if (enableThumbnailsNavigation) {
      // Converts the page index to the adapter index for the current orientation and refreshes
      // just that item.
      navigationAdapter.notifyItemChanged(
          PagesBaseOverviewAdapter.convertRelativeIndexToAdapterIndex(thumbnailPosition,
              getResources().getConfiguration().orientation));
    }
  }

  /**
   * The control receives the PDF index while the adapter highlight uses the relative index.
   */
  private void setCurrentPage(int currentPage, int pdfCurrentPage) {
    pdfReaderControl.setCurrentPage(pdfCurrentPage);
    currentVisiblePage = currentPage;
    if (enableThumbnailsNavigation) {
      navigationAdapter.setCurrentVisiblePage(currentVisiblePage);
    }
  }

  public interface PdfReaderViewListeners {
    void onPageSelected(int pageNumber);

    void onThumbnailPressed(int pageNumber);

    void onNavBarScrolled();
  }

  /**
   * Brings back the hidden sheet on an upward swipe and consumes all gestures it receives.
   */
  private class BottomSheetGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDown(MotionEvent e) {
      // Returning true on down is needed for the detector to go on reporting scroll events.
      return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      // Acts only when the sheet is hidden or has no state yet and the adapter is not in the
      // expanded layout; a collapsed or expanded sheet ignores the gesture.
      if ((bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN
          || bottomSheetBehavior.getState() == STATE_UNDEFINED)
          && !isExpanded) {

        // upward swipe brings the hidden sheet back to its collapsed state
        if (e1.getY() > e2.getY()) {
          refreshNavigationRecyclerView(BottomSheetBehavior.STATE_COLLAPSED);
          bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
          isExpanded = false;
        }
      }

      return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }
  }
}
