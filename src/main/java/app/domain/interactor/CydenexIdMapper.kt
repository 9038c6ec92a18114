package app.domain.interactor

import app.domain.model.NewsstandInfo
import rx.functions.Func1

/**
 * Reduces the cydenex info to its id for the zip in the loader.
 */
internal object CydenexIdMapper : Func1<NewsstandInfo, Int> {
  override fun call(cydenexInfo: NewsstandInfo): Int = cydenexInfo.cydenexId
}
