package com.calnovo.baseapplication.common.presentation.core.extensions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/*
 * One-step fragment transactions. A null fragment, or a tag that finds no fragment, does nothing.
 * They commit allowing state loss: they toggle overlays such as the sign-in screen, which the
 * screen sets up again when it is recreated.
 */

/**
 * Adds [fragment] to [containerId] under [tag], on the back stack when [addToBackStack] is true.
 */
fun FragmentManager.add(@IdRes containerId: Int, fragment: Fragment?, tag: String?, addToBackStack: Boolean) {
    if (fragment == null) {
        return
    }
    beginTransaction().apply {
        add(containerId, fragment, tag)
        if (addToBackStack) {
            addToBackStack(tag)
        }
    }.commitAllowingStateLoss()
}

/**
 * Shows an added fragment that was hidden.
 */
fun FragmentManager.show(fragment: Fragment?) {
    if (fragment == null || !fragment.isAdded) {
        return
    }
    beginTransaction().show(fragment).commitAllowingStateLoss()
}

/**
 * Hides the fragment added under [tag].
 */
fun FragmentManager.hide(tag: String) {
    val fragment = findFragmentByTag(tag) ?: return
    beginTransaction().hide(fragment).commitAllowingStateLoss()
}

fun FragmentManager.remove(fragment: Fragment?) {
    if (fragment == null || !fragment.isAdded) {
        return
    }
    beginTransaction().remove(fragment).commitAllowingStateLoss()
}
