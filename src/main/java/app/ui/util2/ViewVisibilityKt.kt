/*
 * Shortcuts to set and read View visibility; isHidden counts both GONE and INVISIBLE as hidden.
 */
package app.ui.util2

import android.view.View

fun View.setVisible() = { visibility = View.VISIBLE }()
fun View.setGone() = { visibility = View.GONE }()
fun View.setInvisible() = { visibility = View.INVISIBLE }()

fun View.isVisible() = visibility == View.VISIBLE
val View.isHidden get() = visibility == View.GONE || visibility == View.INVISIBLE
