/*
 * Sets the preview presenter of a HtmlPreviewArticleReaderActivity for Dagger. create and the
 * constructor both keep one provider, and each injectMembers call takes a presenter from it. The
 * static injector then writes that presenter through the activity's setter, and the activity's
 * inject call in onCreate needs this before startReader reads it.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.presentation.reader.view.HtmlPreviewArticleContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected members of HtmlPreviewArticleReaderActivity.
 */
public final class HtmlPreviewArticleReaderActivity_MembersInjector implements MembersInjector<HtmlPreviewArticleReaderActivity> {
  private final Provider<HtmlPreviewArticleContract.ViewActions> htmlPreviewArticleReaderPresenterProvider;

  public HtmlPreviewArticleReaderActivity_MembersInjector(Provider<HtmlPreviewArticleContract.ViewActions> htmlPreviewArticleReaderPresenterProvider) {
    this.htmlPreviewArticleReaderPresenterProvider = htmlPreviewArticleReaderPresenterProvider;
  }

  public static MembersInjector<HtmlPreviewArticleReaderActivity> create(Provider<HtmlPreviewArticleContract.ViewActions> htmlPreviewArticleReaderPresenterProvider) {
    return new HtmlPreviewArticleReaderActivity_MembersInjector(htmlPreviewArticleReaderPresenterProvider);
  }

  @Override
  public void injectMembers(HtmlPreviewArticleReaderActivity instance) {
    // The provider is asked on every call, so injecting the same activity twice replaces the
    // presenter with whatever the provider returns next.
    injectHtmlPreviewArticleReaderPresenter(instance, htmlPreviewArticleReaderPresenterProvider.get());
  }

  public static void injectHtmlPreviewArticleReaderPresenter(HtmlPreviewArticleReaderActivity instance, HtmlPreviewArticleContract.ViewActions htmlPreviewArticleReaderPresenter) {
    instance.setHtmlPreviewArticleReaderPresenter(htmlPreviewArticleReaderPresenter);
  }
}
