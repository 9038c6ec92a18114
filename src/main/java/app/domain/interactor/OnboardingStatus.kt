/*
 * Declares onboarding checks; only checkInitialData suspends, so it must be called from a
 * coroutine.
 */
package app.domain.interactor

interface OnboardingStatus {
    fun hasSeenOnboarding(): Boolean
    fun hasOnboardingCards(): Boolean
    fun hasBranchIo(): Boolean
    suspend fun checkInitialData(): Boolean
}
