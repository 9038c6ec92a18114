/*
 * Binds a list of IssueView entries to horizontal issue rows, each showing a scaled cover image,
 * the publication name and the issue name, and forwards row taps to a listener together with the
 * adapter's list code, type and title. The setters replace those three values and the listener in
 * place. A tap reads them when it happens, so changes take effect without rebinding.
 */
package app.storefront.mvp.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.issue.detail.IssueView;
import app.ui.util2.ImageUriKt;
import app.ui.util2.ImageViewExtensionsKt;

import com.audiencemedia.app5860.R;
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseAdapter;
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.IssueViewHolder;

import java.util.List;

public class IssuesAdapter extends BaseAdapter<IssueViewHolder> {

    /**
     * Held as passed in, not copied; getItemCount and every bind read this same list.
     */
    private List<IssueView> mDataset;
    private Context mContext;
    private OnIssueClickListener mOnClickIssueItemListener;
    private String type;
    private String title;
    String listCode;

    public IssuesAdapter(Context context, List<IssueView> dataset, OnIssueClickListener listener, String listCode, String type, String title) {
        mContext = context;
        mDataset = dataset;
        mOnClickIssueItemListener = listener;
        this.listCode = listCode;
        this.type = type;
        this.title = title;
    }

    @Override
    protected Context getContext() {
        return mContext;
    }

    @Override public IssueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IssueViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.issue_recycler_item_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(IssueViewHolder holder, int position) {
        final IssueView issue = mDataset.get(position);

        // The null check and the listCode, type and title fields are read when the tap happens,
        // not when the row is bound. The position, however, is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (mOnClickIssueItemListener != null) {
                mOnClickIssueItemListener.onClickIssueItem(holder.ivCover, issue, listCode, position, type, title);
            }
        });

        // A null entry or a missing cover clears the image, so a recycled holder never keeps the
        // cover of the row it showed before.
        if (issue != null && issue.getCoverImage() != null) {
            Uri imageUri = ImageUriKt.getScaledImageUri(issue.getCoverImage());
            ImageViewExtensionsKt.loadSource(holder.ivCover, imageUri);
        } else {
            holder.ivCover.setImageDrawable(null);
        }

        // For a null entry both texts are set to null, which clears whatever a recycled holder
        // last displayed.
        holder.tvTitle.setText(issue != null ? issue.getPublicationName() : null);
        holder.tvSubTitle.setText(issue != null ? issue.getName() : null);
    }

    @Override public int getItemCount() {
        return mDataset.size();
    }

    public void setListCode(String listCode)
    {
        this.listCode = listCode;
    }

    public void setOnClickIssueItemListener(OnIssueClickListener onClickIssueItemListener) {
        mOnClickIssueItemListener = onClickIssueItemListener;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
    public void setType(String type)
    {
        this.type = type;
    }

    public interface OnIssueClickListener {
        void onClickIssueItem(View view, IssueView issue, String listCode, int itemRow, String type, String title);
    }

}
