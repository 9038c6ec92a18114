/*
 * Supplies the reading preferences presenter, as a PreferencesContract, to Dagger from
 * PreferencesModule's providePreferencesPresenter. It holds the module plus providers for the
 * view, the reader settings, the navigator and the resource provider. get() passes them to
 * provideInstance, which resolves each one in parameter order and calls the static proxy. The
 * proxy invokes the module's $app_release method and throws NullPointerException if the presenter
 * comes back null.
 */
package app.injection.module;

import app.domain.interactor.ReaderSettings;
import app.navigation.Navigator;
import app.resources.ResourceProvider;
import cydenex.view.PreferencesContract;
import cydenex.view.PreferencesView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the reading preferences presenter through PreferencesModule.
 */
public final class PreferencesPresenterFactory
		implements
		Factory<PreferencesContract> {

	private final PreferencesModule module;
	private final Provider<PreferencesView> viewProvider;
	/**
	 * In PreferencesModule this binding is the ReadingSettingsManager built by
	 * provideReaderSettings.
	 */
	private final Provider<ReaderSettings> readerSettingsProvider;
	private final Provider<Navigator> navigatorProvider;
	private final Provider<ResourceProvider> resourcesRepositoryProvider;

	public PreferencesPresenterFactory(PreferencesModule module, Provider<PreferencesView> viewProvider, Provider<ReaderSettings> readerSettingsProvider, Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourcesRepositoryProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.readerSettingsProvider = readerSettingsProvider;
		this.navigatorProvider = navigatorProvider;
		this.resourcesRepositoryProvider = resourcesRepositoryProvider;
	}

	@Override
	public PreferencesContract get() {
		// Nothing is cached in the factory; every get() re-resolves the four providers and calls
		// the module again.
		return provideInstance(this.module, this.viewProvider, this.readerSettingsProvider, this.navigatorProvider, this.resourcesRepositoryProvider);
	}

	public static PreferencesPresenterFactory create(PreferencesModule module, Provider<PreferencesView> viewProvider, Provider<ReaderSettings> readerSettingsProvider, Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourcesRepositoryProvider) {
		return new PreferencesPresenterFactory(module, viewProvider, readerSettingsProvider, navigatorProvider, resourcesRepositoryProvider);
	}

	public static PreferencesContract provideInstance(PreferencesModule module, Provider<PreferencesView> viewProvider, Provider<ReaderSettings> readerSettingsProvider, Provider<Navigator> navigatorProvider, Provider<ResourceProvider> resourcesRepositoryProvider) {
		// Providers are queried left to right before the module call; an exception from any of
		// them means no presenter is built.
		return proxyProvidePreferencesPresenter$app_release(module, viewProvider.get(), readerSettingsProvider.get(), navigatorProvider.get(), resourcesRepositoryProvider.get());
	}

	public static PreferencesContract proxyProvidePreferencesPresenter$app_release(PreferencesModule instance, PreferencesView view, ReaderSettings readerSettings, Navigator navigator, ResourceProvider resourcesRepository) {
		return Preconditions.checkNotNull(instance.providePreferencesPresenter$app_release(view, readerSettings, navigator, resourcesRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
