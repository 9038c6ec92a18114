/*
 * Declares auth analytics calls: a conditions-link click with caller-built parameters, and sign-in
 * or sign-up by source screen.
 */
package app.domain.interactor

import android.util.SparseArray

interface AnalyticsTracker2 {
    fun trackClickOnConditionsLink(
        analyticsOnClickAction: Int,
        dataTracking: SparseArray<String>,
    )

    fun trackSignInAction(sourceScreen: String)

    fun trackSignUpAction(sourceScreen: String)
}
