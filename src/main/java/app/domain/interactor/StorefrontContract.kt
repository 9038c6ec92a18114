/*
 * Adds two operations to the story-details lookup: loading the storefront as domain items and
 * reporting a view-all click with its list id and tracking parameters.
 */
package app.domain.interactor

import android.util.SparseArray
import app.domain.model.StorefrontItem
import app.cydenex.core.validation.StoryDetailsProvider
import rx.Observable

interface StorefrontContract : StoryDetailsProvider {

    fun getStorefront(): Observable<List<StorefrontItem>>
    fun trackOnViewAllClicked(listId: Int, trackParams: SparseArray<String>)

}
