/*
 * Continuation for FlowCollector emit. It records the value it was resumed with, marks the label
 * as resumed and calls emit again, passing itself so the saved label and result guide where
 * execution continues.
 */
package app.prefs;

import flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation3 extends ContinuationImpl {

    public final FlowCollector collector;
    public Object result;
    public int state;

    public EmitContinuation3(FlowCollector flowCollector, Continuation continuation) {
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
