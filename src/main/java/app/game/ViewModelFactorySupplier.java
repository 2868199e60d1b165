/*
 * A Function0 that gives createViewModelLazy the host activity's default factory, so view models
 * are built as the activity builds them; requireActivity throws when the fragment is detached.
 */
package app.game;

public final class ViewModelFactorySupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	public final androidx.fragment.app.Fragment fragment;

	public ViewModelFactorySupplier(androidx.fragment.app.Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		androidx.lifecycle.ViewModelProvider.Factory factory;
		factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
		return factory;
	}
}
