/*
 * Provides a TextToolsContract.ViewActions from TextToolsDialogModule, which needs no other
 * dependencies: get() calls provideInstance, which calls the proxy, which invokes
 * provideTextToolsPresenter$reader_release on the module.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.TextToolsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TextToolsDialogModule_ProvideTextToolsPresenter$reader_releaseFactory
    implements Factory<TextToolsContract.ViewActions> {
  private final TextToolsDialogModule module;

  public TextToolsDialogModule_ProvideTextToolsPresenter$reader_releaseFactory(
      TextToolsDialogModule module) {
    this.module = module;
  }

  @Override
  public TextToolsContract.ViewActions get() {
    return provideInstance(module);
  }

  /**
   * Wraps the module in a new factory without calling it, so the presenter is created only when
   * get() runs.
   */
  public static TextToolsDialogModule_ProvideTextToolsPresenter$reader_releaseFactory create(
      TextToolsDialogModule module) {
    return new TextToolsDialogModule_ProvideTextToolsPresenter$reader_releaseFactory(module);
  }

  public static TextToolsContract.ViewActions provideInstance(TextToolsDialogModule module) {
    return proxyProvideTextToolsPresenter$reader_release(module);
  }

  public static TextToolsContract.ViewActions proxyProvideTextToolsPresenter$reader_release(
      TextToolsDialogModule instance) {
    // A null from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideTextToolsPresenter$reader_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
