/*
 * Injects a GalleryActivity with the SharedPreferences exposed by ApplicationComponent, the only
 * input the Builder requires. Nothing is cached: each inject() asks the application component
 * again, and a null answer throws NullPointerException before the activity field is set.
 */
package com.calnovo.sdk.presentation.dagger.component;

import android.content.SharedPreferences;

import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.reader.view.activity.GalleryActivity;
import com.calnovo.sdk.presentation.reader.view.activity.GalleryActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerGalleryComponent implements GalleryComponent {
  private ApplicationComponent applicationComponent;

  private DaggerGalleryComponent(Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(GalleryActivity activity) {
    injectGalleryActivity(activity);
  }

  /**
   * The null check runs before the members injector. As a result the activity never receives a
   * null preferences object.
   */
  private GalleryActivity injectGalleryActivity(GalleryActivity galleryActivity) {
    SharedPreferences preferences = applicationComponent.sharedPreferences();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectSharedPreferences(galleryActivity, preferences);
    return galleryActivity;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming ApplicationComponent if applicationComponent() was never
     * called.
     */
    public GalleryComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerGalleryComponent(this);
    }
  }
}
