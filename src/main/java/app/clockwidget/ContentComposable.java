/*
 * Re-invokes AppActionSheetKt.AppActionSheet with an app item, an enabled flag and seven callbacks
 * captured at construction, so the sheet can be recomposed with exactly the arguments of its last
 * call. The Int argument of invoke is ignored. Instead, the stored changed flags, with their
 * lowest bit set and passed through updateChangedFlags, are used.
 */
package app.clockwidget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import launcher.model.AppItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    public final int $changedFlags;
    public final boolean $enabled;
    public final Function0 $onEdit;
    public final Function0 $onHide;
    public final Function0 $onOpen;
    public final Function0 $onPin;
    public final Function0 $onRemove;
    public final Function1 $onRename;
    public final Function0 $onShortcut;
    public final AppItem $settings;

    /**
     * The seven callbacks are passed on in constructor order: open, edit, pin, rename, hide,
     * remove, shortcut. Six of them share the Function0 type, so two swapped arguments would still
     * compile.
     */
    public ContentComposable(AppItem appItem, boolean z, Function0 actionCallback, Function0 actionCallback2, Function0 actionCallback3, Function1 valueCallback, Function0 actionCallback4, Function0 actionCallback5, Function0 actionCallback6, int i) {
        this.$settings = appItem;
        this.$enabled = z;
        this.$onOpen = actionCallback;
        this.$onEdit = actionCallback2;
        this.$onPin = actionCallback3;
        this.$onRename = valueCallback;
        this.$onHide = actionCallback4;
        this.$onRemove = actionCallback5;
        this.$onShortcut = actionCallback6;
        this.$changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int i = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
        AppActionSheetKt.AppActionSheet(this.$settings, this.$enabled, this.$onOpen, this.$onEdit, this.$onPin, this.$onRename, this.$onHide, this.$onRemove, this.$onShortcut, composer, i);
        return Unit.INSTANCE;
    }
}
