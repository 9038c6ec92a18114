/*
 * Supplies a TocContract.View by calling the TocModule method provideTocView$reader_release with
 * no arguments, failing with the Preconditions message if that method returns null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.TocContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TocModule_ProvideTocView$reader_releaseFactory implements Factory<TocContract.View> {

    private final TocModule module;

    public TocModule_ProvideTocView$reader_releaseFactory(TocModule module) {
        this.module = module;
    }

    public static TocModule_ProvideTocView$reader_releaseFactory create(TocModule module) {
        return new TocModule_ProvideTocView$reader_releaseFactory(module);
    }

    public static TocContract.View provideInstance(TocModule module) {
        return proxyProvideTocView$reader_release(module);
    }

    /**
     * Invokes the module method once per call; a null return becomes a NullPointerException rather
     * than a null view.
     */
    public static TocContract.View proxyProvideTocView$reader_release(TocModule instance) {
        return Preconditions.checkNotNull(
                instance.provideTocView$reader_release(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * No instance is kept, so each call reaches the module again.
     */
    @Override
    public TocContract.View get() {
        return provideInstance(module);
    }
}
