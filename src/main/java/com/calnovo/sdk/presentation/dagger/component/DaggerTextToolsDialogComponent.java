/*
 * Wires the text tools dialog. The Builder takes a TextToolsDialogModule and an
 * ApplicationComponent, and initialize creates one memoized presenter from the module, which
 * inject places into a TextToolsDialogFragment.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.presentation.dagger.module.FragmentModule;
import com.calnovo.sdk.presentation.dagger.module.TextToolsDialogModule;
import com.calnovo.sdk.presentation.dagger.module.TextToolsDialogModule_ProvideTextToolsPresenter$reader_releaseFactory;
import com.calnovo.sdk.presentation.reader.view.TextToolsContract;
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment;
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTextToolsDialogComponent implements TextToolsDialogComponent {
  private Provider<TextToolsContract.ViewActions> provideTextToolsPresenter$reader_releaseProvider;

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The presenter factory receives only the module. DoubleCheck keeps the first presenter it
    // returns for the life of this component.
    this.provideTextToolsPresenter$reader_releaseProvider =
        DoubleCheck.provider(
            TextToolsDialogModule_ProvideTextToolsPresenter$reader_releaseFactory.create(
                builder.textToolsDialogModule));
  }

  /**
   * Each injected fragment gets the same presenter instance held by the memoized provider.
   */
  @SuppressWarnings("unchecked")
  private TextToolsDialogFragment injectTextToolsDialogFragment(TextToolsDialogFragment instance) {
    TextToolsDialogFragment_MembersInjector.injectPresenter(
        instance, provideTextToolsPresenter$reader_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(TextToolsDialogFragment textToolsDialogFragment) {
    injectTextToolsDialogFragment(textToolsDialogFragment);
  }

  private DaggerTextToolsDialogComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private TextToolsDialogModule textToolsDialogModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Null-checked and then dropped, so it has no effect on the graph.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder textToolsDialogModule(TextToolsDialogModule textToolsDialogModule) {
      this.textToolsDialogModule = Preconditions.checkNotNull(textToolsDialogModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both inputs must be set before construction; leaving either out throws IllegalStateException
     * naming its class.
     */
    public TextToolsDialogComponent build() {
      Preconditions.checkBuilderRequirement(textToolsDialogModule, TextToolsDialogModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTextToolsDialogComponent(this);
    }
  }
}
