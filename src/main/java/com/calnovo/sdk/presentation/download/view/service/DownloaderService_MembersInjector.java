/*
 * Fills the two injected properties of DownloaderService, the presenter and the network change
 * receiver, from the providers it is built with. injectMembers takes one value from each provider
 * per call and writes it through the property setters.
 */
package com.calnovo.sdk.presentation.download.view.service;

import com.calnovo.sdk.data.connectivity.NetworkChangeReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected members of DownloaderService.
 */
public final class DownloaderService_MembersInjector implements MembersInjector<DownloaderService> {
  private final Provider<DownloaderServiceContract.UserActionsListener> presenterProvider;

  private final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;

  /**
   * The two providers are stored as given and only asked for values when injectMembers runs.
   */
  public DownloaderService_MembersInjector(Provider<DownloaderServiceContract.UserActionsListener> presenterProvider, Provider<NetworkChangeReceiver> networkChangeReceiverProvider) {
    this.presenterProvider = presenterProvider;
    this.networkChangeReceiverProvider = networkChangeReceiverProvider;
  }

  public static MembersInjector<DownloaderService> create(Provider<DownloaderServiceContract.UserActionsListener> presenterProvider, Provider<NetworkChangeReceiver> networkChangeReceiverProvider) {
    return new DownloaderService_MembersInjector(presenterProvider, networkChangeReceiverProvider);
  }

  @Override
  public void injectMembers(DownloaderService instance) {
    // The presenter is set before the receiver; nothing reads either one until injection has
    // finished.
    injectPresenter(instance, presenterProvider.get());
    injectNetworkChangeReceiver(instance, networkChangeReceiverProvider.get());
  }

  /**
   * The static setters let a single property be filled on its own, bypassing the providers.
   */
  public static void injectPresenter(DownloaderService instance, DownloaderServiceContract.UserActionsListener presenter) {
    instance.setPresenter(presenter);
  }

  public static void injectNetworkChangeReceiver(DownloaderService instance, NetworkChangeReceiver networkChangeReceiver) {
    instance.setNetworkChangeReceiver(networkChangeReceiver);
  }
}
