package app.menu;

import android.content.Context;
import android.view.View;

/**
 * The popup MenuPopupHelper builds when the smaller display side reaches the threshold.
 */
public final class StandardMenuPopup extends MenuPopup {

    public StandardMenuPopup(Context context, View anchorView, int popupStyle, boolean overflowOnly) {
        super(context, anchorView, popupStyle, overflowOnly);
    }
}
