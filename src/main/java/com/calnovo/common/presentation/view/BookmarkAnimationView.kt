package com.calnovo.common.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image that flies up and fades out when a page is bookmarked. play() shows the current image and
 * animates it; stop() cancels a running animation and hides the view.
 */
class BookmarkAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun play() {
        translationY = 0f
        alpha = 1f
        visibility = VISIBLE
        animate()
            .translationY(-height.toFloat())
            .alpha(0f)
            .setDuration(ANIMATION_DURATION)
            .withEndAction { visibility = GONE }
            .start()
    }

    fun stop() {
        animate().cancel()
        visibility = GONE
    }

    private companion object {
        const val ANIMATION_DURATION = 600L
    }
}
