package app.injection.module

import dagger.Module

/**
 * Declared by the settings component, which takes the app information from the application
 * component instead; it provides nothing.
 */
@Module
class AppInformationModule
