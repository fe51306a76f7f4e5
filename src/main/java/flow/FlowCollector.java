package flow;

import androidx.datastore.preferences.core.Preferences;

import app.prefs.EmitContinuation;
import app.prefs.SettingsRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Map collector of the settings flow: each Preferences becomes a LauncherSettings through the
 * repository and goes downstream.
 */
public final class FlowCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final kotlinx.coroutines.flow.FlowCollector downstream;
    public final SettingsRepository mapper;

    public FlowCollector(kotlinx.coroutines.flow.FlowCollector downstream, SettingsRepository settingsRepository) {
        this.downstream = downstream;
        this.mapper = settingsRepository;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        EmitContinuation frame;
        // A frame with the sign bit set is this call resuming; any other continuation starts a new one.
        if (continuation instanceof EmitContinuation && (((EmitContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (EmitContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new EmitContinuation(this, continuation);
        }
        Object result = frame.result;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                // SettingsRepository.toSettings gives every absent key the view model's initial value.
                Object settings = this.mapper.toSettings((Preferences) obj);
                frame.state = 1;
                if (this.downstream.emit(settings, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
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
