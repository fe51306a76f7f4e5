/*
 * Re-invokes GuideOverlayKt.GuideItem with a title, subtitle and text captured at construction.
 * The Int argument of invoke is ignored, and the stored flags, with their lowest bit set, pass
 * through updateChangedFlags.
 */
package app.clockwidget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextRowComposable implements Function2 {
    public final int $changedFlags;
    public final String $subtitle;
    public final String $text;
    public final String $title;

    /**
     * The flags come first, followed by the three strings in title, subtitle, text order; all
     * three are Strings, so mixing them up still compiles.
     */
    public TextRowComposable(int i, String str, String str2, String str3) {
        this.$title = str;
        this.$subtitle = str2;
        this.$text = str3;
        this.$changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int i = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
        GuideOverlayKt.GuideItem(this.$title, this.$subtitle, this.$text, composer, i);
        return Unit.INSTANCE;
    }
}
