/*
 * ViewPager2 adapter that turns an array of layout ids into pages: the page count is the array
 * length, and each page is a new LayoutFragment given its id under LayoutFragment.layoutIdKey.
 */
package app.game;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class StateFragmentAdapter extends FragmentStateAdapter {
    /**
     * The array is kept as passed, so later changes to it affect the pages created afterwards.
     */
    public final int[] pageIds;

    public StateFragmentAdapter(int[] pageIds, androidx.fragment.app.Fragment fragment) {
        super(fragment);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.pageIds = pageIds;
    }

    @Override
    public final int getItemCount() {
        return this.pageIds.length;
    }

    // Each page is a LayoutFragment showing the layout at that position.
    @Override
    public final androidx.fragment.app.Fragment createFragment(int position) {
        LayoutFragment fragment = new LayoutFragment();
        android.os.Bundle bundle = new android.os.Bundle();
        // A position outside the array throws ArrayIndexOutOfBoundsException here.
        bundle.putInt(LayoutFragment.layoutIdKey, this.pageIds[position]);
        fragment.setArguments(bundle);
        return fragment;
    }
}
