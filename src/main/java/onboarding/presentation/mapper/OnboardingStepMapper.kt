/*
 * Maps domain onboarding steps to view models one to one, keeping their order. An empty list gives
 * an empty list.
 */
package onboarding.presentation.mapper

import app.presentation.mapper.ViewMapper
import onboarding.domain.model.OnboardingStepData
import onboarding.presentation.model.OnboardingStepView

class OnboardingStepMapper : ViewMapper<List<OnboardingStepView>, List<OnboardingStepData>> {

    override fun mapToView(data: List<OnboardingStepData>): List<OnboardingStepView> {
        val list = mutableListOf<OnboardingStepView>()
        data.forEach { step -> list.add(mapToView(step)) }
        return list
    }

    /**
     * The fields are passed by position: title, subtitle, image, start colour, end colour. They
     * must follow `OnboardingStepView`'s constructor order.
     */
    private fun mapToView(step: OnboardingStepData): OnboardingStepView =
        OnboardingStepView(step.title, step.subtitle, step.imageRes, step.colorResStart, step.colorResEnd)
}
