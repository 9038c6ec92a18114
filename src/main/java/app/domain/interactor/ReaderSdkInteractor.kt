package app.domain.interactor

/**
 * The reader SDK operations as the library, reading settings and purchase flows use them. Every
 * [SdkInteractor] operation is available.
 */
interface ReaderSdkInteractor : SdkInteractor
