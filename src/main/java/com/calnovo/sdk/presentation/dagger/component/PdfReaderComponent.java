/*
 * Two entry points into the PDF reader graph: inject fills a PdfReaderActivity, and
 * pdfReaderPresenter returns its ViewActions presenter.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity;

/**
 * Graph of the PDF reader.
 */
public interface PdfReaderComponent {

  void inject(PdfReaderActivity pdfReaderActivity);

  PdfReaderContract.ViewActions pdfReaderPresenter();
}
