package app.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.style.StyleUtils;

/**
 * Inflates whatever layout id its arguments carry under layoutIdKey.
 */
public final class LayoutFragment extends androidx.fragment.app.o {
    public static final String layoutIdKey;
    public int layoutId;

    public static final class Companion {
    }

    static {
        new Companion();
        layoutIdKey = StyleUtils.md5Hex("layoutId");
    }

    @Override // androidx.fragment.app.o
    public final void D(Bundle bundle) {
        super.D(bundle);
        Bundle arguments = this.x;
        // If there are no arguments or the key is absent, layoutId stays 0, so callers must always
        // supply it.
        if (arguments != null) {
            this.layoutId = arguments.getInt(layoutIdKey);
        }
    }

    @Override // androidx.fragment.app.o
    public final View E(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        x8.j_2.e("inflater", layoutInflater);
        return layoutInflater.inflate(this.layoutId, viewGroup, false);
    }
}
