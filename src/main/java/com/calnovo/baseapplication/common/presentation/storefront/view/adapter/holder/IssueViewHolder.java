/*
 * Holds the three views of an issue card, looked up once by id in the constructor, so an adapter
 * can bind them through the public final fields.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.audiencemedia.app5860.R;

/**
 * One issue card: cover, publication name and issue name.
 */
public class IssueViewHolder extends RecyclerView.ViewHolder {

    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvSubTitle;

    public IssueViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id the inflated layout lacks, so each field is set only
        // when the layout has that view.
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSubTitle = itemView.findViewById(R.id.tv_subtitle);
    }
}
