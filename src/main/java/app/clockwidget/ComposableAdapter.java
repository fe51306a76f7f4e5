/*
 * Re-runs one of three composables with arguments captured at construction, acting as a (Composer,
 * Int) callback. Each constructor fixes the kind. The Modifier overload selects
 * FirstTimeGuideOverlay, the String-and-Function0 overload selects sectionHeaderButton, and the
 * String-and-Function1 overload selects settingToggleRow. The shared fields first and second hold
 * different types depending on the kind, so invoke casts them according to kind.
 */
package app.clockwidget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.drawer.SettingsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableAdapter implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Object first;
    public final Object second;
    /**
     * Changed flags from the original call; before each re-run, invoke sets their lowest bit and
     * passes them through updateChangedFlags.
     */
    public final int changedFlags;

    public ComposableAdapter(Modifier modifier, Function0 actionCallback, boolean z, int i) {
        this.kind = 0;
        this.flag = z;
        this.first = actionCallback;
        this.second = modifier;
        this.changedFlags = i;
    }

    public ComposableAdapter(final String str, final boolean z, final Function0 actionCallback, int i) {
        this.kind = 1;
        this.second = str;
        this.flag = z;
        this.first = actionCallback;
        this.changedFlags = i;
    }

    /**
     * This overload differs from the previous one only in the callback's type. A Function1 gives
     * kind 2 and stores the label in first and the callback in second, the reverse of kind 1.
     */
    public ComposableAdapter(final String str, final boolean z, final Function1 valueCallback, int i) {
        this.kind = 2;
        this.first = str;
        this.flag = z;
        this.second = valueCallback;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                boolean z = this.flag;
                Object obj3 = this.first;
                GuideOverlayKt.FirstTimeGuideOverlay((Modifier) this.second, (Function0) obj3, z, composer, i);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Object obj4 = this.second;
                boolean z2 = this.flag;
                SettingsScreenKt.sectionHeaderButton((String) obj4, z2, (Function0) this.first, composer2, i2);
                return Unit.INSTANCE;
            // Any kind other than 0 and 1 lands here, and of the three constructors only the
            // Function1 one produces such a kind.
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int i3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Object obj5 = this.first;
                boolean z3 = this.flag;
                Function1 onChange = (Function1) this.second;
                SettingsScreenKt.settingToggleRow((String) obj5, z3, onChange, composer3, i3);
                return Unit.INSTANCE;
        }
    }
}
