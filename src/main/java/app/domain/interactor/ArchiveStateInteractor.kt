package app.domain.interactor

/**
 * Archives and unarchives library issues; the app component hands it out as an
 * [ArchiveStateRepository].
 */
interface ArchiveStateInteractor : ArchiveStateRepository
