package app.menu;

import android.widget.PopupWindow;

/**
 * MenuPopupHelper's own dismiss listener: when its popup closes, the helper drops the cached popup
 * and tells its listener.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final MenuPopupHelper helper;

    public PopupDismissListener(MenuPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        this.helper.dismiss();
    }
}
