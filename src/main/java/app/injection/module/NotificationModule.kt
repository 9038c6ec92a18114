package app.injection.module

import androidx.core.app.NotificationManagerCompat
import app.application.App
import dagger.Module
import dagger.Provides

/**
 * Gives the app's notification manager, used to post and cancel the app's notifications.
 */
@Module
class NotificationModule {

    @Provides
    @JvmName("provideNotificationManagerCompat\$app_release")
    internal fun provideNotificationManagerCompat(application: App): NotificationManagerCompat =
        NotificationManagerCompat.from(application)
}
