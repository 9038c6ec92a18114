/*
 * Lets Dagger set the presenter on a HtmlReaderActivity. The provider passed to create or the
 * constructor is asked for a presenter in injectMembers, and injectPresenter writes it through the
 * activity's setter; the activity's lateinit presenter stays unset until this runs.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected members of HtmlReaderActivity.
 */
public final class HtmlReaderActivity_MembersInjector implements MembersInjector<HtmlReaderActivity> {
  private final Provider<HtmlReaderContract.ViewActions> presenterProvider;

  public HtmlReaderActivity_MembersInjector(Provider<HtmlReaderContract.ViewActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HtmlReaderActivity> create(Provider<HtmlReaderContract.ViewActions> presenterProvider) {
    return new HtmlReaderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HtmlReaderActivity instance) {
    // A new get on every call; what comes back depends on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HtmlReaderActivity instance, HtmlReaderContract.ViewActions presenter) {
    instance.setPresenter(presenter);
  }
}
