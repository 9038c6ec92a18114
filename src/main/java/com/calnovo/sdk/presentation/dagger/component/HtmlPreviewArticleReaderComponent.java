package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.view.activity.HtmlPreviewArticleReaderActivity;

/**
 * Graph of the preview article reader.
 */
public interface HtmlPreviewArticleReaderComponent {

  void inject(HtmlPreviewArticleReaderActivity activity);
}
