package app.injection.module

import javax.inject.Scope

/**
 * One instance per view component: a screen's presenter, interactors and view share it.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerView
