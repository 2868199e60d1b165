package app.game;

import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The page count always equals the length of the array passed in. The array reference is kept, so
 * later changes to that array change the count.
 */
public final class StateFragmentAdapter extends FragmentStateAdapter {
    public final int[] pageIds;

    public StateFragmentAdapter(int[] pageIds, androidx.fragment.app.o fragment) {
        super(fragment);
        x8.j_2.e("fragment", fragment);
        this.pageIds = pageIds;
    }

    @Override
    public final int c() {
        return this.pageIds.length;
    }
}
