package app.domain.interactor

/**
 * The reader SDK operations handed to screens: downloading and opening issues and the rest of
 * [CalnovoSdkInteractor].
 */
interface SdkInteractor : CalnovoSdkInteractor
