/*
 * Supplies the PDF reader view for Dagger through PdfReaderModule.providePdfReaderView, that is,
 * the view the module was constructed with, on every get() without caching.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PdfReaderModule_ProvidePdfReaderViewFactory implements Factory<PdfReaderContract.View> {
    private final PdfReaderModule module;

    public PdfReaderModule_ProvidePdfReaderViewFactory(PdfReaderModule module) {
        this.module = module;
    }

    public static PdfReaderModule_ProvidePdfReaderViewFactory create(PdfReaderModule module) {
        return new PdfReaderModule_ProvidePdfReaderViewFactory(module);
    }

    public static PdfReaderContract.View provideInstance(PdfReaderModule module) {
        return proxyProvidePdfReaderView(module);
    }

    public static PdfReaderContract.View proxyProvidePdfReaderView(PdfReaderModule instance) {
        // If the module was constructed with a null view, this throws a NullPointerException
        // carrying this message instead of handing null to the presenter.
        return Preconditions.checkNotNull(instance.providePdfReaderView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PdfReaderContract.View get() {
        return provideInstance(module);
    }
}
