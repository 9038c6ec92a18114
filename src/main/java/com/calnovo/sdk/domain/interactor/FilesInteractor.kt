package com.calnovo.sdk.domain.interactor

import java.io.File

/**
 * Local files of downloaded content.
 */
interface FilesInteractor {

    fun getAdFile(publicationId: Int, issueId: Int, adId: Int): File
}
