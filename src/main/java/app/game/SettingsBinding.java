/*
 * Serves two roles through three untyped fields whose meaning depends on the callback. As a
 * preference change listener, they hold a SettingsFragment and two string arrays, and an accepted
 * value launches a SettingsFragmentJob. As a LiveData observer, they hold a MediatorLiveData, a
 * two-argument function and a CDCTextProtocol, and each emission sets the data to the function's
 * result. An instance must only be used in the role its constructor arguments match, or the casts
 * throw.
 */
package app.game;

import androidx.preference.Preference;

import androidx.lifecycle.LifecycleOwnerKt;

import com.galvaria.master.myapplication.CDCTextProtocol;

import java.io.Serializable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SettingsBinding implements androidx.lifecycle.Observer, Preference.OnPreferenceChangeListener {
    public final Object aiHumanDescriptions;
    public final Object aiHumanStrings;
    public final Object fragment;

    public SettingsBinding(Object fragment, Serializable aiHumanStrings, Object aiHumanDescriptions) {
        this.fragment = fragment;
        this.aiHumanStrings = aiHumanStrings;
        this.aiHumanDescriptions = aiHumanDescriptions;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
        String[] aiHumanStrings = (String[]) this.aiHumanStrings;
        String[] aiHumanDescriptions = (String[]) this.aiHumanDescriptions;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        Intrinsics.checkNotNullParameter(aiHumanStrings, "$aiHumanStrings");
        Intrinsics.checkNotNullParameter(aiHumanDescriptions, "$aiHumanDescriptions");
        Intrinsics.checkNotNullParameter(preference, "preference");
        boolean accepted = false;
        // Only String values that player2ChangeListener also accepts start the background job. Any other
        // value makes this return false and launches nothing.
        if ((newValue instanceof String) && settingsFragment.player2ChangeListener.onPreferenceChange(preference, newValue)) {
            // The job gets the new value and both arrays and is cancelled together with the
            // fragment's lifecycle scope.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsFragmentJob(settingsFragment, newValue, aiHumanStrings, aiHumanDescriptions));
            accepted = true;
        }
        return accepted;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MediatorLiveData) this.fragment;
        Function2 action = (Function2) this.aiHumanStrings;
        CDCTextProtocol protocol = (CDCTextProtocol) this.aiHumanDescriptions;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(action, "$action");
        Intrinsics.checkNotNullParameter(protocol, "this$0");
        // step() is read at each emission, so the function gets the current step value together
        // with the incoming Boolean; a null Boolean fails the check that follows.
        Integer moveCount = protocol.step();
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        data.setValue(action.invoke(moveCount, bool));
    }
}
