package app.storefront.mvp.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.domain.model.Banner
import app.ui.util2.getScaledImageUri
import app.ui.util2.loadSource
import com.audiencemedia.app5860.R

/**
 * Pager adapter of the storefront's banner pager: one page per banner of [dataset], showing its
 * image and title. A click on a page goes to [listener]. The list is held, not copied, so the
 * caller refills it and calls notifyDataSetChanged.
 */
class StoryItemListeners(
    private val context: Context,
    private val dataset: List<Banner>,
    private val listener: StoryClickListener?
) : PagerAdapter() {

    /**
     * A banner was clicked.
     */
    interface StoryClickListener {
        fun onBannerClickedListener(banner: Banner)
    }

    /**
     * A screen hosting the storefront pager, taking its banner clicks.
     */
    interface CoordinatorListener : StoryClickListener

    override fun getCount(): Int = dataset.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val banner = dataset[position]
        val page = LayoutInflater.from(context).inflate(R.layout.storefront_banner_page, container, false)
        page.findViewById<TextView>(R.id.tv_banner_title).text = banner.title
        banner.image?.takeIf { it.isNotEmpty() }?.let {
            page.findViewById<ImageView>(R.id.iv_banner_image).loadSource(it.getScaledImageUri())
        }
        page.setOnClickListener { listener?.onBannerClickedListener(banner) }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Pages are rebuilt on every notifyDataSetChanged, since the banners may all have changed.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
