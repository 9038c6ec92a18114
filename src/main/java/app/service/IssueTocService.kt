package app.service

import app.domain.model.IssueTocInformationList
import rx.Observable

interface IssueTocService {
    /**
     * Emits IssueTocInformationList values through an Rx Observable for the given cydenex id.
     */
    fun getIssueTocInformationList(newStandId: Int): Observable<IssueTocInformationList>
}
