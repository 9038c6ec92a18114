/*
 * Registers a listener that passes each newly selected page position to the block.
 */
package app.ui.util2

import androidx.viewpager.widget.ViewPager

fun ViewPager.onPageSelected(block: (Int) -> Unit) =
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            block(position)
        }
    })
