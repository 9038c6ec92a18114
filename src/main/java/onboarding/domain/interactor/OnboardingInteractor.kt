package onboarding.domain.interactor

import onboarding.domain.model.OnboardingStepData

/**
 * The onboarding cards, and what happens when the user leaves onboarding.
 */
interface OnboardingInteractor {

    fun getOnboardingData(): List<OnboardingStepData>

    /**
     * Records that onboarding was seen, so the splash screen goes straight home next time.
     */
    fun saveOnboardingPrefs()

    fun trackAction()
}
