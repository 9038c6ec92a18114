package com.calnovo.baseapplication.common.presentation.common.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calnovo.baseapplication.common.presentation.common.view.shimmer.ShimmerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items of type T. While {@link #setLoading(boolean)} is on, one extra row
 * with a progress indicator follows the items, spanning the whole width of a grid.
 *
 * <p>The adapter keeps the list it is given, not a copy, so a caller that changes that list in
 * place only has to notify the adapter.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends ShimmerAdapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    private final Context context;
    private List<T> dataSet;
    private boolean loading;

    /**
     * @param data the items to show; null starts with an empty list.
     */
    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.dataSet = data != null ? data : new ArrayList<T>();
    }

    public Context getContext() {
        return context;
    }

    public T getItem(int position) {
        return dataSet.get(position);
    }

    /**
     * Position of the item in the list, or -1 when it is not there.
     */
    public int getIndexOf(T item) {
        return dataSet.indexOf(item);
    }

    /**
     * Replaces the list the adapter shows; null shows an empty list.
     */
    public void setDataSet(List<T> data) {
        this.dataSet = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place.
     */
    public void clearDataSet() {
        dataSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Shows or removes the progress row after the items. Repeated calls with the same value do
     * nothing.
     */
    public void setLoading(boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            notifyItemInserted(dataSet.size());
        } else {
            notifyItemRemoved(dataSet.size());
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadingRow(position) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            return new LoadingViewHolder(parent);
        }
        return onCreateDataViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
            return;
        }
        onBindDataViewHolder((VH) holder, position);
    }

    /**
     * In a grid the progress row takes all the columns; item rows keep the span the grid gives
     * them.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup itemSpans = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isLoadingRow(position)
                            ? gridLayoutManager.getSpanCount()
                            : itemSpans.getSpanSize(position);
                }
            });
        }
    }

    public abstract VH onCreateDataViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindDataViewHolder(VH holder, int position);

    private boolean isLoadingRow(int position) {
        return loading && position == dataSet.size();
    }

    private static final class LoadingViewHolder extends RecyclerView.ViewHolder {

        LoadingViewHolder(ViewGroup parent) {
            super(createView(parent));
        }

        private static FrameLayout createView(ViewGroup parent) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager()
                    instanceof StaggeredGridLayoutManager) {
                params = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            frame.setLayoutParams(params);
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            frame.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.CENTER));
            return frame;
        }
    }
}
