package app.game;

import androidx.fragment.app.Fragment;

import w8.a_2;

import x8.k_2;

public final class ViewModelOwnerProvider extends k_2 implements a_2 {
    public final Fragment fragment;

    public ViewModelOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        // Like the other providers, this throws IllegalStateException through requireActivity when
        // the fragment is detached.
        return this.fragment.requireActivity().g();
    }
}
