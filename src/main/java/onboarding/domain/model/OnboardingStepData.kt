package onboarding.domain.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * One onboarding card as configured in the resources: its texts, its picture and the two colours
 * of its background gradient.
 */
data class OnboardingStepData(
    val title: String,
    val subtitle: String?,
    @DrawableRes val imageRes: Int,
    @ColorRes val colorResStart: Int,
    @ColorRes val colorResEnd: Int
)
