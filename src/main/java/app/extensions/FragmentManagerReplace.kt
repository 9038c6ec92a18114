package app.extensions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Puts [fragment] in [containerId] in place of whatever is there. With a [tag], the fragment is
 * tagged with it and the transaction goes on the back stack under that name, so
 * popBackStack(tag) can return to it. A null fragment does nothing.
 */
fun FragmentManager.replace(@IdRes containerId: Int, fragment: Fragment?, tag: String? = null) {
    if (fragment == null) {
        return
    }
    beginTransaction().apply {
        replace(containerId, fragment, tag)
        if (tag != null) {
            addToBackStack(tag)
        }
    }.commit()
}
