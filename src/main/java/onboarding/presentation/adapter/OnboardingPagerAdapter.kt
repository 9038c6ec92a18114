/*
 * Gives the pager one onboarding step fragment for each item in `data`. Each fragment is built
 * through the factory from its position and step.
 */
package onboarding.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import onboarding.presentation.fragment.OnboardingStepFragmentFactory
import onboarding.presentation.model.OnboardingStepView

// Behavior 1: only the current fragment is resumed
class OnboardingPagerAdapter(fragmentManager: FragmentManager, val data: List<OnboardingStepView>) :
    FragmentStatePagerAdapter(fragmentManager, 1) {

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): Fragment =
        OnboardingStepFragmentFactory.newInstanceOfOnboardingStepFragment(
            position,
            getOnboardingStep(position)
        )

    /**
     * A position outside `data` throws `IndexOutOfBoundsException`. `getItem` relies on this
     * method too.
     */
    fun getOnboardingStep(position: Int): OnboardingStepView = data[position]

    override fun getItemPosition(`object`: Any): Int {
        // Position none: pages are always recreated
        return -2
    }
}
