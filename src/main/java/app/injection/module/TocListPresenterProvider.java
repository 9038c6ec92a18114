/*
 * Supplies the table-of-contents presenter by drawing the view, the interactor and the SDK
 * interactor from their providers and passing them to TocListModule. get() hands its providers to
 * provideInstance, which fetches each once, in order, and calls the proxy. The proxy invokes the
 * module and rejects a null result. Each get() returns a new presenter.
 */
package app.injection.module;

import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.IssueTocRepository;
import app.issue.detail.view.TocListPresenterContract;
import app.issue.detail.view.TocView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the table-of-contents presenter through TocListModule on every get().
 */
public final class TocListPresenterProvider
		implements
		Factory<TocListPresenterContract> {

	private final TocListModule module;
	/**
	 * The view is taken from the graph rather than read from the module field, so it is whatever
	 * TocView binding the graph holds.
	 */
	private final Provider<? extends TocView> viewProvider;
	private final Provider<? extends IssueTocRepository> tocListInteractorProvider;
	private final Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider;

	public TocListPresenterProvider(TocListModule module, Provider<? extends TocView> viewProvider, Provider<? extends IssueTocRepository> tocListInteractorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.tocListInteractorProvider = tocListInteractorProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
	}

	@Override
	public TocListPresenterContract get() {
		return provideInstance(this.module, this.viewProvider, this.tocListInteractorProvider, this.calnovoSdkInteractorProvider);
	}

	public static TocListPresenterProvider create(TocListModule module, Provider<? extends TocView> viewProvider, Provider<? extends IssueTocRepository> tocListInteractorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
		// Only the module is checked for null at creation.
		return new TocListPresenterProvider(Preconditions.checkNotNull(module), viewProvider, tocListInteractorProvider, calnovoSdkInteractorProvider);
	}

	public static TocListPresenterContract provideInstance(TocListModule module, Provider<? extends TocView> viewProvider, Provider<? extends IssueTocRepository> tocListInteractorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
		// The view is fetched first, then the interactor, then the SDK interactor, each exactly
		// once per presenter.
		return proxyProvideTocListPresenter$app_release(module, viewProvider.get(), tocListInteractorProvider.get(), calnovoSdkInteractorProvider.get());
	}

	public static TocListPresenterContract proxyProvideTocListPresenter$app_release(TocListModule instance, TocView view, IssueTocRepository tocListInteractor, CalnovoSdkInteractor calnovoSdkInteractor) {
		// Throws NullPointerException with this message if the internal module method returns
		// null.
		return Preconditions.checkNotNull(instance.provideTocListPresenter$app_release(view, tocListInteractor, calnovoSdkInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
