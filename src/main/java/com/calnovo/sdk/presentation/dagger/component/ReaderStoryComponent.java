package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.StoryViewPresenter;
import com.calnovo.sdk.presentation.reader.view.fragment.StoryViewFragment;

/**
 * Graph of one story page of the HTML reader.
 */
public interface ReaderStoryComponent {

  void inject(StoryViewFragment storyViewFragment);

  StoryViewPresenter readerStoryPresenter();
}
