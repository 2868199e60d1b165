package app.game;

import androidx.fragment.app.Fragment;

import o8.i_2;

import w8.l_2;

import x8.j_2;
import x8.k_2;

public final class NoOpFragmentAction extends k_2 implements l_2 {
    public static final NoOpFragmentAction INSTANCE = new NoOpFragmentAction();

    @Override
    public final Object j(Object obj) {
        // The cast throws ClassCastException when the argument is not a Fragment.
        j_2.e("it", (Fragment) obj);
        return i_2.a;
    }

    public NoOpFragmentAction() {
        super(1);
    }
}
