package text;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Renders one launch-count entry as "key":count, the form SettingsRepository.parseIntMap reads
 * back. Kind 6 is the only kind.
 */
public final class EntryFormatter implements Function1 {

    public final int kind;

    public EntryFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        return "\"" + entry.getKey() + "\":" + entry.getValue();
    }
}
