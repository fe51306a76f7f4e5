/*
 * Preferences edit that stores the wallpaper blur radius after limiting it to a fixed range.
 * create binds a copy holding the requested radius to the MutablePreferences, and invoke runs its
 * body at once, returning Unit.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import androidx.core.math.MathUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SetWallpaperBlurRadius extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object preferences;
    public final int radius;

    public SetWallpaperBlurRadius(int radius, Continuation continuation) {
        super(2, continuation);
        this.radius = radius;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetWallpaperBlurRadius setWallpaperBlurRadius = new SetWallpaperBlurRadius(this.radius, continuation);
        setWallpaperBlurRadius.preferences = obj;
        return setWallpaperBlurRadius;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetWallpaperBlurRadius setWallpaperBlurRadius = (SetWallpaperBlurRadius) create((MutablePreferences) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setWallpaperBlurRadius.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = PreferenceKeys.themeMode;
        Preferences.Key intKey = PreferenceKeys.wallpaperBlurRadius;
        // MathUtils.clamp bounds the value to 0..30. For example, 45 stores 30, -5 stores 0, and
        // 12 stores 12 unchanged.
        mutablePreferences.set(PreferenceKeys.wallpaperBlurRadius, Integer.valueOf(MathUtils.clamp(this.radius, 0, 30)));
        return Unit.INSTANCE;
    }
}
