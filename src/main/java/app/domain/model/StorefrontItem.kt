package app.domain.model

import android.os.Parcelable

/**
 * One section of the storefront (Shop tab): a banner group or a titled list of issues,
 * publications, recommendations or stories. The section's class picks how StorefrontAdapter shows
 * it. Sections are Parcelable because StorefrontFragment saves them in onSaveInstanceState.
 */
interface StorefrontItem : Parcelable
