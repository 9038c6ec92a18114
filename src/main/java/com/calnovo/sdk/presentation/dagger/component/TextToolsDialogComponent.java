package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment;

/**
 * Graph of the reader's text tools dialog.
 */
public interface TextToolsDialogComponent {

  void inject(TextToolsDialogFragment textToolsDialogFragment);
}
