/*
 * Holds the views of one table-of-contents row, looked up once by id when the holder is made, and
 * fills them in setup each time the row is bound.
 */
package app.common.scroll.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.getScaledImageUri
import app.ui.util2.loadSource
import com.audiencemedia.app5860.R

/**
 * One story of an issue's table of contents: image, title, excerpt and reading time. [layout] is
 * the clickable card.
 */
class TocViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Falls back to the whole row when it has no toc_story_layout, so there is always a click
     * target.
     */
    val layout: View = itemView.findViewById(R.id.toc_story_layout) ?: itemView
    /**
     * Nullable: when a layout lacks one of these ids, the ?. calls in setup skip that part and it
     * stays blank.
     */
    private val image: ImageView? = itemView.findViewById(R.id.iv_image)
    private val title: TextView? = itemView.findViewById(R.id.tv_title)
    private val description: TextView? = itemView.findViewById(R.id.tv_description)
    private val readingTime: TextView? = itemView.findViewById(R.id.tv_reading_time)

    fun setup(getTitle: String, getDesc: String, getReadingTime: Int, getImageUrl: String) {
        title?.text = getTitle
        description?.text = getDesc
        // For example, 5 gives "5 min".
        readingTime?.text = "$getReadingTime min"
        // The URL is turned into its scaled image URI before loading.
        image?.loadSource(getImageUrl.getScaledImageUri())
    }
}
