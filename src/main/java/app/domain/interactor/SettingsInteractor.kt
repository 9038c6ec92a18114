package app.domain.interactor

/**
 * The settings screen's interactor: the app state it reads and changes (user, device metadata,
 * test mode, menu, analytics).
 */
interface SettingsInteractor : AppStateRepository
