/*
 * Holds the log tag, the simple class name of PdfReaderInteractorImpl.
 */
@file:JvmName("PdfReaderInteractorImplKt")

package com.calnovo.sdk.domain.interactor

internal val TAG = PdfReaderInteractorImpl::class.java.simpleName
