package app.core.base.common.presentation.common.animation

import android.view.View
import android.view.animation.AlphaAnimation

/**
 * Small view animations shared by the screens.
 */
object ViewAnimationUtils {

    /**
     * Fades [view] in when [visibility] is [View.VISIBLE], and out otherwise, over [duration]
     * milliseconds. The view keeps the final alpha after the animation ends.
     */
    @JvmStatic
    fun startAlphaAnimation(view: View, duration: Long, visibility: Int) {
        val alphaAnimation = if (visibility == View.VISIBLE) {
            AlphaAnimation(0f, 1f)
        } else {
            AlphaAnimation(1f, 0f)
        }
        alphaAnimation.duration = duration
        alphaAnimation.fillAfter = true
        view.startAnimation(alphaAnimation)
    }
}
