/*
 * Creates step fragments whose arguments hold the page position and the step. The fragment reads
 * only the step back.
 */
package onboarding.presentation.fragment

import android.os.Bundle
import onboarding.presentation.model.OnboardingStepView

object OnboardingStepFragmentFactory {
    private const val ARG_PAGE = "ARG_PAGE"
    private const val ARG_STEP = "ARG_STEP"

    @JvmStatic
    fun newInstanceOfOnboardingStepFragment(
        position: Int,
        step: OnboardingStepView
    ): OnboardingStepFragment {
        val onboardingStepFragment = OnboardingStepFragment()
        val bundle = Bundle()
        bundle.putInt(ARG_PAGE, position)
        bundle.putParcelable(ARG_STEP, step)

        // The data goes in as Fragment arguments so the framework can restore it when the fragment
        // is recreated.
        onboardingStepFragment.arguments = bundle
        return onboardingStepFragment
    }
}
