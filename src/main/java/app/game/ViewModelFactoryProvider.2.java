package app.game;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import w8.a_2;

import x8.j_2;
import x8.k_2;

public final class ViewModelFactoryProvider extends k_2 implements a_2 {
    public final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        // Uses the activity's default factory, matching the activity-scoped store. It throws
        // through requireActivity when the fragment is detached.
        ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        j_2.d("requireActivity().defaultViewModelProviderFactory", factory);
        return factory;
    }
}
