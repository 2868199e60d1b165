package app.game;

public final class ActivityViewModelSupplier extends x8.k_2 implements w8.a_2 {
	public final androidx.fragment.app.o fragment;

	public ActivityViewModelSupplier(androidx.fragment.app.o oVar) {
		super(0);
		this.fragment = oVar;
	}

	@Override
	public final Object c() {
		// Reads from the host activity; R() throws while the fragment is detached.
		return this.fragment.R().g();
	}
}
