package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.view.activity.HowToNavigateActivity;

/**
 * Graph of the how-to-navigate guide of the reader.
 */
public interface HowToNavigateComponent {

  void inject(HowToNavigateActivity activity);
}
