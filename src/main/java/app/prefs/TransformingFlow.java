/*
 * Flow that collects an upstream flow through one of two collector wrappers, each built with the
 * downstream collector and the SettingsRepository. The wrappers are the package's own
 * FlowCollector and MappingCollector classes, not the kotlinx interface that shares a simple name.
 * Variant 0 picks FlowCollector. Every other value picks MappingCollector, built with argument 5.
 */
package app.prefs;

import kotlinx.coroutines.flow.Flow;
import flow.FlowCollector;
import flow.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class TransformingFlow implements Flow {

    public final int variant;
    public final Flow source;
    public final SettingsRepository mapper;

    public TransformingFlow(Flow flow, SettingsRepository settingsRepository, int variant) {
        this.variant = variant;
        this.source = flow;
        this.mapper = settingsRepository;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollectorSink, Continuation continuation) {
        // Only 0 is special; any other variant, such as 1 or 7, takes the default branch.
        switch (this.variant) {
            case 0:
                FlowCollector flowCollector = new FlowCollector(flowCollectorSink, this.mapper);
                Object result = this.source.collect(flowCollector, continuation);
                // COROUTINE_SUSPENDED must be returned as-is so the caller suspends and is resumed
                // later; a completed result is replaced by Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                MappingCollector mappingCollector = new MappingCollector(flowCollectorSink, this.mapper, 5);
                Object mappedResult = this.source.collect(mappingCollector, continuation);
                return mappedResult == CoroutineSingletons.COROUTINE_SUSPENDED ? mappedResult : Unit.INSTANCE;
        }
    }
}
