package app.game;

public final class ViewModelStoreSupplier extends x8.k_2 implements w8.a_2 {
	public final androidx.fragment.app.o fragment;

	public ViewModelStoreSupplier(androidx.fragment.app.o oVar) {
		super(0);
		this.fragment = oVar;
	}

	@Override
	public final Object c() {
		androidx.lifecycle.r0_2 store;
		// Uses the activity's store, so the view model is scoped to the activity rather than to
		// this fragment.
		store = this.fragment.R().l();
		x8.j_2.d("requireActivity().viewModelStore", store);
		return store;
	}
}
