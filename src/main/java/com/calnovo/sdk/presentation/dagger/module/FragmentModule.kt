/*
 * Exposes the Fragment passed to the constructor as a per-fragment-scoped Dagger binding that
 * scoped components can inject.
 */
package com.calnovo.sdk.presentation.dagger.module

import androidx.fragment.app.Fragment

import com.calnovo.sdk.presentation.dagger.PerFragment

import dagger.Module
import dagger.Provides

@Module
class FragmentModule(private val fragment: Fragment) {

    @Provides
    @PerFragment
    internal fun fragment(): Fragment = fragment
}
