/*
 * Renders a storefront as a vertical list of sections, choosing each row's layout from the runtime
 * class of its StorefrontItem. Issue, story, publication and recommendation sections become titled
 * horizontal lists, and a banner group becomes an auto-scrolling pager. getItemViewType maps an
 * item to a type constant, and onCreateViewHolder inflates the matching holder. onBindViewHolder
 * recomputes the type, casts holder and item back, and passes them to a setup method that writes
 * the title, click listeners and data. The constructor's listeners are passed through unchanged to
 * every section, while the banner pager's list and adapter live in shared fields.
 */
package app.storefront.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.domain.model.Banner;
import app.domain.model.BannerGroup;
import app.domain.model.IssueListItems;
import app.domain.model.PublicationListItems;
import app.domain.model.RecommendationListItems;
import app.domain.model.StoryListItems;
import app.domain.model.StorefrontItem;

import com.audiencemedia.app5860.R;
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.BannerViewHolder;
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.StorefrontIssueListViewHolder;
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.StorefrontPublicationListViewHolder;
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.StorefrontRecommendationListViewHolder;
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.StorefrontStoryListViewHolder;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView;
import com.calnovo.common.presentation.view.ClickableItemView;

import java.util.ArrayList;
import java.util.List;

public class StorefrontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements BaseTitledRecyclerView.OnViewAllClickedListener, ClickableItemView {

    private List<StorefrontItem> mDataset;
    /**
     * Both stay null until the first banner row is bound; initBannerPager sets them together and
     * setupBanners refills them.
     */
    private List<Banner> pagerDataset;
    /**
     * Passed to story lists in setupStoriesList, despite its type coming from IssueListeners.
     */
    private IssueListeners.IssueClickListener onStoryClickedListener;
    private IssuesAdapter.OnIssueClickListener onIssueClickedListener;
    /**
     * Handed to the banner pager adapter in initBannerPager, not to any list section.
     */
    private StoryItemListeners.StoryClickListener onBannerClickedListener;
    private Context mContext;
    private BaseTitledRecyclerView.OnViewAllClickedListener onViewAllClickedListener;
    /**
     * These values only need to differ from one another; onCreateViewHolder and onBindViewHolder
     * switch on them.
     */
    private static final int ISSUE_LIST = 0;
    private static final int STORY_LIST = 1;
    private static final int BANNER = 2;
    private static final int PUBLICATION_LIST = 3;
    private static final int RECOMMENDATIONS_LIST = 4;


    private StoryItemListeners pagerAdapter;

    public StorefrontAdapter(
            Context context,
            List<StorefrontItem> dataset,
            IssueListeners.IssueClickListener onStoryClickedListener,
            BaseTitledRecyclerView.OnViewAllClickedListener onViewAllClickedListener,
            IssuesAdapter.OnIssueClickListener onIssueClickedListener,
            StoryItemListeners.StoryClickListener onBannerClickedListener) {
        mDataset = dataset;
        mContext = context;
        this.onStoryClickedListener = onStoryClickedListener;
        this.onViewAllClickedListener = onViewAllClickedListener;
        this.onIssueClickedListener = onIssueClickedListener;
        this.onBannerClickedListener = onBannerClickedListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in this order and the first instanceof match decides, so an item matching
        // two classes gets the earlier type.
        if (mDataset.get(position) instanceof IssueListItems) {
            return ISSUE_LIST;
        } else if (mDataset.get(position) instanceof StoryListItems) {
            return STORY_LIST;
        } else if (mDataset.get(position) instanceof BannerGroup) {
            return BANNER;
        } else if (mDataset.get(position) instanceof PublicationListItems) {
            return PUBLICATION_LIST;
        } else if (mDataset.get(position) instanceof RecommendationListItems) {
            return RECOMMENDATIONS_LIST;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Makes a fresh empty list and adapter and keeps both in fields, so setupBanners can fill the
     * list after attaching the adapter.
     */
    private void initBannerPager(BannerViewHolder bannerViewHolder) {
        pagerDataset = new ArrayList<>();
        pagerAdapter = new StoryItemListeners(getContext(), pagerDataset, onBannerClickedListener);
        bannerViewHolder.getAutoScrollViewPager().setOffscreenPageLimit(0);
        bannerViewHolder.getAutoScrollViewPager().setAdapter(pagerAdapter);
    }

    /**
     * Each setup method writes title, click listener, view-all listener and data, so a recycled
     * holder takes all four from its new section.
     */
    private void setupIssuesList(StorefrontIssueListViewHolder issueListViewHolder, IssueListItems section) {
        issueListViewHolder.titledIssueRecyclerView.setTitle(section.getName());
        issueListViewHolder.titledIssueRecyclerView.setOnIssueClickListener(onIssueClickedListener);
        issueListViewHolder.titledIssueRecyclerView.setOnViewAllClickedListener(onViewAllClickedListener);
        issueListViewHolder.titledIssueRecyclerView.updateDataset(section);
    }

    private void setupPublicationsList(StorefrontPublicationListViewHolder publicationListViewHolder, PublicationListItems section) {
        publicationListViewHolder.titledPublicationRecyclerView.setTitle(section.getName());
        publicationListViewHolder.titledPublicationRecyclerView.setOnIssueClickListener(onIssueClickedListener);
        publicationListViewHolder.titledPublicationRecyclerView.setOnViewAllClickedListener(onViewAllClickedListener);
        publicationListViewHolder.titledPublicationRecyclerView.updateDataset(section);
    }

    private void setupRecommendationsList(StorefrontRecommendationListViewHolder recommendationListViewHolder, RecommendationListItems section) {
        recommendationListViewHolder.titledRecommendationRecyclerView.setTitle(section.getName());
        // Recommendation rows receive the same issue click listener that the issue and publication
        // lists use.
        recommendationListViewHolder.titledRecommendationRecyclerView.setOnRecommendationsClickListener(onIssueClickedListener);
        recommendationListViewHolder.titledRecommendationRecyclerView.setOnViewAllClickedListener(onViewAllClickedListener);
        recommendationListViewHolder.titledRecommendationRecyclerView.updateDataset(section);
    }

    private void setupStoriesList(StorefrontStoryListViewHolder storiesListViewHolder, StoryListItems section) {
        storiesListViewHolder.titledStoryRecyclerView.setTitle(section.getName());
        storiesListViewHolder.titledStoryRecyclerView.setOnStoryClickListener(onStoryClickedListener);
        storiesListViewHolder.titledStoryRecyclerView.setOnViewAllClickedListener(onViewAllClickedListener);
        storiesListViewHolder.titledStoryRecyclerView.updateDataset(section);
    }

    // The banner pager is created once per holder; later binds only swap its data
    private void setupBanners(BannerViewHolder bannerViewHolder, BannerGroup section) {
        // A holder whose pager already has an adapter was set up before, so it skips init and
        // reuses the fields.
        if (bannerViewHolder.getAutoScrollViewPager().getAdapter() == null) {
            initBannerPager(bannerViewHolder);
        }
        // Clears and refills the list in place, keeping the instance the pager adapter holds, then
        // notifies it so the pages redraw.
        pagerDataset.clear();
        pagerDataset.addAll(section.getBanners());
        pagerAdapter.notifyDataSetChanged();
        // Jumps to the first banner without animation, so a rebound row always starts at page 0.
        bannerViewHolder.getAutoScrollViewPager().setCurrentItem(0, false);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must mirror getItemViewType. For any other type this returns null.
        switch (viewType) {
            case ISSUE_LIST:
                return new StorefrontIssueListViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.storefront_issue_list_view_holder, parent, false));
            case STORY_LIST:
                return new StorefrontStoryListViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.storefront_story_list_view_holder, parent, false));
            case BANNER:
                return new BannerViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.storefront_banner_view_holder, parent, false));
            case PUBLICATION_LIST:
                return new StorefrontPublicationListViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.storefront_publication_list_view_holder, parent, false));
            case RECOMMENDATIONS_LIST:
                return new StorefrontRecommendationListViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.storefront_recommendation_list_view_holder, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts are valid because onCreateViewHolder built the holder for this same type. A
        // type with no case leaves the holder unbound.
        switch (getItemViewType(position)) {
            case ISSUE_LIST:
                setupIssuesList((StorefrontIssueListViewHolder) holder, (IssueListItems) mDataset.get(position));
                break;
            case STORY_LIST:
                setupStoriesList((StorefrontStoryListViewHolder) holder, (StoryListItems) mDataset.get(position));
                break;
            case BANNER:
                setupBanners((BannerViewHolder) holder, (BannerGroup) mDataset.get(position));
                break;
            case PUBLICATION_LIST:
                setupPublicationsList((StorefrontPublicationListViewHolder) holder, (PublicationListItems) mDataset.get(position));
                break;
            case RECOMMENDATIONS_LIST:
                setupRecommendationsList((StorefrontRecommendationListViewHolder) holder, (RecommendationListItems) mDataset.get(position));
                break;
        }
    }

    /**
     * Empty body: sections send view-all taps to the listener given to the constructor, not to
     * this method.
     */
    @Override
    public void onViewAllClicked(String listCode, String type, String title, int itemRow) {

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getShimmerItemAmount() {
        // Read from an integer resource, so the count can differ by resource configuration.
        return getContext().getResources().getInteger(R.integer.storefront_child_count);
    }

    @Override
    public int getShimmerLayoutId() {
        return R.layout.storefront_ghost_mode;
    }
}
