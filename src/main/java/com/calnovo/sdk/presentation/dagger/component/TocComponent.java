package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.view.custom.toc.TocLayout;

/**
 * Graph of the in-reader table of contents drawer.
 */
public interface TocComponent {

  void inject(TocLayout tocLayout);
}
