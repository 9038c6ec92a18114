/*
 * Hands ad file lookups straight to the file system repository and does not check whether the
 * returned File exists.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.repository.FileSystemRepository
import java.io.File

class FilesInteractorImpl(private val fileSystemRepository: FileSystemRepository) : FilesInteractor {

    override fun getAdFile(publicationId: Int, issueId: Int, adId: Int): File =
        fileSystemRepository.getAdFile(publicationId, issueId, adId)
}
