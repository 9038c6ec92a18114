package search.story.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.getScaledImageUri
import app.ui.util2.loadSource
import com.audiencemedia.app5860.R

/**
 * A story card (layout search_story_recycler_item): image, title, and the publication and issue
 * the story is in.
 */
class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val ivStoryImage: ImageView = itemView.findViewById(R.id.iv_story_image)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvPublication: TextView = itemView.findViewById(R.id.tv_publication)
    private val tvIssue: TextView = itemView.findViewById(R.id.tv_issue)

    fun setTitle(title: String?) {
        tvTitle.text = title
    }

    fun setPublication(publicationName: String?) {
        tvPublication.text = publicationName
    }

    fun setIssue(issueName: String?) {
        tvIssue.text = issueName
    }

    /**
     * A null or empty url leaves the image as it is.
     */
    fun loadStoryImage(url: String?) {
        if (!url.isNullOrEmpty()) {
            ivStoryImage.loadSource(url.getScaledImageUri())
        }
    }
}
