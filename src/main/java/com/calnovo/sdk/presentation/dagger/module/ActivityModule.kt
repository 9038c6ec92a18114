/*
 * Exposes the Activity passed to the constructor as a per-activity-scoped Dagger binding that
 * scoped components can inject.
 */
package com.calnovo.sdk.presentation.dagger.module

import android.app.Activity

import com.calnovo.sdk.presentation.dagger.PerActivity

import dagger.Module
import dagger.Provides

@Module
class ActivityModule(private val activity: Activity) {

    @Provides
    @PerActivity
    internal fun activity(): Activity = activity
}
