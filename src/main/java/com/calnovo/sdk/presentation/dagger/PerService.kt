package com.calnovo.sdk.presentation.dagger

import javax.inject.Scope

/**
 * One instance per running service.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerService
