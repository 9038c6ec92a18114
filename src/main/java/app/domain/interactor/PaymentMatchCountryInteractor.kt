package app.domain.interactor

/**
 * The splash screen's name for the check of the payment profile's country against the store's
 * countries; it is a [PaymentProfileCountryMatcher].
 */
interface PaymentMatchCountryInteractor : PaymentProfileCountryMatcher
