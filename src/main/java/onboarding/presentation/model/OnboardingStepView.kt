package onboarding.presentation.model

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import kotlinx.android.parcel.Parcelize

/**
 * One onboarding card as shown by OnboardingStepFragment, which gets it in its arguments.
 */
@Parcelize
data class OnboardingStepView(
    val title: String,
    val subtitle: String?,
    @DrawableRes val imageRes: Int,
    @ColorRes val colorResStart: Int,
    @ColorRes val colorResEnd: Int
) : Parcelable
