/*
 * Suspension frame for MappingCollector emit. When the coroutine resumes, it stores the incoming
 * result, flags the label as resumed and calls emit again with itself, so emit picks up from the
 * step where it suspended.
 */
package app.prefs;

import flow.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation4 extends ContinuationImpl {
    public final MappingCollector collector;
    public Object result;
    public int state;

    public EmitContinuation4(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the state as resumed so emit continues where it suspended
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
