/*
 * Supplies the reader's story ad view to Dagger by calling ReaderStoryAdModule.provideReadAdView
 * on every get(), with no caching; the path runs get() to provideInstance to the proxy method,
 * which rejects a null view.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReaderStoryAdModule_ProvideReadAdViewFactory implements Factory<StoryAdViewContract.View> {
    private final ReaderStoryAdModule module;

    public ReaderStoryAdModule_ProvideReadAdViewFactory(ReaderStoryAdModule module) {
        this.module = module;
    }

    public static ReaderStoryAdModule_ProvideReadAdViewFactory create(ReaderStoryAdModule module) {
        return new ReaderStoryAdModule_ProvideReadAdViewFactory(module);
    }

    public static StoryAdViewContract.View provideInstance(ReaderStoryAdModule module) {
        return proxyProvideReadAdView(module);
    }

    public static StoryAdViewContract.View proxyProvideReadAdView(ReaderStoryAdModule instance) {
        // A null from the module throws a NullPointerException carrying this message, so nothing
        // injected with this view receives null.
        return Preconditions.checkNotNull(instance.provideReadAdView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StoryAdViewContract.View get() {
        return provideInstance(module);
    }
}
