/*
 * Shows up to fifteen image buttons, one for each piece choice the shared CDCTextProtocol view
 * model reports, and binds each to a CellClickListener carrying that choice's index. onCreate
 * reads the action type and data from the arguments, restores the dropped flag and fills
 * visibleChoices. onViewCreated then wires back handling and the back and drop controls, collects
 * the buttons and lays out the grid through updateFlipChoices, which relies on both earlier steps.
 * The view model is resolved through the hosting activity's store, extras and factory. Back
 * presses send button 65 to the view model before the fragment pops itself.
 */
package app.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;

import app.style.StyleUtils;

import com.galvaria.master.myapplication.CDCTextProtocol;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * A fragment representing a list of Flip choices.
 */
public final class FlipChoiceFragment extends androidx.fragment.app.Fragment {
    public static final class Constants {}

    public static final String tag;
    /**
     * The three bundle keys are built once in the static block by StyleUtils.md5Hex from fixed
     * words, so each key is the same on every run.
     */
    public static final String actionTypeKey;
    public static final String actionDataKey;
    public static final String droppedKey;
    /**
     * The fifteen button ids in grid order; onViewCreated collects the buttons in this order and
     * updateFlipChoices fills them in it.
     */
    public static final int[] flipChoiceIds;
    /**
     * Indexed by choice number: entry 0 is the dice image and entries 1 to 15 are the b01 to b15
     * images, so a choice index must stay below 16.
     */
    public static final int[] diceDrawableIds;

    /**
     * Defaults to GoToState; onCreate overwrites it only when arguments are present.
     */
    public ActionType actionType = ActionType.GoToState;
    public int actionData;
    /**
     * Indices into pieceCounts that get a button, in ascending order; collectVisibleChoices clears
     * and rebuilds it.
     */
    public final ArrayList<Integer> visibleChoices = new ArrayList<>();

    /**
     * True when the choice grid is hidden. It is saved in onSaveInstanceState and restored in
     * onCreate, so it survives recreation.
     */
    public boolean dropped;
    /**
     * ImageButtons looked up from flipChoiceIds, in the same order; null until onViewCreated, and
     * updateFlipChoices throws if it is called earlier.
     */
    public ArrayList flipChoices;
    /**
     * Column count from the flip_fragment_column_size resource, read once on first use.
     */
    public final kotlin.Lazy columnCount;
    /**
     * The CDCTextProtocol view model, resolved lazily on first use through the three supplier
     * classes below.
     */
    public final kotlin.Lazy viewModel;

    static {
        new Constants();
        String simpleName = Reflection.getOrCreateKotlinClass(FlipChoiceFragment.class).getSimpleName();
        Intrinsics.checkNotNull(simpleName);
        tag = simpleName;
        Intrinsics.checkNotNull(Reflection.getOrCreateKotlinClass(FlipChoiceFragment.class).getQualifiedName());
        actionTypeKey = StyleUtils.md5Hex("actionType");
        actionDataKey = StyleUtils.md5Hex("actionData");
        droppedKey = StyleUtils.md5Hex("dropped");
        flipChoiceIds = new int[]{com.galvaria.master.myapplication.R.id.flipChoice,
                com.galvaria.master.myapplication.R.id.flipChoice2,
                com.galvaria.master.myapplication.R.id.flipChoice3,
                com.galvaria.master.myapplication.R.id.flipChoice4,
                com.galvaria.master.myapplication.R.id.flipChoice5,
                com.galvaria.master.myapplication.R.id.flipChoice6,
                com.galvaria.master.myapplication.R.id.flipChoice7,
                com.galvaria.master.myapplication.R.id.flipChoice8,
                com.galvaria.master.myapplication.R.id.flipChoice9,
                com.galvaria.master.myapplication.R.id.flipChoice10,
                com.galvaria.master.myapplication.R.id.flipChoice11,
                com.galvaria.master.myapplication.R.id.flipChoice12,
                com.galvaria.master.myapplication.R.id.flipChoice13,
                com.galvaria.master.myapplication.R.id.flipChoice14,
                com.galvaria.master.myapplication.R.id.flipChoice15};
        diceDrawableIds = new int[]{com.galvaria.master.myapplication.R.drawable.dice,
                com.galvaria.master.myapplication.R.drawable.b01,
                com.galvaria.master.myapplication.R.drawable.b02,
                com.galvaria.master.myapplication.R.drawable.b03,
                com.galvaria.master.myapplication.R.drawable.b04,
                com.galvaria.master.myapplication.R.drawable.b05,
                com.galvaria.master.myapplication.R.drawable.b06,
                com.galvaria.master.myapplication.R.drawable.b07,
                com.galvaria.master.myapplication.R.drawable.b08,
                com.galvaria.master.myapplication.R.drawable.b09,
                com.galvaria.master.myapplication.R.drawable.b10,
                com.galvaria.master.myapplication.R.drawable.b11,
                com.galvaria.master.myapplication.R.drawable.b12,
                com.galvaria.master.myapplication.R.drawable.b13,
                com.galvaria.master.myapplication.R.drawable.b14,
                com.galvaria.master.myapplication.R.drawable.b15};
    }

    public FlipChoiceFragment() {
        super();
        // Both lazies are only set up here: columnCount needs resources and viewModel needs an
        // attached activity, so neither can be read in the constructor.
        columnCount = kotlin.LazyKt.lazy(new ColumnCountSupplier(this));
        viewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CDCTextProtocol.class), new app.game.ViewModelStoreSupplier(this), new app.game.ActivityViewModelSupplier(this), new app.game.ViewModelFactorySupplier(this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        if (args != null) {
            // The action type travels as an enum ordinal. A missing key reads as 0, the first
            // constant; an ordinal that matches no constant leaves actionType null, and the check
            // below replaces it with GoToState.
            int ordinal = args.getInt(actionTypeKey);
            ActionType[] types = ActionType.values();
            int length = types.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    actionType = null;
                    break;
                }
                ActionType type = types[index];
                if (type.ordinal() == ordinal) {
                    this.actionType = type;
                    break;
                }
                index++;
            }


            if (actionType == null) {
                actionType = ActionType.GoToState;
            }
            this.actionData = args.getInt(actionDataKey);
        }

        // The saved bundle is non-null only on recreation, so a fresh fragment starts with the
        // grid shown.
        if (bundle != null) {
            dropped = bundle.getBoolean(droppedKey, false);
        }

        // updateFlipChoices in onViewCreated reads visibleChoices, so the list must be filled here
        // first.
        collectVisibleChoices();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "v");
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "requireActivity().onBackPressedDispatcher");
        // Back is bound to BackPressedCallback and goes through handleBackPressed(true), so it
        // always sends button 65 before popping.
        OnBackPressedDispatcherKt.addCallback(dispatcher, getViewLifecycleOwner(), true, new BackPressedCallback(this));
        view.setOnClickListener(new ClickDispatcher(1, view));
        ((ImageButton) view.findViewById(com.galvaria.master.myapplication.R.id.back)).setOnClickListener(new ButtonClickListener(1, this));
        int[] ids = flipChoiceIds;
        ArrayList buttons = new ArrayList(ids.length);
        for (int id : ids) {
            buttons.add((ImageButton) view.findViewById(id));
        }
        flipChoices = buttons;
        // The platform's short animation time, handed to the drop control's listener along with
        // both background views.
        long duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        final View flipBackground = view.findViewById(com.galvaria.master.myapplication.R.id.flipBackground);
        final View toolbarBackground = view.findViewById(com.galvaria.master.myapplication.R.id.toolbarBackground);
        // A restored drop state is applied without animation: the choice background is removed and
        // the toolbar gets the default background colour.
        if (dropped) {
            flipBackground.setVisibility(View.GONE);
            toolbarBackground.setBackgroundResource(com.galvaria.master.myapplication.R.color.design_default_color_background);
        }
        ((ImageButton) view.findViewById(com.galvaria.master.myapplication.R.id.dropControl)).setOnClickListener(new FlipCardClickListener(this, flipBackground, toolbarBackground, duration));
        // This runs after flipChoices is assigned above, because it reads that list.
        updateFlipChoices();
    }

    // Pops this fragment, first sending button 65 when asked to
    public final void handleBackPressed(boolean cancelSelection) {
        // The press reaches the view model before popBackStack; callers that pass false pop
        // without any press.
        if (cancelSelection) {
            ((CDCTextProtocol) viewModel.getValue()).pressButton(65);
        }
        getParentFragmentManager().popBackStack();
    }

    /**
     * Rebuilds visibleChoices from pieceCounts: index 0 is always kept, index 8 never, and any
     * other index only when its count is non-zero. Example: a count of 2 at index 1, 1 at index 8,
     * 3 at index 9 and zeros elsewhere gives [0, 1, 9].
     */
    public final void collectVisibleChoices() {
        visibleChoices.clear();
        int[] pieceCounts = ((CDCTextProtocol) viewModel.getValue()).pieceCounts();
        Intrinsics.checkNotNullParameter(pieceCounts, "<this>");
        Iterator it = kotlin.jvm.internal.ArrayIteratorsKt.iterator(pieceCounts);
        int index = 0;
        while (it.hasNext()) {
            int nextIndex = index + 1;
            // An array index never exceeds Integer.MAX_VALUE - 1, so this overflow check cannot
            // fire here.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            kotlin.collections.IndexedValue indexedCount = new kotlin.collections.IndexedValue(index, it.next());
            int choice = indexedCount.getIndex();
            if (choice == 0 || (choice != 8 && ((Number) indexedCount.getValue()).intValue() != 0)) {
                visibleChoices.add(Integer.valueOf(indexedCount.getIndex()));
            }
            index = nextIndex;
        }
    }

    /**
     * Assigns visible choices to buttons in order, pads the last row with fillers, then sets the
     * rest GONE. The break stops the loop if there are more choices than buttons.
     */
    public final void updateFlipChoices() {
        ArrayList buttons = flipChoices;
        if (buttons == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flipChoices");
            throw null;
        }
        Iterator buttonIt = buttons.iterator();
        Iterator choiceIt = visibleChoices.iterator();
        while (choiceIt.hasNext()) {
            int choice = ((Number) choiceIt.next()).intValue();
            if (!buttonIt.hasNext()) {
                break;
            }
            ImageButton imageButton = (ImageButton) buttonIt.next();
            // When dropped, even the filled slots are GONE rather than VISIBLE.
            imageButton.setVisibility(!dropped ? View.VISIBLE : View.GONE);
            imageButton.setClickable(true);
            imageButton.setImageResource(diceDrawableIds[choice]);
            // Each listener captures the choice index, not the button position, so a button acts
            // on whichever piece it currently shows.
            imageButton.setOnClickListener(new CellClickListener(this, choice));
        }

        // Fillers are INVISIBLE, so they keep their grid space and are not clickable. None are
        // needed when the choices fill whole rows.
        int fillerCount = visibleChoices.size() % ((Number) columnCount.getValue()).intValue() != 0 ? ((Number) columnCount.getValue()).intValue() - (visibleChoices.size() % ((Number) columnCount.getValue()).intValue()) : 0;
        for (int i = 0; i < fillerCount; i++) {
            if (buttonIt.hasNext()) {
                ImageButton filler = (ImageButton) buttonIt.next();
                filler.setVisibility(View.INVISIBLE);
                filler.setClickable(false);
            }
        }

        // Continuing the example: 15 - 5 = 10 unused buttons, of which 3 are fillers, so the loop
        // sets the remaining 7 GONE.
        int unusedCount = flipChoiceIds.length - visibleChoices.size();
        for (int i = 0; i < unusedCount - fillerCount; i++) {
            if (buttonIt.hasNext()) {
                ((ImageButton) buttonIt.next()).setVisibility(View.GONE);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return layoutInflater.inflate(com.galvaria.master.myapplication.R.layout.flip_choice_fragment, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        // Only dropped is saved here; actionType and actionData are read again from the arguments,
        // which the fragment framework retains across recreation.
        bundle.putBoolean(droppedKey, dropped);
    }

    /**
     * The three suppliers feed createViewModelLazy with the store, the creation extras and the
     * factory, each taken from the hosting activity.
     */
    public static final class ViewModelStoreSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final androidx.fragment.app.Fragment fragment;

        public ViewModelStoreSupplier(androidx.fragment.app.Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // requireActivity throws when the fragment is not attached, so the view model must not
            // be read before attachment.
            androidx.lifecycle.ViewModelStore store = fragment.requireActivity().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
            return store;
        }
    }

    public static final class ActivityViewModelSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final androidx.fragment.app.Fragment fragment;

        public ActivityViewModelSupplier(androidx.fragment.app.Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }

    public static final class ViewModelFactorySupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final androidx.fragment.app.Fragment fragment;

        public ViewModelFactorySupplier(androidx.fragment.app.Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            androidx.lifecycle.ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
            return factory;
        }
    }
}

/**
 * Evaluated on the first access of columnCount; it reads the fragment's resources, so the fragment
 * must be attached by then.
 */
final class ColumnCountSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final FlipChoiceFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Integer.valueOf(this.fragment.getResources().getInteger(com.galvaria.master.myapplication.R.integer.flip_fragment_column_size));
    }

ColumnCountSupplier(app.game.FlipChoiceFragment flipChoiceFragment) {
        super(0);
        this.fragment = flipChoiceFragment;
    }
}

/**
 * Registered with the view lifecycle owner, so the callback is removed when the view is destroyed;
 * each back press pops with button 65 through handleBackPressed(true).
 */
final class BackPressedCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final app.game.FlipChoiceFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((androidx.activity.OnBackPressedCallback) obj, "$this$addCallback");
        fragment.handleBackPressed(true);
        return kotlin.Unit.INSTANCE;
    }

BackPressedCallback(app.game.FlipChoiceFragment flipChoiceFragment) {
        super(1);
        this.fragment = flipChoiceFragment;
    }
}
