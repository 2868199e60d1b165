/*
 * Shows a score chart for the game held in a CDCTextProtocol view model, which is resolved lazily
 * from the host activity's store and creation extras. onCreateView inflates the layout.
 * onViewCreated configures the line chart with a fixed vertical range and hands it to a
 * ScoreChartObserver, which follows the protocol's sides for as long as the view lifecycle lasts.
 * On Android Q and later, when the host is MainActivity, layout listeners are added to the
 * activity's content view both when the view is created and when it is destroyed.
 */
package app.game;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.github.mikephil.charting.charts.LineChart;
import com.galvaria.master.myapplication.CDCTextProtocol;
import com.galvaria.master.myapplication.MainActivity;
import com.galvaria.master.myapplication.R;

import actions.ClickAction;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import observers.ScoreChartObserver;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AnalysisFragment extends Fragment {
    public static final String TAG = Reflection.getOrCreateKotlinClass(AnalysisFragment.class).getSimpleName();
    /**
     * The store and extras come from the activity, so the view model lives in the activity's store
     * rather than this fragment's. Nothing is created until the first getValue.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CDCTextProtocol.class), new ViewModelStoreProvider(this), new ViewModelOwnerProvider(this), new ViewModelFactoryProvider(this));

    /**
     * The first call creates the view model. The providers call requireActivity, so calling this
     * before the fragment is attached throws.
     */
    public final CDCTextProtocol getProtocol() {
        return (CDCTextProtocol) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_analysis, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        MainActivity activity;
        super.onDestroyView();
        // Any host other than MainActivity, or no host at all, skips the listener.
        FragmentActivity hostActivity = getActivity();
        if (hostActivity instanceof MainActivity) {
            activity = (MainActivity) hostActivity;
        } else {
            activity = null;
        }
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            View rootView = activity.findViewById(android.R.id.content);
            Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
            // The listener goes onto the activity's content view, which outlives this fragment's
            // view.
            rootView.addOnLayoutChangeListener(new ViewLayoutListener(rootView));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        MainActivity activity;
        Intrinsics.checkNotNullParameter(view, "v");
        FragmentActivity hostActivity = getActivity();
        if (hostActivity instanceof MainActivity) {
            activity = (MainActivity) hostActivity;
        } else {
            activity = null;
        }
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            View rootView = activity.findViewById(android.R.id.content);
            Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
            // This listener receives both the activity and its content view, unlike the one added
            // in onDestroyView.
            rootView.addOnLayoutChangeListener(new WindowBoundsLayoutListener(activity, rootView));
        }
        ((ImageButton) view.findViewById(R.id.back)).setOnClickListener(new ClickAction(1, this));
        LineChart lineChart = (LineChart) view.findViewById(R.id.scoreChart);
        lineChart.getLegend().setEnabled(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        XAxis xAxis = lineChart.getXAxis();
        // A granularity of 1 keeps x labels on whole numbers, matching the integer move steps that
        // ScoreChangeListener reads back from an entry's x value.
        xAxis.setGranularity(1.0f);
        xAxis.setGranularityEnabled(true);
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        axisLeft.setCenterAxisLabels(false);
        // fixed score range slightly wider than [0, 1]
        axisLeft.setAxisMinimum(-0.0625f);
        // Setting both bounds stops the axis from rescaling to the data, so the 0 and 1 lines stay
        // in the same place for every game.
        axisLeft.setAxisMaximum(1.0625f);
        // mAxisRange is recomputed after each bound. Once both are set it equals
        // 1.0625 - (-0.0625) = 1.125.
        // Only the left axis is shown.
        lineChart.getAxisRight().setEnabled(false);
        // Tying the observer to the view lifecycle stops updates when the view is destroyed and
        // resumes them with a new chart when it is recreated.
        getProtocol().getSides().observe(getViewLifecycleOwner(), new ScoreChartObserver(this, lineChart));
    }

    static {
        // Fails class initialisation if the Kotlin class reports no simple or qualified name.
        Intrinsics.checkNotNull(TAG);
        Intrinsics.checkNotNull(Reflection.getOrCreateKotlinClass(AnalysisFragment.class).getQualifiedName());
    }
}
