/*
 * Preferences edit that saves the theme choice, a ComposableSlot, under themeMode as its enum
 * constant name. create pairs a new instance carrying the same value with the MutablePreferences,
 * and invoke runs that body straight away and returns Unit, because it never suspends.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import launcher.model.ComposableSlot;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetThemeMode extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object preferences;
    public final ComposableSlot mode;

    public SetThemeMode(ComposableSlot themeMode, Continuation continuation) {
        super(2, continuation);
        this.mode = themeMode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetThemeMode setThemeMode = new SetThemeMode(this.mode, continuation);
        setThemeMode.preferences = obj;
        return setThemeMode;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetThemeMode setThemeMode = (SetThemeMode) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setThemeMode.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = PreferenceKeys.themeMode;
        // The constant's name() is stored, so renaming a ComposableSlot constant changes what this
        // key holds.
        mutablePreferences.set(PreferenceKeys.themeMode, this.mode.name());
        return Unit.INSTANCE;
    }
}
