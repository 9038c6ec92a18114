/*
 * Binds the DatabaseRepository interface to a DatabaseRepositoryImpl built around the injected
 * DatabaseHelper, and @Singleton makes the component create one instance and reuse it.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.data.database.DatabaseHelper
import com.calnovo.sdk.data.database.DatabaseRepositoryImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DatabaseModule {

    @Provides @Singleton fun provideEngineDatabaseRepository(databaseHelper: DatabaseHelper): DatabaseRepository = DatabaseRepositoryImpl(databaseHelper)

}
