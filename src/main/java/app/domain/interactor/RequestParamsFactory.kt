package app.domain.interactor

import rx.functions.Func3

/**
 * The parameter order must match the zip order: cydenex id, user id, start date.
 */
internal object RequestParamsFactory :
    Func3<Int, Long?, String, LibraryIssuesLoader2.LibraryIssuesRequestParams> {
  override fun call(cydenexId: Int, userId: Long?,
      requestStartDate: String) = LibraryIssuesLoader2.LibraryIssuesRequestParams(cydenexId, userId,
      requestStartDate)
}
