/*
 * Fills the presenter field of a DeepLinkActivity as a Dagger MembersInjector: injectMembers takes
 * one presenter from the stored provider and hands it to injectPresenter, which assigns the field.
 */
package com.calnovo.baseapplication.common.presentation.deeplink;


import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected presenter of a DeepLinkActivity.
 */
public final class DeepLinkActivityMembersInjector implements MembersInjector<DeepLinkActivity> {
  private final Provider<DeepLinkPresenter> presenterProvider;

  public DeepLinkActivityMembersInjector(Provider<DeepLinkPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeepLinkActivity> create(Provider<DeepLinkPresenter> presenterProvider) {
    return new DeepLinkActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Being static, it also takes a presenter the caller already holds, with no provider involved.
   */
  public static void injectPresenter(DeepLinkActivity instance, DeepLinkPresenter presenter) {
    instance.presenter = presenter;
  }
}
