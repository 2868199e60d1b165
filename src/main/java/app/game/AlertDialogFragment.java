/*
 * Builds an alert screen whose message follows the AI level of a CDCTextProtocol view model, and
 * whose second button appears only while the host's rewarded-ad LiveData holds a value. The three
 * supplier lambdas scope the view model to the host activity, so the activity shares it and this
 * fragment does not own it. onCreate reads amount and dialogId from the arguments, and
 * onCreateView inflates the layout. onViewCreated then sets the labels, buttons and observers, and
 * findAdLoader supplies the ad source only from a live MainActivity host.
 */
package app.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.style.StyleUtils;
import com.galvaria.master.myapplication.CDCTextProtocol;
import com.galvaria.master.myapplication.MainActivity;
import com.galvaria.master.myapplication.R;

public final class AlertDialogFragment extends Fragment {
	/**
	 * Both argument keys are computed once in the static block with StyleUtils.md5Hex, so any code
	 * that fills the Bundle must use these constants and not the plain words.
	 */
	public static final String ARG_AMOUNT;
	public static final String ARG_DIALOG_ID;
	public static final String TAG;
	public int amount;
	public int dialogId;
	/**
	 * Resolved on the first getValue call; every supplier calls requireActivity, so that first
	 * access must happen while the fragment is attached.
	 */
	public final Lazy
	viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CDCTextProtocol.class),
			new ViewModelStoreSupplier(this), new ActivityViewModelSupplier(this), new ViewModelFactorySupplier(this));

	public AlertDialogFragment() {
	}

	static {
		String simpleName = Reflection.getOrCreateKotlinClass(AlertDialogFragment.class).getSimpleName();
		Intrinsics.checkNotNull(simpleName);
		TAG = simpleName;
		// Only checks that the qualified name is non-null; the value is not kept.
		Intrinsics.checkNotNull(Reflection.getOrCreateKotlinClass(AlertDialogFragment.class).getQualifiedName());
		ARG_AMOUNT = StyleUtils.md5Hex("amount");
		ARG_DIALOG_ID = StyleUtils.md5Hex("dialogId");
	}

	@Override
	public final void onCreate(Bundle bundle) {
		Bundle arguments;
		super.onCreate(bundle);
		arguments = getArguments();
		// With no arguments, amount and dialogId keep their default of zero.
		if (arguments != null) {
			this.amount = arguments.getInt(ARG_AMOUNT);
			this.dialogId = arguments.getInt(ARG_DIALOG_ID);
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "v");
		View messageView = view.findViewById(R.id.dialog1);
		TextView messageText = (TextView) messageView;
		LiveData aiLevel = ((CDCTextProtocol) this.viewModel.getValue()).getAiLevel();

		Observer aiLevelObserver = new LabelObserver(0, messageText, this);

		// Bound to the view lifecycle owner, so the observer stops when the view is destroyed even
		// if the fragment itself stays.
		aiLevel.observe(getViewLifecycleOwner(), aiLevelObserver);
		View secondLineView = view.findViewById(R.id.dialog2);
		TextView secondLine = (TextView) secondLineView;
		secondLine.setVisibility(View.GONE);
		TextView statusText = view.findViewById(R.id.dialog3);
		// The start state assumes no ad; RewardAdObserver rewrites this text, the yes label and
		// the no button's visibility once rewardedAd emits.
		statusText.setText(getString(R.string.noRewardAd));
		View ynOption1 = view.findViewById(R.id.ynOption1);
		Button yes = (Button) ynOption1;
		yes.setText(getString(R.string.dialog_ok_I_get_it));
		ClickListener clickListener = new ClickListener(this);
		yes.setOnClickListener(clickListener);
		Button no = view.findViewById(R.id.ynOption2);
		// stays hidden until a rewarded ad shows up
		no.setVisibility(View.INVISIBLE);
		DialogClickListener dialogClickListener = new DialogClickListener(0, this);
		no.setOnClickListener(dialogClickListener);
		// With no live MainActivity host or no rewardedAd LiveData, the dialog stays in its no-ad
		// state.
		AdLoader adLoader = findAdLoader();
		if (adLoader != null) {
			LiveData rewardedAd = adLoader.rewardedAd;
			if (rewardedAd != null) {
				rewardedAd.observe(getViewLifecycleOwner(), new RewardAdObserver(statusText, this, yes, no));
			}
		}
	}

	/**
	 * Returns adLoader only for a MainActivity host that is neither finishing nor destroyed;
	 * otherwise returns null.
	 */
	public final AdLoader findAdLoader() {
		FragmentActivity host;
		MainActivity activity;
		Boolean isClosing;
		host = getActivity();
		if (host instanceof MainActivity) {
			activity = (MainActivity) host;
		} else {
			activity = null;
		}
		// isClosing is true when the host is finishing or already destroyed, and such a host is
		// dropped, so null is returned.
		if (activity != null) {
			if (activity.isFinishing()) {
				isClosing = Boolean.valueOf(true);
			} else {
				isClosing = Boolean.valueOf(activity.isDestroyed());
			}
			if (isClosing.booleanValue()) {
				activity = null;
			}
			if (activity != null) {
				return activity.adLoader;
			}
		}
		return null;
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return layoutInflater.inflate(R.layout.fragment_alert, viewGroup, false);
	}
}
