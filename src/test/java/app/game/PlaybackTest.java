package app.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvaria.master.myapplication.CDCTextProtocol;
import com.galvaria.master.myapplication.MainActivity;
import com.galvaria.master.myapplication.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The past games list and the score chart, driven through MainActivity: games are played by tapping
 * face-down squares against the AI and resigned from the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private MainActivity activity;
    private CDCTextProtocol protocol;
    // per finished game: the moves, the board's pictures, whether the AI moved first
    private final List<int[]> moves = new ArrayList<>();
    private final List<int[]> boards = new ArrayList<>();
    private final List<Boolean> aiFirst = new ArrayList<>();
    // the board's pictures after each step of the last game
    private final Map<Integer, int[]> boardAtStep = new HashMap<>();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        protocol = activity.getProtocol();
        waitUntil(() -> protocol.isBusy.getValue() == Boolean.FALSE);
    }

    private void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            SystemClock.sleep(5);
        }
    }

    private int[] boardPictures() {
        int[] pictures = new int[32];
        for (int s = 0; s < 32; s++) {
            ImageButton button = activity.findViewById(MainActivity.gridButtonIds[s]);
            pictures[s] = shadowOf(button.getDrawable()).getCreatedFromResId();
        }
        return pictures;
    }

    private void menu(int id) {
        activity.releaseActionLock();
        shadowOf(activity).clickMenuItem(id);
    }

    /** Restarts, flips face-down squares (the AI answers each) and resigns. */
    private void playAndResign(int flips) {
        Object saved = protocol.finishedGame.getValue();
        menu(R.id.action_restart);
        waitUntil(() -> protocol.isPlayable.getValue() == Boolean.TRUE);
        boolean first = protocol.history().moves.length == 1;
        boardAtStep.clear();
        boardAtStep.put(protocol.step(), boardPictures());
        for (int i = 0; i < flips && !protocol.isGameOver(); i++) {
            int square = 0;
            while (protocol.board[square] != 8)
                square++;
            int before = protocol.step();
            activity.findViewById(MainActivity.gridButtonIds[square]).performClick();
            waitUntil(() -> protocol.isGameOver() || protocol.step() >= before + 2 && protocol.isPlayable.getValue() == Boolean.TRUE);
            boardAtStep.put(protocol.step(), boardPictures());
        }
        if (!protocol.isGameOver())
            menu(R.id.action_resign);
        waitUntil(() -> protocol.isReviewable.getValue() == Boolean.TRUE && protocol.finishedGame.getValue() != saved);
        moves.add(protocol.history().moves.clone());
        boards.add(boardPictures());
        aiFirst.add(first);
    }

    private RecyclerView openList() {
        menu(R.id.action_playback);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> {
            RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
            return last != null && ((TextView) last.itemView.findViewById(R.id.endTimeText)).length() > 0;
        });
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void threeFinishedGamesAreListedNewestFirst() {
        for (int i = 0; i < 3; i++)
            playAndResign(1);
        RecyclerView list = openList();
        assertEquals(3, list.getAdapter().getItemCount());
        String human = protocol.playerNames.getValue()[0];
        String ai = activity.getResources().getStringArray(R.array.pref_CPU_strength_options_human)[0];
        for (int row = 0; row < 3; row++) {
            int game = 2 - row;
            boolean first = aiFirst.get(game);
            assertEquals(String.valueOf(game), text(list, row, R.id.gameIDtext));
            assertEquals(first ? ai : human, text(list, row, R.id.player1Text));
            assertEquals(first ? human : ai, text(list, row, R.id.player2Text));
            assertEquals("Repetition draws", text(list, row, R.id.repRuleText));
            assertEquals("Psychic off", text(list, row, R.id.isPsychicText));
            assertEquals(first ? "Second player resigned" : "First player resigned", text(list, row, R.id.gameProgressText));
            assertEquals("Not analysed", text(list, row, R.id.analysisState));
        }
    }

    @Test
    public void tappingARowLoadsThatGameForReview() {
        for (int i = 0; i < 3; i++)
            playAndResign(i + 1);
        RecyclerView list = openList();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitUntil(() -> protocol.gameId == 0);
        assertArrayEquals(moves.get(0), protocol.history().moves);
        assertTrue(protocol.isReviewable.getValue());
        assertArrayEquals(boards.get(0), boardPictures());
    }

    @Test
    public void theChartShowsTheScoresAndPickingAPointGoesToThatStep() {
        playAndResign(3);
        menu(R.id.action_analysis);
        LineChart chart = activity.findViewById(R.id.scoreChart);
        float[] scores = protocol.history().scores;
        ILineDataSet set = chart.getLineData().getDataSetByIndex(0);
        assertEquals(scores.length, set.getEntryCount());
        for (int i = 0; i < scores.length; i++)
            assertEquals(scores[i], set.getEntryForIndex(i).getY(), 0f);

        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int step = boardAtStep.keySet().stream().filter(s -> s > 0 && s < protocol.step()).findFirst().get();
        Entry firstEntry = set.getEntryForIndex(0), lastEntry = set.getEntryForIndex(set.getEntryCount() - 1);
        float x = chart.getWidth() * (step - firstEntry.getX()) / (lastEntry.getX() - firstEntry.getX());
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(step, protocol.step());
        assertArrayEquals(boardAtStep.get(step), boardPictures());
    }
}
