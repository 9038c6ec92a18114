/*
 * Creates StoryAdViewFragment instances with their arguments bundle; the JvmName keeps the Java
 * facade class named StoryAdViewFragmentKt.
 */
@file:JvmName("StoryAdViewFragmentKt")

package com.calnovo.sdk.presentation.reader.view.fragment

import android.os.Bundle
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem

/**
 * These strings must match the literal keys read in onActivityCreated.
 */
private const val ARG_POSITION = "ARG_POSITION"
private const val ARG_TOTAL_PAGES = "ARG_TOTAL_PAGES"
private const val ARG_AD = "ARG_AD"

fun newInstanceOfAdFragment(
    position: Int, totalPages: Int, ad: StoryAdViewItem
): StoryAdViewFragment = StoryAdViewFragment().apply {
    arguments = Bundle().apply {
        putParcelable(ARG_AD, ad)
        putInt(ARG_POSITION, position)
        putInt(ARG_TOTAL_PAGES, totalPages)
    }
}
