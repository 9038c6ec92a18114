package app.core.base.common.presentation.category.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.issue.detail.Category
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.OnItemClickListener

/**
 * The category grid of the Search tab: one card per category showing its title. A click reports
 * the card, its position and the category to [listener].
 */
class CategoriesAdapter(
    private val context: Context?,
    private val listener: OnItemClickListener<Category>?
) : RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>() {

    private var dataSet: List<Category> = emptyList()

    /**
     * Shows [categories] in place of the current ones.
     */
    fun setDataSet(categories: List<Category>) {
        dataSet = categories.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        LayoutInflater.from(context ?: parent.context)
            .inflate(R.layout.category_grid_item, parent, false)
    )

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = dataSet[position]
        holder.tvCategoryName.text = category.title
        holder.itemView.setOnClickListener { view ->
            listener?.onItemClicked(view, holder.adapterPosition, category)
        }
    }

    override fun getItemCount(): Int = dataSet.size

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCategoryName: TextView = itemView.findViewById(R.id.tv_category_name)
    }
}
