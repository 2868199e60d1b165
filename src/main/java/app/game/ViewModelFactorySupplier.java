package app.game;

public final class ViewModelFactorySupplier extends x8.k_2 implements w8.a_2 {
	public final androidx.fragment.app.o fragment;

	public ViewModelFactorySupplier(androidx.fragment.app.o oVar) {
		super(0);
		this.fragment = oVar;
	}

	@Override
	public final Object c() {
		androidx.lifecycle.p0_2.b_2 y;
		// Uses the activity's default factory, so creation matches view models the activity
		// obtains itself.
		y = this.fragment.R().y();
		x8.j_2.d("requireActivity().defaultViewModelProviderFactory", y);
		return y;
	}
}
