/*
 * Sets a captured Compose boolean state when invoked, with the constructor's integer choosing the
 * operation, so one class can serve many click and dismiss callbacks. Kinds 1, 3, 6 and 13 store
 * true. Kinds 10, 11, 12, 14 and 15 flip the current value. Kinds 0, 2, 4, 5, 7, 8 and 9, and any
 * other number, store false.
 */
package app.clockwidget;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanStateSetter implements Function0<Unit> {
    public final int kind;
    public final MutableState state;

    /**
     * The state comes first and the kind second. A kind outside 0 to 15 is not rejected and falls
     * through to the default branch; for example, new BooleanStateSetter(s, 42) sets s to false.
     */
    public BooleanStateSetter(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 10:
                // Toggle kinds unbox the current value, so the state must already hold a non-null
                // Boolean; true becomes false and false becomes true.
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            default:
                this.state.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
