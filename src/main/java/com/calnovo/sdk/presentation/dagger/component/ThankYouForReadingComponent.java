package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract;
import com.calnovo.sdk.presentation.reader.view.fragment.ThankYouForReadingFragment;

/**
 * Graph of the thank-you-for-reading page at the end of an issue.
 */
public interface ThankYouForReadingComponent {

  void inject(ThankYouForReadingFragment thankYouForReadingFragment);

  ThankYouForReadingContract.ViewActions presenter();
}
