/*
 * Holds one inflated bookmark row view for a RecyclerView adapter.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BookmarkViewHolder(val bookmarkView: View) : RecyclerView.ViewHolder(bookmarkView)
