package com.calnovo.sdk.presentation.dagger

import javax.inject.Scope

/**
 * One instance per activity component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
