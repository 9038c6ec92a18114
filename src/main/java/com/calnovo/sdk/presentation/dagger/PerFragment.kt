package com.calnovo.sdk.presentation.dagger

import javax.inject.Scope

/**
 * One instance per fragment component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerFragment
