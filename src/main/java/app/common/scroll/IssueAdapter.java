/*
 * Binds a list of IssueView items into grid cells that show a cover image, a publication name and
 * an issue name, and reports taps to an IssueClickListener. Placeholder cells use a separate
 * shimmer layout, and an integer resource sets how many of them there are. The items themselves
 * come from the base adapter through getItem.
 */
package app.common.scroll;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.issue.detail.IssueView;
import app.ui.util2.ImageUriKt;
import app.ui.util2.ImageViewExtensionsKt;

import com.audiencemedia.app5860.R;
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter;
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.IssueViewHolder;
import com.calnovo.common.presentation.view.ClickableItemView;

public class IssueAdapter extends BaseRecyclerAdapter<IssueView, IssueViewHolder>
        implements ClickableItemView {

    /**
     * May be null, and taps are then ignored.
     */
    private IssueClickListener mListener;
    /**
     * Handed back unchanged as the usedFor argument of every click, so one listener can tell lists
     * apart.
     */
    private String issueListIdentifier;

    public IssueAdapter(Context context, IssueClickListener listener, String issueListIdentifier) {
        super(context, null);
        this.mListener = listener;
        this.issueListIdentifier = issueListIdentifier;
    }

    @Override
    public IssueViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The item is inflated against parent so it gets its layout params, but attachToRoot is
        // false, so the RecyclerView does the attaching.
        View gridItem = inflater.inflate(
                R.layout.issue_recycler_item,
                parent,
                false
        );
        return new IssueViewHolder(gridItem);
    }

    @Override
    public void onBindDataViewHolder(IssueViewHolder holder, final int position) {
        // May be null, in which case both texts are set to null and the cover is cleared.
        final IssueView issue = getItem(position);

        // Only issues with a cover image load one; otherwise ivCover is cleared.
        if (issue != null && issue.getCoverImage() != null) {
            Uri coverUri = ImageUriKt.getScaledImageUri(issue.getCoverImage());
            ImageViewExtensionsKt.loadSource(holder.ivCover, coverUri);
        } else {
            holder.ivCover.setImageDrawable(null);
        }
        holder.tvTitle.setText(issue != null ? issue.getPublicationName() : null);
        holder.tvSubTitle.setText(issue != null ? issue.getName() : null);
        // A new listener replaces the one from any earlier bind of this recycled view, and it
        // captures the issue and position of this bind.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                // eventIssueListName is always null from this adapter.
                mListener.onClickIssueItem(
                        holder.ivCover,
                        issue,
                        issueListIdentifier,
                        position, null
                );
            }
        });
    }

    @Override
    public int getShimmerLayoutId() {
        return R.layout.issue_item_ghost_mode;
    }

    @Override
    public int getShimmerItemAmount() {
        return getContext().getResources().getInteger(R.integer.list_child_count);
    }


    public interface IssueClickListener {

        void onClickIssueItem(
                View view,
                IssueView issueEntity,
                String usedFor,
                int position,
                String eventIssueListName
        );
    }

}
