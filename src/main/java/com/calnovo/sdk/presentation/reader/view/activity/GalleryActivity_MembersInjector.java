/*
 * Dagger member injector for GalleryActivity. It keeps a SharedPreferences provider, and each
 * injectMembers call takes a value from that provider and passes it to injectSharedPreferences.
 * That method sets the activity's lateinit property through its Kotlin setter.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected members of GalleryActivity.
 */
public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GalleryActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<GalleryActivity> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GalleryActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    // get runs on every injection, so how many instances exist depends on how the provider is
    // scoped.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(GalleryActivity instance, SharedPreferences sharedPreferences) {
    instance.setSharedPreferences(sharedPreferences);
  }
}
