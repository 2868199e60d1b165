/*
 * Runs a paged introduction. A ViewPager2 shows six layouts through a StateFragmentAdapter, and a
 * seek bar both mirrors and drives the current page. One button advances a page, or on the last
 * page installs a ConfirmDismissListener. The page callback and the seek bar listener set each
 * other only when the value differs, which stops them from triggering each other without end. The
 * views holder is built in onViewCreated and cleared in onDestroyView, after the callback is
 * unregistered and the adapter detached. onResume releases MainActivity's action lock when that is
 * the host.
 */
package app.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.galvaria.master.myapplication.MainActivity;
import com.galvaria.master.myapplication.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class IntroFragment extends Fragment {
    public static final String TAG = Reflection.getOrCreateKotlinClass(IntroFragment.class).getSimpleName();
    public IntroViews views;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "v");
        IntroViews introViews = new IntroViews(view, new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                // views is null before onViewCreated assigns it and after onDestroyView clears it. The
                // callback then does nothing.
                IntroViews views = IntroFragment.this.views;
                if (views != null) {
                    IntroFragment introFragment = IntroFragment.this;
                    // the last page finishes the intro instead of moving on
                    if (position < views.pageSeekBar.getMax()) {
                        // A new listener is installed on each selection so that it captures the
                        // current position. A click on page 2 moves to page 3.
                        views.okButton.setOnClickListener(new NextPageClickListener(views, position));
                        views.okButton.setText(introFragment.getString(R.string.dialog_next));
                    } else {
                        views.okButton.setOnClickListener(new ConfirmDismissListener(introFragment));
                        views.okButton.setText(introFragment.getString(R.string.dialog_ok_I_get_it));
                    }
                    // setProgress calls IntroSeekBarListener, which sees the pager already on this
                    // position and does not set it again.
                    if (views.pageSeekBar.getProgress() != position) {
                        views.pageSeekBar.setProgress(position);
                    }
                }
            }
        });
        // The array order is the page order, so a layout's index here is its position in the pager
        // and on the seek bar.
        StateFragmentAdapter stateFragmentAdapter = new StateFragmentAdapter(new int[]{R.layout.intro_actionbar, R.layout.intro_rule, R.layout.intro_capture_rule, R.layout.intro_capture_graph, R.layout.intro_end_conditions, R.layout.intro_end_conditions_2}, this);
        introViews.pager.setAdapter(stateFragmentAdapter);
        introViews.pager.registerOnPageChangeCallback(introViews.pageChangeCallback);
        // Six pages give a max of 5, so progress values 0 to 5 map one to one onto pages.
        introViews.pageSeekBar.setMax(stateFragmentAdapter.pageIds.length - 1);
        introViews.pageSeekBar.setOnSeekBarChangeListener(new IntroSeekBarListener(introViews));
        // The holder is stored only after the pager and seek bar are wired up.
        this.views = introViews;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_intro, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        IntroViews introViews = this.views;
        if (introViews != null) {
            ViewPager2 viewPager2 = introViews.pager;
            ViewPager2.OnPageChangeCallback callback = introViews.pageChangeCallback;
            // Unregistering the callback and detaching the adapter stops the pager from calling
            // into this fragment after its view is gone.
            viewPager2.unregisterOnPageChangeCallback(callback);
            viewPager2.setAdapter(null);
        }
        // Clearing the holder makes any late page callback a no-op, as its null check shows.
        this.views = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        FragmentActivity hostActivity = getActivity();
        MainActivity mainActivity = null;
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity;
        }
        if (mainActivity != null) {
            // The lock is released before super.onResume, and only when the host is MainActivity.
            mainActivity.releaseActionLock();
        }
        super.onResume();
    }

    static {
        // Fails class initialisation if the Kotlin class reports no simple or qualified name.
        Intrinsics.checkNotNull(TAG);
        Intrinsics.checkNotNull(Reflection.getOrCreateKotlinClass(IntroFragment.class).getQualifiedName());
    }
}
