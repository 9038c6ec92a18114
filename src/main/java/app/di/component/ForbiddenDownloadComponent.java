package app.di.component;

import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment;

/**
 * Injects the presenter of the forbidden-download dialog.
 */
public interface ForbiddenDownloadComponent {
  void inject(ForbiddenDownloadDialogFragment dialog);
}
