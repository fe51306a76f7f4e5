/*
 * Resumption frame for a suspending FlowCollector emit. It keeps the collector, the last result
 * and the label, and on resume it re-enters emit with this frame so the suspended step can
 * continue.
 */
package app.prefs;

import flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {

    public final FlowCollector collector;
    public Object result;
    public int state;

    public EmitContinuation2(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the state as resumed so emit continues where it suspended
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
