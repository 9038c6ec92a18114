package app.domain.interactor

import app.remote.dto.CydenexDto
import app.domain.model.NewsstandInfo
import rx.Observable

/**
 * Lists newsstands, reads the current one and switches between them.
 */
interface CydenexRepository {

    fun getNewsstands(): Observable<List<CydenexDto>>
    fun getCurrentCydenex(): Observable<NewsstandInfo>
    fun changeCydenex(cydenex: NewsstandInfo): Observable<Boolean>
}
