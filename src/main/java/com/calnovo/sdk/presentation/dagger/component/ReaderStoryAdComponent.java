package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract;
import com.calnovo.sdk.presentation.reader.view.fragment.StoryAdViewFragment;

/**
 * Graph of an ad page between the stories of the HTML reader.
 */
public interface ReaderStoryAdComponent {

  void inject(StoryAdViewFragment readerStoryFragment);

  StoryAdViewContract.ViewActions readerStoryAdPresenter();
}
