package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.download.view.service.DownloaderService;
import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract;

/**
 * Graph of the download service: its presenter and network receiver, on top of the ApplicationComponent.
 */
public interface DownloaderServiceComponent {

  void inject(DownloaderService service);

  DownloaderServiceContract.UserActionsListener downloaderServicePresenter();
}
