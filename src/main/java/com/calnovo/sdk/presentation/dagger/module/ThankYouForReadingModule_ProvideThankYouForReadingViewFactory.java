/*
 * Exposes the view stored in ThankYouForReadingModule as a Dagger factory: get() leads through
 * provideInstance to the proxy, which calls provideThankYouForReadingView and returns the field
 * that the module's constructor set.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThankYouForReadingModule_ProvideThankYouForReadingViewFactory
    implements Factory<ThankYouForReadingContract.View> {
  private final ThankYouForReadingModule module;

  public ThankYouForReadingModule_ProvideThankYouForReadingViewFactory(
      ThankYouForReadingModule module) {
    this.module = module;
  }

  @Override
  public ThankYouForReadingContract.View get() {
    return provideInstance(module);
  }

  public static ThankYouForReadingModule_ProvideThankYouForReadingViewFactory create(
      ThankYouForReadingModule module) {
    return new ThankYouForReadingModule_ProvideThankYouForReadingViewFactory(module);
  }

  public static ThankYouForReadingContract.View provideInstance(
      ThankYouForReadingModule module) {
    return proxyProvideThankYouForReadingView(module);
  }

  public static ThankYouForReadingContract.View proxyProvideThankYouForReadingView(
      ThankYouForReadingModule instance) {
    // The module returns whatever view it was built with, so a module constructed with null makes
    // this check throw a NullPointerException with the message below on every request.
    return Preconditions.checkNotNull(
        instance.provideThankYouForReadingView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
