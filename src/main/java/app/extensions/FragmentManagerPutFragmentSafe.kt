package app.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Stores a reference to [fragment] in [bundle] under [key], to be read back with
 * FragmentManager.getFragment. Only a fragment currently added to this FragmentManager can be
 * stored; a null, detached or foreign fragment is skipped instead of throwing.
 */
fun FragmentManager.putFragmentSafe(bundle: Bundle, key: String, fragment: Fragment?) {
    if (fragment != null && fragment.isAdded && fragment.parentFragmentManager === this) {
        putFragment(bundle, key, fragment)
    }
}
