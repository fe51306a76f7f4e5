package flow;

import androidx.datastore.preferences.core.Preferences;

import app.prefs.EmitContinuation4;
import app.prefs.PreferenceKeys;
import app.prefs.SettingsRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Map collector of the launch-count flow: each Preferences becomes the map that parseIntMap reads
 * from the counts text (keyed by componentKey), and goes downstream. Kind 5 is the only kind.
 */
public final class MappingCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final kotlinx.coroutines.flow.FlowCollector downstream;
    public final SettingsRepository mapper;
    public final int kind;

    public MappingCollector(kotlinx.coroutines.flow.FlowCollector downstream, SettingsRepository settingsRepository, int kind) {
        this.downstream = downstream;
        this.mapper = settingsRepository;
        this.kind = kind;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        EmitContinuation4 frame;
        // A frame with the sign bit set is this call resuming; any other continuation starts a new one.
        if (continuation instanceof EmitContinuation4 && (((EmitContinuation4) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (EmitContinuation4) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new EmitContinuation4(this, continuation);
        }
        Object result = frame.result;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                String stored = ((Preferences) obj).get(PreferenceKeys.appLaunchCountsJson);
                frame.state = 1;
                if (this.downstream.emit(this.mapper.parseIntMap(stored == null ? "" : stored), frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
