/*
 * Performs a confirm click using captured callbacks and two Compose states, with kind choosing how
 * value, handler and the states are read. Kind 0 expects value to be a Function1 taking text and
 * handler to be a Function0. Any other kind expects value to be a GestureAction and handler to be
 * a Function2.
 */
package app.clockwidget;

import androidx.compose.runtime.MutableState;

import launcher.model.GestureAction;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ConfirmAction implements Function0<Unit> {
    // 0: submits the trimmed text; otherwise: applies the chosen gesture action
    public final int kind;
    public final Object value;
    public final Function handler;
    public final MutableState firstState;
    public final MutableState secondState;

    public ConfirmAction(Object obj, Function function, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.value = obj;
        this.handler = function;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // Surrounding whitespace is stripped first, so "  Notes " is passed on as "Notes".
                // The value callback runs before the second state is cleared and before the
                // handler, so the text is delivered before the handler runs.
                String strTrim = StringsKt.trim((String) this.firstState.getValue()).toString();
                ((Function1) this.value).invoke(strTrim);
                this.secondState.setValue(false);
                ((Function0) this.handler).invoke();
                return Unit.INSTANCE;
            default:
                // The first state is cleared before branching, so it is false on both paths.
                // OPEN_APP only sets the second state to true and does not call the handler, while
                // any other action goes to the handler with a null second argument.
                this.firstState.setValue(false);
                GestureAction gestureAction = GestureAction.OPEN_APP;
                GestureAction gestureAction2 = (GestureAction) this.value;
                if (gestureAction2 == gestureAction) {
                    this.secondState.setValue(true);
                } else {
                    ((Function2) this.handler).invoke(gestureAction2, null);
                }
                return Unit.INSTANCE;
        }
    }
}
