/*
 * Injects a presenter into a ProgressButton using the sync-library-button module. The builder
 * requires that module and an application component before build() succeeds, and the finished
 * component keeps only the module. Each inject call asks the presenter module again, with no
 * caching in this component.
 */
package app.di.component;

import app.injection.module.LegacyMyLibraryModule;
import app.injection.module.SyncLibraryButtonModule;
import app.injection.module.SyncLibraryButtonPresenterModule;

import com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button.ProgressButton;
import com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button.ProgressButtonInjector;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "MismatchedQueryAndUpdateOfCollection",
    "GuardedBy",
    "StringClassConstant"
})
public final class SyncLibraryButtonComponent implements SyncLibraryButtonInjector {

  private SyncLibraryButtonModule syncLibraryButtonModule;

  // Calls the presenter module's provide method with the stored module on every inject, then hands
  // the result to the button.
  private ProgressButton injectProgressButton(ProgressButton instance) {
    ProgressButtonInjector.injectPresenter(instance, SyncLibraryButtonPresenterModule.proxyProvidePresenter(syncLibraryButtonModule));
    return instance;
  }

  public static Builder builder() {
    return new Builder();
  }

  private SyncLibraryButtonComponent(Builder builder) {
    // Keeps only the module, the one input injectProgressButton reads.
    this.syncLibraryButtonModule = builder.syncLibraryButtonModule;
  }

  @Override
  public void inject(ProgressButton progressButton) {
    injectProgressButton(progressButton);
  }

  public static final class Builder {
    private SyncLibraryButtonModule syncLibraryButtonModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SyncLibraryButtonInjector build() {
      // Both setters must have run, or this throws IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(syncLibraryButtonModule, SyncLibraryButtonModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new SyncLibraryButtonComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder myLibraryModule(LegacyMyLibraryModule myLibraryModule) {
      Preconditions.checkNotNull(myLibraryModule);
      return this;
    }

    /**
     * Null is refused with NullPointerException at this call, not at build().
     */
    public Builder syncLibraryButtonModule(SyncLibraryButtonModule syncLibraryButtonModule) {
      this.syncLibraryButtonModule = Preconditions.checkNotNull(syncLibraryButtonModule);
      return this;
    }
  }
}
