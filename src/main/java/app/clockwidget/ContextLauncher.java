package app.clockwidget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens a page from the settings screen: kind 2 the footer's developer link, kind 5 the
 * default-home settings, kind 6 and any other value the accessibility settings.
 */
public final class ContextLauncher implements Function0<Unit> {
    public final int kind;
    public final Context context;

    public ContextLauncher(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Intent intent;
        switch (this.kind) {
            case 2:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                break;
            case 5:
                intent = new Intent(Settings.ACTION_HOME_SETTINGS);
                break;
            default:
                intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                break;
        }
        // The context may be the application's, so the page starts in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no app handles the page on this device
        }
        return Unit.INSTANCE;
    }
}
