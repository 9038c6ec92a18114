package app.di.component

import com.calnovo.baseapplication.common.presentation.storefront.view.fragment.StorefrontFragment

/**
 * Graph of the Shop tab (built by StorefrontComponentImpl).
 */
interface StorefrontComponent {
    fun inject(storefrontFragment: StorefrontFragment)
}
