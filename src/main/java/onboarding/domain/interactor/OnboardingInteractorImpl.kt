/*
 * Builds the onboarding cards from the configured count and resource lookups, marks onboarding as
 * seen in the user preferences, and sends the start-app analytics action.
 */
package onboarding.domain.interactor

import android.content.Context
import app.analytics.core.Analytics
import app.config2.AppConfig
import app.preferences.UserPreferencesStore
import com.audiencemedia.app5860.R
import onboarding.domain.model.OnboardingStepData

/**
 * Card n (from 1 to the configured number of cards) is read from the resources named
 * onboarding_card_n_title, onboarding_card_n_subtitle (strings), onboarding_card_n (drawable) and
 * onboarding_card_n_color_start / _color_end (colours). A missing title ends the list; other
 * missing resources are 0 or null.
 */
class OnboardingInteractorImpl(
    private val context: Context,
    private val configurationRepository: AppConfig,
    private val userManagerRepository: UserPreferencesStore
) : OnboardingInteractor {

    override fun getOnboardingData(): List<OnboardingStepData> {
        val steps = mutableListOf<OnboardingStepData>()
        // The range is empty when the configured count is 0 or less, which gives an empty list.
        // With 3 configured and titles only for cards 1 and 2, the list has two cards.
        for (n in 1..configurationRepository.numberOnboardingCards) {
            val titleRes = resourceId("onboarding_card_${n}_title", "string")
            // This is break, not continue, so a missing title on card 2 also drops card 3 even if
            // card 3 has a title.
            if (titleRes == 0) break
            val subtitleRes = resourceId("onboarding_card_${n}_subtitle", "string")
            steps.add(
                OnboardingStepData(
                    context.getString(titleRes),
                    if (subtitleRes == 0) null else context.getString(subtitleRes),
                    resourceId("onboarding_card_$n", "drawable"),
                    resourceId("onboarding_card_${n}_color_start", "color"),
                    resourceId("onboarding_card_${n}_color_end", "color")
                )
            )
        }
        return steps
    }

    override fun saveOnboardingPrefs() {
        userManagerRepository.setHasSeenOnboarding(true)
    }

    override fun trackAction() {
        Analytics.trackAction(context.getString(R.string.an_action_onboarding_start_app))
    }

    /**
     * getIdentifier returns 0 when no resource has that name and type; the title check and the 0
     * defaults rely on this.
     */
    private fun resourceId(name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)
}
