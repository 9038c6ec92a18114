/*
 * Dagger members injector for CalnovoApplication. create wraps the provider, and injectMembers
 * takes an ApplicationPresenter from it and writes that presenter into the instance's field
 * through injectApplicationPresenter. Injection must happen before the field is read.
 */
package com.calnovo.baseapplication.initialization.presentation.view;

import app.startup.presenter.ApplicationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the start-up presenter field of CalnovoApplication from the provider.
 */
public final class CalnovoApplicationMembersInjector implements MembersInjector<CalnovoApplication> {
  private final Provider<ApplicationPresenter> applicationPresenterProvider;

  public CalnovoApplicationMembersInjector(Provider<ApplicationPresenter> applicationPresenterProvider) {
    this.applicationPresenterProvider = applicationPresenterProvider;
  }

  public static MembersInjector<CalnovoApplication> create(
      Provider<ApplicationPresenter> applicationPresenterProvider) {
    return new CalnovoApplicationMembersInjector(applicationPresenterProvider);
  }

  @Override
  public void injectMembers(CalnovoApplication instance) {
    // Each injection makes a new get() call on the provider.
    injectApplicationPresenter(instance, applicationPresenterProvider.get());
  }

  /**
   * Direct field assignment; the field must be visible from this package.
   */
  public static void injectApplicationPresenter(CalnovoApplication instance,
      ApplicationPresenter applicationPresenter) {
    instance.applicationPresenter = applicationPresenter;
  }
}
