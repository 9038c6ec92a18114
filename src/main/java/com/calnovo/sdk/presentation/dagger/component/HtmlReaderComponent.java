/*
 * Two entry points into the HTML reader graph: inject fills an HtmlReaderActivity, and
 * htmlReaderPresenter returns its ViewActions presenter.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity;

/**
 * Graph of the HTML (text mode) reader.
 */
public interface HtmlReaderComponent {

  void inject(HtmlReaderActivity htmlReaderActivity);

  HtmlReaderContract.ViewActions htmlReaderPresenter();
}
