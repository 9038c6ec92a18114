package app.core.base.shared.presentation.common.navigation

import androidx.fragment.app.FragmentManager

/**
 * Fragment transactions shared by screens and dialogs.
 */
object FragmentHelper {

    /**
     * Removes the fragment added under [tag], if there is one. A dialog fragment is dismissed so
     * its dialog goes with it.
     */
    @JvmStatic
    fun remove(fragmentManager: FragmentManager, tag: String) {
        val fragment = fragmentManager.findFragmentByTag(tag) ?: return
        if (fragment is androidx.fragment.app.DialogFragment) {
            fragment.dismissAllowingStateLoss()
        } else {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}
