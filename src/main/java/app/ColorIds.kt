package app

import com.audiencemedia.app5860.R

/**
 * Colour resources used by the shared UI helpers, each the R.color of the same name.
 */
object ColorIds {
    @JvmField val common_colorAccentNeutral = R.color.common_colorAccentNeutral
}
