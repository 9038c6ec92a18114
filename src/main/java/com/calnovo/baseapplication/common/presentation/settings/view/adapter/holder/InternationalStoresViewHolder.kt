package com.calnovo.baseapplication.common.presentation.settings.view.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app5860.R

/**
 * One international store row: the country's flag, the store's name and whether it is the
 * current store.
 */
class InternationalStoresViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    val ivCountryIcon: ImageView = itemView.findViewById(R.id.iv_country_icon)

    @JvmField
    val tvCydenexCountryName: TextView = itemView.findViewById(R.id.tv_country_name)

    @JvmField
    val radioButton: RadioButton = itemView.findViewById(R.id.radio_button)
}
