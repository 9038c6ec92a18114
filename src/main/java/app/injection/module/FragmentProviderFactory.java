/*
 * get() calls FragmentModule2's fragment accessor under a null check, which throws a
 * NullPointerException with the message. create() stores the module without checking it, so a null
 * module fails only when get() runs.
 */
package app.injection.module;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the fragment held by FragmentModule2. Has no provider dependencies; each get() asks the
 * module again.
 */
public final class FragmentProviderFactory
		implements
		Factory<Fragment> {

	private final FragmentModule2 module;

	public FragmentProviderFactory(FragmentModule2 module) {
		this.module = module;
	}

	@Override
	public Fragment get() {
		return provideInstance(this.module);
	}

	public static FragmentProviderFactory create(FragmentModule2 module) {
		return new FragmentProviderFactory(module);
	}

	public static Fragment provideInstance(FragmentModule2 module) {
		return proxyFragment$app_release(module);
	}

	public static Fragment proxyFragment$app_release(FragmentModule2 instance) {
		return Preconditions.checkNotNull(instance.fragment$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
