/*
 * Re-runs ArcAppWheel with the fifteen values captured at construction when Compose restarts its
 * scope, passing through only the composer from the call; changedArg is ignored. Both flag words
 * go through updateChangedFlags, but only the first has 1 OR-ed in to force the restarted call.
 */
package app.clockwidget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;

import launcher.model.AppDisplayModeType;
import launcher.model.ArcHandednessType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsRowForwarder implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final boolean expanded;
    /**
     * Changed bits for the first group of ArcAppWheel parameters; on restart 1 is OR-ed in to
     * force the call.
     */
    public final int flagsA;
    /**
     * Passed through updateChangedFlags without setting bit 0, unlike flagsA.
     */
    public final int flagsB;
    public final Map extras;
    public final List items;
    public final AppDisplayModeType itemStyle;
    public final String key;
    public final Function1 onLongPress;
    public final Function0 onReorder;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final ArcHandednessType rowStyle;
    public final boolean visible;

    /**
     * Parameters arrive in the same order ArcAppWheel takes them, with the two flag words last;
     * fields are assigned by name, so their declaration order does not matter.
     */
    public SettingsRowForwarder(List items, Function1 onSelect, Function1 onLongPress, Function0 onReorder, Modifier modifier, AppDisplayModeType itemStyle, ArcHandednessType rowStyle, boolean enabled, boolean checked, Map extras, String key, boolean expanded, boolean visible, int flagsA, int flagsB) {
        this.items = items;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onReorder = onReorder;
        this.modifier = modifier;
        this.itemStyle = itemStyle;
        this.rowStyle = rowStyle;
        this.enabled = enabled;
        this.checked = checked;
        this.extras = extras;
        this.key = key;
        this.expanded = expanded;
        this.visible = visible;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The argument order must match ArcAppWheel's signature exactly; several neighbours share
        // a type, such as two Function1 values and four booleans, so a swap would still compile
        // but pass the wrong values.
        ArcAppWheelKt.ArcAppWheel(this.items, this.onSelect, this.onLongPress, this.onReorder, this.modifier, this.itemStyle, this.rowStyle, this.enabled, this.checked, this.extras, this.key, this.expanded, this.visible, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1), RecomposeScopeImplKt.updateChangedFlags(this.flagsB));
        return Unit.INSTANCE;
    }
}
