/*
 * A Function0 that returns the host activity's ViewModelStore, so a lazy view model built with it
 * is shared with the activity and lives longer than this fragment.
 */
package app.game;

public final class ViewModelStoreSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	public final androidx.fragment.app.Fragment fragment;

	public ViewModelStoreSupplier(androidx.fragment.app.Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		androidx.lifecycle.ViewModelStore store;
		store = this.fragment.requireActivity().getViewModelStore();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
		return store;
	}
}
