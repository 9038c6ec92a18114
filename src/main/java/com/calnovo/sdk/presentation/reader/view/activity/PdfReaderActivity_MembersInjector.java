/*
 * Sets the two injected members of a PdfReaderActivity, its presenter and its file system
 * repository, through the activity's setters. A component holding the two providers calls create
 * once. It then calls injectMembers for each activity it injects. Each call asks both providers
 * for an instance, so the providers' bindings decide whether activities share one.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected members of PdfReaderActivity.
 */
public final class PdfReaderActivity_MembersInjector implements MembersInjector<PdfReaderActivity> {
  private final Provider<PdfReaderContract.ViewActions> presenterProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  public PdfReaderActivity_MembersInjector(Provider<PdfReaderContract.ViewActions> presenterProvider, Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  public static MembersInjector<PdfReaderActivity> create(Provider<PdfReaderContract.ViewActions> presenterProvider, Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new PdfReaderActivity_MembersInjector(presenterProvider, fileSystemRepositoryProvider);
  }

  @Override
  public void injectMembers(PdfReaderActivity instance) {
    // The presenter is set first, then the repository. Each get may return a fresh or a shared
    // instance, as that provider's binding decides.
    injectPresenter(instance, presenterProvider.get());
    injectFileSystemRepository(instance, fileSystemRepositoryProvider.get());
  }

  public static void injectPresenter(PdfReaderActivity instance, PdfReaderContract.ViewActions presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectFileSystemRepository(PdfReaderActivity instance, FileSystemRepository fileSystemRepository) {
    instance.setFileSystemRepository(fileSystemRepository);
  }
}
