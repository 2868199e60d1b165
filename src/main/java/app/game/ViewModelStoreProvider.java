package app.game;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import w8.a_2;

import x8.j_2;
import x8.k_2;

public final class ViewModelStoreProvider extends k_2 implements a_2 {
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        // Returns the activity's store, so view models looked up through it outlive this fragment.
        // requireActivity throws IllegalStateException when the fragment is detached.
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        j_2.d("requireActivity().viewModelStore", store);
        return store;
    }
}
