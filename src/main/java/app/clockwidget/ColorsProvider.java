/*
 * Returns a value chosen by kind each time it is invoked: kind 0 returns only Unit, and every
 * other kind returns the result of calling ThemeKt.defaultThemeColors().
 */
package app.clockwidget;

import app.theme.ThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ColorsProvider implements Function0 {
    public final int kind;

    public ColorsProvider(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return ThemeKt.defaultThemeColors();
        }
    }
}
