/*
 * Starts view animations with optional start and end callbacks: either an XML animation resource
 * with an optional duration and visibility change, or an alpha fade through the view's property
 * animator with an accelerating curve. Each fade cancels any running property animation first, so
 * two fades don't fight over alpha.
 */
package app.ui.util2

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes

fun View.showAnimation(
    context: Context,
    @AnimRes animationRes: Int,
    visible: Boolean = false,
    gone: Boolean = false,
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null,
    duration: Long? = null
) {
    val anim: Animation = AnimationUtils.loadAnimation(context, animationRes)
    duration?.let {
        anim.duration = it
    }
    anim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {}
        // The ?: Unit keeps these overrides returning Unit when no callback was given.
        override fun onAnimationStart(animation: Animation?) = onStart?.invoke() ?: Unit
        override fun onAnimationEnd(animation: Animation?) = onEnd?.invoke() ?: Unit
    })
    startAnimation(anim)

    // visible and gone are applied right after startAnimation, not in onEnd; if both are true,
    // setGone runs last.
    if (visible) {
        this.setVisible()
    }
    if (gone) {
        this.setGone()
    }
}

fun View.fadeOut(
    duration: Long = 222,
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null
) {
    // Cancelling also drops the end action of an earlier fade, since ViewPropertyAnimator runs end
    // actions only when an animation ends normally.
    animate().cancel()
    animate()
        .alpha(0f)
        .setDuration(duration)
        .setInterpolator(AccelerateInterpolator())
        .withStartAction(onStart?.let { FunctionRunnable(it) })
        .withEndAction(onEnd?.let { FunctionRunnable(it) })
        .start()
}

fun View.fadeIn(
    duration: Long = 222,
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null
) {
    animate().cancel()
    animate()
        .alpha(1f)
        .setDuration(duration)
        .setInterpolator(AccelerateInterpolator())
        .withStartAction(onStart?.let { FunctionRunnable(it) })
        .withEndAction(onEnd?.let { FunctionRunnable(it) })
        .start()
}
