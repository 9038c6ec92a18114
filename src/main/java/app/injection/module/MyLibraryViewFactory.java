/*
 * Wraps LegacyMyLibraryModule's view method as a Dagger Factory with no dependencies. Each get()
 * asks the module again and rejects a null view.
 */
package app.injection.module;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryFragmentsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the library screen as its MyLibraryFragmentsView, through LegacyMyLibraryModule.
 */
public final class MyLibraryViewFactory
		implements
		Factory<MyLibraryFragmentsView> {

	private final LegacyMyLibraryModule module;

	public MyLibraryViewFactory(LegacyMyLibraryModule module) {
		this.module = module;
	}

	@Override
	public MyLibraryFragmentsView get() {
		return provideInstance(this.module);
	}

	public static MyLibraryViewFactory create(LegacyMyLibraryModule module) {
		// The module is the only state, and create checks it here. For a factory from create,
		// get() can fail only if the module throws or returns null.
		return new MyLibraryViewFactory(Preconditions.checkNotNull(module));
	}

	public static MyLibraryFragmentsView provideInstance(LegacyMyLibraryModule module) {
		return proxyProvideMyLibraryView$app_release(module);
	}

	public static MyLibraryFragmentsView proxyProvideMyLibraryView$app_release(LegacyMyLibraryModule instance) {
		return Preconditions.checkNotNull(instance.provideMyLibraryView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
