package app.authentication.presenter

import com.calnovo.baseapplication.common.presentation.listener.CoordinatorLayoutProvider

/**
 * A screen that hosts fragments inside its own CoordinatorLayout. It provides the layout and the
 * bars the same way as any [CoordinatorLayoutProvider].
 */
interface CoordinatorHost : CoordinatorLayoutProvider {

    companion object {
        const val TAG = "CoordinatorHost"
    }
}
