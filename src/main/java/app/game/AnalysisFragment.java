package app.game;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.n0_2;

import com.github.mikephil.charting.charts.LineChart;
import com.galvaria.master.myapplication.CDCTextProtocol;
import com.galvaria.master.myapplication.MainActivity;
import com.galvaria.master.myapplication.R;

import app.style.o0_2;

import actions.ClickAction;

import e.h_2;

import m2.a_2;

import observers.ScoreChartObserver;

import x8.j_2;
import x8.q_2;

/**
 * Shows a score chart driven by the CDCTextProtocol view model scoped to the host activity.
 */
public final class AnalysisFragment extends Fragment {
    public static final String TAG = q_2.a(AnalysisFragment.class).b();
    /**
     * Store, owner and factory all come from requireActivity(), so this view model is shared with
     * other fragments of the same activity.
     */
    public final n0_2 viewModel = o0_2.a(this, q_2.a(CDCTextProtocol.class), new ViewModelStoreProvider(this), new ViewModelOwnerProvider(this), new ViewModelFactoryProvider(this));

    public final CDCTextProtocol getProtocol() {
        return (CDCTextProtocol) this.viewModel.a();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        j_2.e("inflater", layoutInflater);
        return layoutInflater.inflate(R.layout.fragment_analysis, viewGroup, false);
    }

    @Override
    public final void G() {
        h_2 activity;
        this.U = true;
        // Adds a layout listener on the activity root view, under the same MainActivity and API 29
        // conditions as onViewCreated.
        FragmentActivity hostActivity = h();
        if (hostActivity instanceof MainActivity) {
            activity = (MainActivity) hostActivity;
        } else {
            activity = null;
        }
        if (activity != null && Build.VERSION.SDK_INT >= 29) {
            View findViewById = activity.findViewById(16908290);
            j_2.d("rootView", findViewById);
            findViewById.addOnLayoutChangeListener(new ViewLayoutListener(findViewById));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        MainActivity activity;
        j_2.e("v", view);
        FragmentActivity hostActivity = h();
        if (hostActivity instanceof MainActivity) {
            activity = (MainActivity) hostActivity;
        } else {
            activity = null;
        }
        // Listeners are added only on API 29 and above, and only when the host is a MainActivity.
        if (activity != null && Build.VERSION.SDK_INT >= 29) {
            View findViewById = activity.findViewById(16908290);
            j_2.d("rootView", findViewById);
            findViewById.addOnLayoutChangeListener(new WindowBoundsLayoutListener(activity, findViewById));
        }
        ((ImageButton) view.findViewById(R.id.back)).setOnClickListener(new ClickAction(1, this));
        LineChart lineChart = (LineChart) view.findViewById(R.id.scoreChart);
        lineChart.getLegend().a = false;
        lineChart.getDescription().a = false;
        lineChart.setDoubleTapToZoomEnabled(false);
        a_2 xAxis = lineChart.getXAxis();
        xAxis.o = 1.0f;
        xAxis.p = true;
        a_2 axisLeft = lineChart.getAxisLeft();
        axisLeft.s = false;
        axisLeft.r = true;
        axisLeft.q = false;
        // fixed score range slightly wider than [0, 1]
        axisLeft.x = true;
        axisLeft.A = -0.0625f;
        axisLeft.B = Math.abs(axisLeft.z - -0.0625f);
        axisLeft.y = true;
        axisLeft.z = 1.0625f;
        // B is recomputed after each bound. Once both are set it equals 1.0625 - (-0.0625) =
        // 1.125.
        axisLeft.B = Math.abs(1.0625f - axisLeft.A);
        // Only the left axis is shown.
        lineChart.getAxisRight().a = false;
        // Registered after every chart setting above, so the observer starts from a fully
        // configured chart.
        getProtocol().winSides.e(t(), new ScoreChartObserver(this, lineChart));
    }

    static {
        j_2.b(TAG);
        j_2.b(q_2.a(AnalysisFragment.class).c());
    }
}
