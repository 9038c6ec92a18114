/*
 * Supplies the HTML reader view for Dagger by calling HtmlReaderModule.provideHtmlReaderView on
 * every get(), with no caching; the path runs get() to provideInstance to the proxy method, which
 * rejects a null view.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HtmlReaderModule_ProvideHtmlReaderViewFactory implements Factory<HtmlReaderContract.View> {
    private final HtmlReaderModule module;

    public HtmlReaderModule_ProvideHtmlReaderViewFactory(HtmlReaderModule module) {
        this.module = module;
    }

    public static HtmlReaderModule_ProvideHtmlReaderViewFactory create(HtmlReaderModule module) {
        return new HtmlReaderModule_ProvideHtmlReaderViewFactory(module);
    }

    public static HtmlReaderContract.View provideInstance(HtmlReaderModule module) {
        return proxyProvideHtmlReaderView(module);
    }

    public static HtmlReaderContract.View proxyProvideHtmlReaderView(HtmlReaderModule instance) {
        // A null from the module fails here with this message, before anything that depends on the
        // view receives it.
        return Preconditions.checkNotNull(instance.provideHtmlReaderView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HtmlReaderContract.View get() {
        return provideInstance(module);
    }
}
