package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.view.activity.GalleryActivity;

/**
 * Graph of the story image gallery.
 */
public interface GalleryComponent {

  void inject(GalleryActivity activity);
}
