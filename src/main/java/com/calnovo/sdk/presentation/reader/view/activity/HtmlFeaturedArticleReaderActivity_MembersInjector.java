/*
 * Sets the article presenter of a HtmlFeaturedArticleReaderActivity for Dagger. The provider kept
 * from construction is asked once per injectMembers call, and the static injector passes the
 * result to the activity's lateinit property through its setter, so the activity's inject call in
 * onCreate must come before the presenter is read.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected members of HtmlFeaturedArticleReaderActivity.
 */
public final class HtmlFeaturedArticleReaderActivity_MembersInjector implements MembersInjector<HtmlFeaturedArticleReaderActivity> {
  private final Provider<BaseHtmlReaderContract.ViewActions> htmlFeaturedArticleReaderPresenterProvider;

  public HtmlFeaturedArticleReaderActivity_MembersInjector(Provider<BaseHtmlReaderContract.ViewActions> htmlFeaturedArticleReaderPresenterProvider) {
    this.htmlFeaturedArticleReaderPresenterProvider = htmlFeaturedArticleReaderPresenterProvider;
  }

  public static MembersInjector<HtmlFeaturedArticleReaderActivity> create(Provider<BaseHtmlReaderContract.ViewActions> htmlFeaturedArticleReaderPresenterProvider) {
    return new HtmlFeaturedArticleReaderActivity_MembersInjector(htmlFeaturedArticleReaderPresenterProvider);
  }

  @Override
  public void injectMembers(HtmlFeaturedArticleReaderActivity instance) {
    // A fresh get on each call; whether it returns a shared instance depends on the provider's
    // binding.
    injectHtmlFeaturedArticleReaderPresenter(instance, htmlFeaturedArticleReaderPresenterProvider.get());
  }

  public static void injectHtmlFeaturedArticleReaderPresenter(HtmlFeaturedArticleReaderActivity instance, BaseHtmlReaderContract.ViewActions htmlFeaturedArticleReaderPresenter) {
    instance.setHtmlFeaturedArticleReaderPresenter(htmlFeaturedArticleReaderPresenter);
  }
}
