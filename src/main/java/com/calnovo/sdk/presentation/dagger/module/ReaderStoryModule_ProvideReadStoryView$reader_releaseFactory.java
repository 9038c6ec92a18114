/*
 * Exposes the StoryViewContract.View returned by ReaderStoryModule as a Dagger factory: get() goes
 * through provideInstance to the proxy, which calls provideReadStoryView$reader_release on the
 * module with no arguments.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.StoryViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory
    implements Factory<StoryViewContract.View> {
  private final ReaderStoryModule module;

  public ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory(ReaderStoryModule module) {
    this.module = module;
  }

  @Override
  public StoryViewContract.View get() {
    return provideInstance(module);
  }

  public static ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory create(
      ReaderStoryModule module) {
    return new ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory(module);
  }

  public static StoryViewContract.View provideInstance(ReaderStoryModule module) {
    return proxyProvideReadStoryView$reader_release(module);
  }

  public static StoryViewContract.View proxyProvideReadStoryView$reader_release(
      ReaderStoryModule instance) {
    // The module result is checked on every call; if it is null, a NullPointerException with this
    // message is thrown instead of returning.
    return Preconditions.checkNotNull(
        instance.provideReadStoryView$reader_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
