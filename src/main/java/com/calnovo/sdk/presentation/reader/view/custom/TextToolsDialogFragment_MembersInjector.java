/*
 * Dagger member injection for TextToolsDialogFragment: the provider kept from construction is
 * asked for a presenter on each injectMembers call, and the result goes to the fragment's
 * presenter setter.
 */
package com.calnovo.sdk.presentation.reader.view.custom;

import com.calnovo.sdk.presentation.reader.view.TextToolsContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected members of TextToolsDialogFragment.
 */
public final class TextToolsDialogFragment_MembersInjector implements MembersInjector<TextToolsDialogFragment> {
  private final Provider<TextToolsContract.ViewActions> presenterProvider;

  public TextToolsDialogFragment_MembersInjector(Provider<TextToolsContract.ViewActions> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TextToolsDialogFragment> create(Provider<TextToolsContract.ViewActions> presenterProvider) {
    return new TextToolsDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TextToolsDialogFragment instance) {
    // One provider call per injection; whether that gives a new presenter each time depends on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter already at hand can be set without any provider.
   */
  public static void injectPresenter(TextToolsDialogFragment instance, TextToolsContract.ViewActions presenter) {
    instance.setPresenter(presenter);
  }
}
