/*
 * Preferences edit that saves an ArcHandednessType under arcHandedness as the constant's name.
 * create makes a copy holding the same handedness and bound to the MutablePreferences, and invoke
 * runs that copy's body immediately and returns Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetArcHandedness extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object preferences;
    public final launcher.model.ArcHandednessType handedness;

    public SetArcHandedness(launcher.model.ArcHandednessType arcHandednessType, Continuation continuation) {
        super(2, continuation);
        this.handedness = arcHandednessType;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetArcHandedness setArcHandedness = new SetArcHandedness(this.handedness, continuation);
        setArcHandedness.preferences = obj;
        return setArcHandedness;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetArcHandedness setArcHandedness = (SetArcHandedness) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setArcHandedness.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.arcHandedness, this.handedness.name());
        return Unit.INSTANCE;
    }
}
