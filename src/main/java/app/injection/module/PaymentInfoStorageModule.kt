package app.injection.module

import app.domain.interactor.PaymentProfileStore
import app.domain.interactor.PaymentProfileStoreImpl
import app.preferences.UserPreferencesStore
import dagger.Module
import dagger.Provides

/**
 * Keeps the country and state of the user's payment profile in the preferences, for an activity
 * screen (the splash screen).
 */
@Module
class PaymentInfoStorageModule {

    @Provides
    @JvmName("providePaymentInfoStorageInteractor\$app_release")
    internal fun providePaymentInfoStorageInteractor(userManagerRepository: UserPreferencesStore): PaymentProfileStore =
        PaymentProfileStoreImpl(userManagerRepository)
}
