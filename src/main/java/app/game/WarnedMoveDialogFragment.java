/*
 * Confirmation dialog for a move that would end the game. MainActivity shows it whenever the
 * shared pendingAction becomes non-null. onCreate unpacks that pair into the action, reason and
 * value fields. onViewCreated picks the headline by action and the ending message by reason and
 * winning sides. The buttons and the back key lead to confirm, which always clears pendingAction
 * and the busy flag and closes the dialog, and dispatches the move only when confirming.
 */
package app.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.galvaria.master.myapplication.CDCTextProtocol;
import com.galvaria.master.myapplication.R;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Asks the user to confirm a pending action held in the shared CDCTextProtocol view model.
 */
public final class WarnedMoveDialogFragment extends Fragment {
    /**
     * This is the tag MainActivity shows the dialog under, so a repeated pendingAction update
     * reuses the open dialog instead of stacking another.
     */
    public static final String className;

    public ActionType warnedAction = ActionType.GoToState;
    /**
     * These are defaults only; unpacking the pending action below overwrites them.
     */
    public int actionValue = 64;
    /**
     * This is 0 until onCreate fills it from the high bits of the packed value.
     */
    public int reasonCode;
    /**
     * The store, owner and factory all come from the activity, so this fragment shares its view
     * model with the activity and its other fragments.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CDCTextProtocol.class),
            new ActivityViewModelStoreProvider(this),
            new ActivityViewModelOwnerProvider(this),
            new ViewModelFactoryProvider(this));

    static {
        // checkNotNull throws during class initialization if no class name is available.
        String name = Reflection.getOrCreateKotlinClass(WarnedMoveDialogFragment.class).getSimpleName();
        Intrinsics.checkNotNull(name);
        className = name;
        // As in MessageDialogFragment, the qualified name is only checked, not stored.
        Intrinsics.checkNotNull(Reflection.getOrCreateKotlinClass(WarnedMoveDialogFragment.class).getQualifiedName());
    }

    /**
     * Runs the view-model updates and then always pops the parent back stack. The true path
     * confirms and the false path cancels.
     */
    public final void confirm(boolean shouldPlay) {
        // Only the WarnPlay state dispatches Play. Every other state, including the GoToState
        // default, dispatches PlayAndGenerate. Both branches do the same pendingAction and
        // setBusy(false) steps; only the confirming branch also dispatches.
        if (shouldPlay) {
            // Confirming an action (e.g., "Play")
            CDCTextProtocol viewModel = getViewModel();

            // Determine the action to dispatch based on the warned action
            ActionType actionToPerform = (this.warnedAction == ActionType.WarnPlay)
                    ? ActionType.Play
                    : ActionType.PlayAndGenerate;

            // pendingAction is cleared before performAction runs, so any pendingAction that
            // performAction sets itself is kept rather than erased.
            viewModel.getPendingAction().setValue(null);
            viewModel.setBusy(false);
            viewModel.performAction(actionToPerform, this.actionValue);
        } else {
            CDCTextProtocol viewModel = getViewModel();
            viewModel.getPendingAction().setValue(null);
            viewModel.setBusy(false);
        }

        // This pops the topmost back stack entry, which is this dialog because MainActivity added
        // it with addToBackStack.
        getParentFragmentManager().popBackStack();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Retrieve the stored pending action
        Object pendingAction = getViewModel().getPendingAction().getValue();
        // A pending action must already be set when this fragment is created, or checkNotNull
        // throws.
        Intrinsics.checkNotNull(pendingAction);

        // The cast needs a kotlin.Pair holding an ActionType first and a Number second; anything
        // else throws ClassCastException.
        Pair actionAndValue = (Pair) pendingAction;
        // One int holds two fields: bits 10 and up are the reason code and the low 10 bits are the
        // action value, from 0 to 1023. For example, 3136 = 3*1024 + 64 gives reason 3 and value
        // 64.
        this.reasonCode = ((Number) actionAndValue.getSecond()).intValue() >> 10;
        // warnedAction is read after reasonCode, but the two fields are independent, so the order
        // of these assignments does not matter.
        this.warnedAction = (ActionType) actionAndValue.getFirst();
        this.actionValue = ((Number) actionAndValue.getSecond()).intValue() & 0x3FF;
    }

    /**
     * The Lazy creates or fetches the view model on the first call and returns that same instance
     * afterwards.
     */
    public final CDCTextProtocol getViewModel() {
        return (CDCTextProtocol) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_alert, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "v");

        // The back callback below is tied to the view lifecycle owner, so it is removed when this
        // view is destroyed, and back presses then go to whatever lies below.
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "requireActivity().onBackPressedDispatcher");

        // A back press counts as cancelling, the same as confirm(false).
        final class BackPressedHandler extends Lambda implements Function1 {
            public BackPressedHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object callback) {
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) callback, "$this$addCallback");
                WarnedMoveDialogFragment.this.confirm(false);
                return Unit.INSTANCE;
            }
        }

        // Handle the back button press
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, getViewLifecycleOwner(), true, new BackPressedHandler());

        // dialog1, dialog2 and both option buttons come from fragment_alert, the same layout
        // MessageDialogFragment uses. dialog3 is left as the layout has it.
        TextView alertMessagePrimary = view.findViewById(R.id.dialog1);
        // WarnPlay shows the one-line alert_end text. Every other state shows the two-line
        // alert_end3 text.
        if (this.warnedAction == ActionType.WarnPlay) {
            alertMessagePrimary.setText(getString(R.string.alert_end));
            alertMessagePrimary.setMaxLines(1);
        } else {
            alertMessagePrimary.setText(getString(R.string.alert_end3));
            alertMessagePrimary.setMaxLines(2);
        }

        TextView alertMessageSecondary = view.findViewById(R.id.dialog2);
        int reasonCode = this.reasonCode;
        // The sides value is read once here, so a later change to sides does not update a message
        // that is already shown.
        Object sides = getViewModel().getSides().getValue();
        // winSides must be set and hold at least two entries, because indexes 0 and 1 are read
        // below.
        Intrinsics.checkNotNull(sides);
        // The cast needs an int array; only its first two entries are compared with the reason
        // code.
        int[] winSides = (int[]) sides;

        // Determine the game outcome message based on the reason code
        GameOutcome gameOutcome;
        // Reason 2 is a long draw and 3 is a repetition draw. For 4 and 5, the reason minus 4 is
        // compared with winSides[0]; for example, reason 5 with winSides[0] == 1 gives
        // FIR_LOSE_CHASE. Any other reason is matched against winSides[0], then winSides[1], and
        // ONGOING is used if neither matches.
        if (reasonCode == 2) {
            gameOutcome = GameOutcome.DRAW_LONG;
        } else if (reasonCode == 3) {
            gameOutcome = GameOutcome.DRAW_REPETITION;
        } else if (reasonCode == 4 || reasonCode == 5) {
            // For example, reason 4 with winSides[0] == 0 gives FIR_LOSE_CHASE, and reason 4 with
            // winSides[0] == 1 gives SEC_LOSE_CHASE.
            gameOutcome = (winSides[0] == reasonCode - 4) ? GameOutcome.FIR_LOSE_CHASE : GameOutcome.SEC_LOSE_CHASE;
        } else {
            // Reasons 2 to 5 are handled above, so a winSides entry in that range never matches
            // here. For example, with winSides {0, 1}, reason 0 gives FIR_WIN_NORMAL, reason 1
            // gives SEC_WIN_NORMAL, and reason 6 gives ONGOING.
            gameOutcome = (reasonCode == winSides[0]) ? GameOutcome.FIR_WIN_NORMAL :
                    (reasonCode == winSides[1]) ? GameOutcome.SEC_WIN_NORMAL : GameOutcome.ONGOING;
        }

        boolean isAgainstAi = getViewModel().isAgainstAi();
        // Row 0 is used in a game against the AI and row 1 otherwise. Columns are indexed
        // by GameOutcome ordinal, so each row needs an entry for every constant.
        int textResId = GameOutcome.endingMessages[isAgainstAi ? 0 : 1][gameOutcome.ordinal()];
        // getString throws if the table holds an id that is not a string resource.
        alertMessageSecondary.setText(getString(textResId));
        Button option1Button = view.findViewById(R.id.ynOption1);
        option1Button.setOnClickListener(new ClickDispatcher(0, this));
        Button option2Button = view.findViewById(R.id.ynOption2);
        // ButtonClickListener with action 0 calls confirm(true).
        option2Button.setOnClickListener(new ButtonClickListener(0, this));
    }
}
