/*
 * Gives Dagger the HTML reader's thank-you-page flag by reading the module's
 * provideHasThankYouPage. get() goes through provideInstance to proxyProvideHasThankYouPage. There
 * are no Provider dependencies.
 */
package com.calnovo.sdk.presentation.dagger.module;



import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory of whether the HTML reader ends with the thank-you-for-reading page.
 */
public final class HtmlReaderModule_ProvideHasThankYouPageFactory implements Factory<Boolean> {
  /**
   * Only state; the flag returned is the one this module was built with.
   */
  private final HtmlReaderModule module;

  public HtmlReaderModule_ProvideHasThankYouPageFactory(
      HtmlReaderModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideInstance(module);
  }

  public static HtmlReaderModule_ProvideHasThankYouPageFactory create(
      HtmlReaderModule module) {
    return new HtmlReaderModule_ProvideHasThankYouPageFactory(module);
  }

  public static Boolean provideInstance(
      HtmlReaderModule module) {
    return proxyProvideHasThankYouPage(module);
  }

  public static Boolean proxyProvideHasThankYouPage(
      HtmlReaderModule instance) {
    // Unlike the other factories, this one makes no null check. The Kotlin Boolean return is a
    // primitive boolean on the JVM and is boxed here, so it cannot be null.
    return instance.provideHasThankYouPage();
  }
}
