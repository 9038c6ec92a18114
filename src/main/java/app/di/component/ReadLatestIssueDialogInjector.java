package app.di.component;

import com.calnovo.baseapplication.common.presentation.common.view.dialog.ReadLatestIssueDialogFragment;

/**
 * Implemented by a component that fills a ReadLatestIssueDialogFragment's injected fields.
 */
public interface ReadLatestIssueDialogInjector {
  void inject(ReadLatestIssueDialogFragment fragment);
}
