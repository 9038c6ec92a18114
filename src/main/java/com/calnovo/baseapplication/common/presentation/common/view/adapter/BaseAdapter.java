package com.calnovo.baseapplication.common.presentation.common.view.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the simple list adapters that need the context they were created with.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected abstract Context getContext();
}
