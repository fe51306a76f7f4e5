package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import functions.ComposableContent;
import support.FloatUtils;
import runtime.Unit;
import coroutines.Continuation;
import continuations.ContinuationImpl2;

/**
 * Edit block that stores how apps are displayed, as an AppDisplayModeType name.
 */
public final class SetAppDisplayMode extends ContinuationImpl2 implements ComposableContent {

    public Object preferences;
    public final launcher.model.AppDisplayModeType mode;

    public SetAppDisplayMode(launcher.model.AppDisplayModeType appDisplayModeType, Continuation continuation) {
        super(2, continuation);
        this.mode = appDisplayModeType;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetAppDisplayMode setAppDisplayMode = new SetAppDisplayMode(this.mode, continuation);
        setAppDisplayMode.preferences = obj;
        return setAppDisplayMode;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Binds the given preferences to a new instance and runs the body at once. The caller
        // always gets Unit.
        SetAppDisplayMode setAppDisplayMode = (SetAppDisplayMode) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setAppDisplayMode.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FloatUtils.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(PreferenceKeys.appDisplayMode, this.mode.name());
        return Unit.INSTANCE;
    }
}
