/*
 * Continuation frame for the package's FlowCollector emit. It holds the collector, the resume
 * result and the state label, and on resumption it calls emit again with itself so emit can
 * continue from its saved state.
 */
package app.prefs;

import flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public final FlowCollector collector;
    public int state;
    public Object result;

    public EmitContinuation(FlowCollector flowCollector, Continuation continuation) {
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
