/*
 * Signs a user in, then copies the country and state from their payment profile into preferences.
 * When a country code is then stored, it overrides the matched payment profile country with that
 * code.
 */
package app.domain.interactor;

import app.preferences.UserPreferencesStore;

import rx.Observable;

public class SignInInteractorImpl implements SignInRepository2 {

    private SignInUseCase signInInteractor;
    private PaymentProfileInteractor paymentCountryInfoInteractor;
    private PaymentProfileCountryMatcher paymentProfileMatchCountryInteractor;
    private UserPreferencesStore userManagerRepository;

    public SignInInteractorImpl(SignInUseCase signInInteractor,
                                PaymentProfileInteractor paymentCountryInfoInteractor,
                                UserPreferencesStore userManagerRepository,
                                PaymentProfileCountryMatcher paymentProfileMatchCountryInteractor) {
        this.signInInteractor = signInInteractor;
        this.paymentCountryInfoInteractor = paymentCountryInfoInteractor;
        this.userManagerRepository = userManagerRepository;
        this.paymentProfileMatchCountryInteractor = paymentProfileMatchCountryInteractor;
    }

    @Override
    public Observable<Boolean> signIn(String email, String password) {
        return signInInteractor.execute(email, password)
            .flatMap(state -> paymentCountryInfoInteractor.saveCountryAndStateToUserPaymentProfile(userManagerRepository.getUserId()))
            .flatMap(state -> {
                final String paymentProfileCountryCode = userManagerRepository.getPaymentProfileCountryCode();
                // The country code is read from preferences after the previous step may have
                // stored a new one. An empty code skips the override and emits true, while a
                // non-empty one is passed on together with the stored state code.
                if (!paymentProfileCountryCode.isEmpty()) {
                    return paymentProfileMatchCountryInteractor.overridePaymentProfileMatchedCountry(paymentProfileCountryCode, userManagerRepository.getPaymentProfileStateCode());
                } else {
                    return Observable.just(true);
                }
            });
    }
}
