package app.common.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calnovo.baseapplication.common.presentation.common.view.custom.NpaGridLayoutManager;

/**
 * A Reusable class utilized to create RecyclerView's Infinite(or Endless) scrolling.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Items left before the end that trigger a load. The grid constructors multiply it by the span
     * count, so 4 × 3 spans gives 12.
     */
    private int visibleThreshold = 4;

    private int currentPage = 0;

    /**
     * Starting at 1 means an empty list takes the reset branch, which keeps loading true until
     * items arrive.
     */
    private int previousTotalItemCount = 1;

    /**
     * Stays true until the item count first grows, so no page is requested before the initial data
     * is in.
     */
    private boolean loading = true;

    private RecyclerView.LayoutManager mLayoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    protected EndlessScrollListener(NpaGridLayoutManager gridLayoutManager) {
        mLayoutManager = gridLayoutManager;
        // The threshold counts items, so it is scaled by columns to stay at about four rows.
        visibleThreshold = visibleThreshold * gridLayoutManager.getSpanCount();
    }

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * This happens many times a second during a scroll, so be wary of the code you place here.
     * We are given a few useful parameters to help us work out if we need to load some more data,
     * but first we check if we are waiting for the previous load to finish.
     */
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = mLayoutManager.getItemCount();
        int lastVisibleItemPosition = 0;

        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager)
                    .findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager)
                    .findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof NpaGridLayoutManager) {
            lastVisibleItemPosition = ((NpaGridLayoutManager) mLayoutManager)
                    .findLastVisibleItemPosition();
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = 0;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) this.loading = true;
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            // Set after the callback, so no further page is requested until the count grows again.
            loading = true;
        }
    }

    // called when the adapter needs more data
    public abstract void onLoadMore(int page, int totalItemsCount);

    /**
     * Returns the largest position across spans, so {7, 9} gives 9. An empty array gives 0.
     */
    private int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }
}
