package app.game;

public final class ActivityViewModelSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	public final androidx.fragment.app.Fragment fragment;

	public ActivityViewModelSupplier(androidx.fragment.app.Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		// Reads from the host activity; requireActivity() throws while the fragment is detached.
		return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
	}
}
