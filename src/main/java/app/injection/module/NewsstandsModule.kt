/*
 * Provides the catalog backend as a CydenexRepository over the Retrofit adapter, built from one
 * channel string and three integer ids.
 */
package app.injection.module

import app.client.base.core.data.remote.adapter.RetrofitAdapter
import app.data.remote.CydenexRepository
import app.service.CatalogService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The newsstands (catalog) backend, fixed to the app's channel, project, application and
 * directory.
 */
@Module
class NewsstandsModule {

    @Provides
    @Singleton
    @JvmName("provideNewsstandsRepository\$app_release")
    internal fun provideNewsstandsRepository(
        retrofitAdapter: RetrofitAdapter,
        channel: String,
        projectId: Int,
        applicationId: Int,
        directoryId: Int
    ): CatalogService = CydenexRepository(retrofitAdapter, channel, projectId, applicationId, directoryId)
}
