package auth.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder for all auth options.
 */
class AuthOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
