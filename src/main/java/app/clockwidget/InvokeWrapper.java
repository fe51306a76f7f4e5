/*
 * Wraps a Function0 so that invoking it runs the wrapped action once and returns Unit. The
 * branches for kind 0, kind 1 and any other value all do the same, so the kind value does not
 * change the result.
 */
package app.clockwidget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeWrapper implements Function0 {
    public final int kind;
    public final Function0 action;

    public InvokeWrapper(int i, Function0 actionCallback) {
        this.kind = i;
        this.action = actionCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
