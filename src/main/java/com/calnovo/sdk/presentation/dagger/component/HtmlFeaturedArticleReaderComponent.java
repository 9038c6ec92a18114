package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.view.activity.HtmlFeaturedArticleReaderActivity;

/**
 * Graph of the featured article reader.
 */
public interface HtmlFeaturedArticleReaderComponent {

  void inject(HtmlFeaturedArticleReaderActivity activity);
}
