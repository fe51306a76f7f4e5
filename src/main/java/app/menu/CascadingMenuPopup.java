/*
 * A MenuPopup that also takes its menu when built, storing it straight into the inherited mMenu
 * field.
 */
package app.menu;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The popup MenuPopupHelper builds on smaller displays.
 */
public final class CascadingMenuPopup extends MenuPopup {

    public CascadingMenuPopup(int popupStyle, Context context, View anchorView, MenuBuilder menuBuilder, boolean overflowOnly) {
        // popupStyle comes first here but third for the superclass.
        super(context, anchorView, popupStyle, overflowOnly);
        this.mMenu = menuBuilder;
    }
}
