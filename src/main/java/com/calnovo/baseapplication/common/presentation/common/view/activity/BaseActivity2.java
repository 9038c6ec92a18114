package com.calnovo.baseapplication.common.presentation.common.view.activity;

/**
 * Base activity with the same services as {@link BaseActivity}: the application's component, the
 * activity module (readable from Kotlin both as activityModule and as getActivityModule()) and the
 * error view.
 */
public abstract class BaseActivity2 extends BaseActivity {
}
