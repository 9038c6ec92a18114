/*
 * Dagger factory for the sync presenter: get() goes through provideInstance to
 * proxyProvidePresenter, which calls the module's providePresenter and throws NullPointerException
 * if it returns null. create() refuses a null module; the constructor does not check.
 */
package app.injection.module;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibrarySyncContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the sync presenter through SyncLibraryButtonModule.providePresenter on every get(); no
 * instance is kept here.
 */
public final class SyncLibraryButtonPresenterModule
		implements
		Factory<LibrarySyncContract> {

	private final SyncLibraryButtonModule module;

	public SyncLibraryButtonPresenterModule(SyncLibraryButtonModule module) {
		this.module = module;
	}

	@Override
	public LibrarySyncContract get() {
		return provideInstance(this.module);
	}

	public static SyncLibraryButtonPresenterModule create(SyncLibraryButtonModule module) {
		return new SyncLibraryButtonPresenterModule(Preconditions.checkNotNull(module));
	}

	public static LibrarySyncContract provideInstance(SyncLibraryButtonModule module) {
		return proxyProvidePresenter(module);
	}

	public static LibrarySyncContract proxyProvidePresenter(SyncLibraryButtonModule instance) {
		// Each call reruns providePresenter, building a fresh presenter and interactor chain from
		// the application component.
		return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
