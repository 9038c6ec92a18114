/*
 * Bottom banner listing the stories on the current page. It slides in whenever show is called and
 * slides out after three quiet seconds. show stores the list, fills in the title and thumbnail
 * from its first item, animates the view in and pushes a tick into a PublishSubject. That subject
 * buffers ticks until a debounce fires, and only then animates the view out, so repeated show
 * calls keep the banner up. Taps on the main story or the other-stories row are passed to
 * OnClickStoryItemListener, using the list stored by show.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.util2.loadSource
import app.ui.util2.toUri
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem
import com.calnovo.sdk.utils.NoOperationSubscriber
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

class StoriesAvailableOnPageView : RelativeLayout, View.OnClickListener {

    private lateinit var mView: View
    private lateinit var tvTitle: TextView
    private lateinit var tvSubtitle: TextView
    private lateinit var tvOtherStoriesCount: TextView
    private lateinit var ivThubmnail: ImageView
    private lateinit var llOtherStories: LinearLayout
    private var onClickStoryItemListener: OnClickStoryItemListener? = null
    /**
     * Emits only nulls; it carries timing, not data.
     */
    private var publishSubject: PublishSubject<Void>? = null
    /**
     * Set by show and read by onClick; it stays null until show is first called.
     */
    private var mStories: List<StoriesAvailableOnPageViewItem>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns this layout itself, so mView is the whole banner
        // that the animations move.
        mView = inflater.inflate(R.layout.zsdk_stories_at_this_page_view, this, true)

        tvTitle = mView.findViewById(R.id.tv_title)
        tvSubtitle = mView.findViewById(R.id.tv_subtitle)
        tvOtherStoriesCount = mView.findViewById(R.id.tv_other_stories_count)
        ivThubmnail = mView.findViewById(R.id.iv_story_image)
        llOtherStories = mView.findViewById(R.id.ll_other_stories)
        // The same listener handles both rows, and onClick tells them apart by view id.
        llOtherStories.setOnClickListener(this)

        mView.findViewById<LinearLayout>(R.id.ll_main_story_content).setOnClickListener(this)
        initObservable()
    }

    // Hides the view once no new story has been shown for three seconds
    private fun initObservable() {
        publishSubject = PublishSubject.create()
        // The debounce closes each buffer 3000 ms after the last tick. For example, ticks at 0 ms
        // and 2000 ms yield one list of two nulls at 5000 ms and a single animateViewOut.
        publishSubject!!.buffer(publishSubject?.debounce(3000, TimeUnit.MILLISECONDS))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NoOperationSubscriber<List<Void>>() {
                override fun onNext(voids: List<Void>) {
                    super.onNext(voids)
                    animateViewOut()
                }
            })
    }

    private fun animateViewIn() {
        mView.animate()
            .translationY(0F)
            .setInterpolator(DecelerateInterpolator(2f))
    }

    internal fun animateViewOut() {
        mView.animate()
            .translationY(mView.height.toFloat())
            .setInterpolator(AccelerateInterpolator(2f))
    }

    override fun onClick(view: View) {
        // Nothing happens without a listener. The main row sends only the first story's id and
        // does nothing when the list is empty, while the other-stories row sends the whole list,
        // which may be null.
        onClickStoryItemListener?.let {
            if (view.id == R.id.ll_main_story_content) {
                if (!mStories.isNullOrEmpty()) {
                    onClickStoryItemListener?.onClickStoryItem(mStories!![0].storyId, view)
                }
            } else if (view.id == R.id.ll_other_stories) {
                onClickStoryItemListener?.onClickOtherStories(mStories, view)
            }
        }
    }

    fun setOnClickStoryItemListener(onClickStoryItemListener: OnClickStoryItemListener) {
        this.onClickStoryItemListener = onClickStoryItemListener
    }

    private fun setupContent(storyOfPageToShow: StoriesAvailableOnPageViewItem, storyCount: Int) {
        setupThumbnail(storyOfPageToShow)
        tvTitle.setText(R.string.zsdk_available_articles)
        tvSubtitle.text = storyOfPageToShow.title
        // The other-stories row shows only when there is more than one story; the count text
        // itself is a fixed string.
        if (storyCount > 1) {
            tvOtherStoriesCount.text = context.getString(R.string.zsdk_and_more)
            llOtherStories.visibility = View.VISIBLE
        } else {
            llOtherStories.visibility = View.GONE
        }
    }

    fun setupThumbnail(story: StoriesAvailableOnPageViewItem) {
        // A local file is used only if it still exists on disk, and a remote URL is the fallback.
        if (story.localThumbnail != null && story.localThumbnail?.exists() == true) {
            ivThubmnail.visibility = View.VISIBLE

            story.localThumbnail?.let {
                ivThubmnail.loadSource(it.toUri(), CenterCrop())
            }
        } else if (story.thumbnailUrl != null) {
            ivThubmnail.visibility = View.VISIBLE
            story.thumbnailUrl?.let {
                ivThubmnail.loadSource(it.toUri(), CenterCrop())
            }
        } else {
            // INVISIBLE rather than GONE, so the layout keeps the image's space.
            ivThubmnail.visibility = View.INVISIBLE
        }
    }

    fun show(stories: List<StoriesAvailableOnPageViewItem>) {
        // The list must not be empty, because taking its first item fails otherwise.
        val storyOfPageToShow = stories[0]

        this.mStories = stories
        setupContent(storyOfPageToShow, stories.size)

        animateViewIn()

        // Each call restarts the three-second hide timer.
        publishSubject?.onNext(null)
    }
}
