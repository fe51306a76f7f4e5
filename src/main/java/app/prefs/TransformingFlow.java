package app.prefs;

import flow.Flow;
import flow.Flow2;
import flow.FlowCollector;
import flow.FlowCollectorSink;
import flow.MappingCollector;
import coroutines.Continuation;
import suspension.CoroutineSingletons;
import runtime.Unit;

/**
 * Wraps a source flow and sends each collection through a collector built with the repository. The
 * variant picks the collector.
 */
public final class TransformingFlow implements Flow2 {

    public final int variant;
    public final Flow source;
    public final SettingsRepository mapper;

    public TransformingFlow(Flow flow, SettingsRepository settingsRepository, int variant) {
        this.variant = variant;
        this.source = flow;
        this.mapper = settingsRepository;
    }

    @Override
    public final Object collect(FlowCollectorSink flowCollectorSink, Continuation continuation) {
        // Only 0 selects FlowCollector. Every other value falls through to MappingCollector.
        switch (this.variant) {
            case 0:
                FlowCollector flowCollector = new FlowCollector(flowCollectorSink, this.mapper);
                Object result = this.source.collect(flowCollector, continuation);
                // The suspension marker is handed up so the caller suspends too. Any other result
                // becomes Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                MappingCollector mappingCollector = new MappingCollector(flowCollectorSink, this.mapper, 5);
                Object mappedResult = this.source.collect(mappingCollector, continuation);
                return mappedResult == CoroutineSingletons.COROUTINE_SUSPENDED ? mappedResult : Unit.INSTANCE;
        }
    }
}
