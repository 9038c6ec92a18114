/*
 * Copies the country and province codes from a user's remote payment profile into local payment
 * storage, emitting true for each profile received.
 */
package app.domain.interactor;

import rx.Observable;

public class PaymentCountryInfoInteractorImpl implements PaymentProfileInteractor {

    private PaymentProfileInteractor2 addPaymentMethodInteractor;
    private PaymentProfileStore paymentInfoStorageInteractor;

    public PaymentCountryInfoInteractorImpl(PaymentProfileInteractor2 addPaymentMethodInteractor,
                                            PaymentProfileStore paymentInfoStorageInteractor) {
        this.addPaymentMethodInteractor = addPaymentMethodInteractor;
        this.paymentInfoStorageInteractor = paymentInfoStorageInteractor;
    }

    @Override
    public Observable<Boolean> saveCountryAndStateToUserPaymentProfile(long userId) {

        return addPaymentMethodInteractor.getUserPaymentProfile(userId)
                .flatMap(paymentProfile -> {

                    // A null profile, or a profile without a country code, stores nothing but
                    // still yields true, so the result does not show whether anything was saved.
                    String countryCode = paymentProfile != null ? paymentProfile.getCountryCode() : null;
                    if (countryCode != null) {
                        paymentInfoStorageInteractor.storeUserPaymentProfileCountryAndStateCode(countryCode, paymentProfile.getProvinceCode());
                    }

                    return Observable.just(true);
                });
    }
}
