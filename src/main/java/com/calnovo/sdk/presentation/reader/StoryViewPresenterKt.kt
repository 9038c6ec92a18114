/*
 * Holds the log tag used by the reader presenter's error logging.
 */
@file:JvmName("StoryViewPresenterKt")

package com.calnovo.sdk.presentation.reader

internal val TAG: String = StoryViewPresenter::class.java.simpleName
