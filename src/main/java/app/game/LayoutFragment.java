/*
 * Fragment that inflates whatever layout resource id its arguments hold under a key made by
 * StyleUtils.md5Hex of "layoutId". onCreate reads the id before onCreateView inflates it; without
 * arguments, layoutId stays 0.
 */
package app.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.style.StyleUtils;

public final class LayoutFragment extends androidx.fragment.app.Fragment {
    public static final String layoutIdKey;
    public int layoutId;

    public static final class Companion {
    }

    static {
        new Companion();
        layoutIdKey = StyleUtils.md5Hex("layoutId");
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.layoutId = arguments.getInt(layoutIdKey);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Passing false for attach leaves adding the view to the container to the fragment
        // manager.
        return layoutInflater.inflate(this.layoutId, viewGroup, false);
    }
}
