/*
 * Creates, configures and shows a menu popup anchored to a view, keeping one cached popup between
 * calls. getPopup builds it lazily, picking StandardMenuPopup or CascadingMenuPopup by the smaller
 * real display side. It then hands the popup the menu, anchor, callback, icon flag, gravity and
 * the internal dismiss listener. showAt sets offsets and an epicenter before showing, while
 * dismiss drops the cached popup and notifies the external listener. mCallback, mForceShowIcon and
 * mGravity are copied into the popup only when it is built, so they must be set before the first
 * getPopup or showAt.
 */
package app.menu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.view.menu.MenuBuilder;

public class MenuPopupHelper {
    public View mAnchorView;
    public androidx.appcompat.view.menu.MenuPresenter.Callback mCallback;
    public final Context mContext;
    public boolean mForceShowIcon;
    /**
     * 8388611 is Gravity.START, so by default the popup aligns to the start edge of the anchor in
     * the current layout direction.
     */
    public int mGravity = 8388611;
    public final MenuBuilder mMenu;
    public MenuPopup mPopup;
    public PopupDismissListener mPopupDismissListener;
    public final int mPopupStyle;
    public final boolean mOverflowOnly;

    public MenuPopupHelper(int i, Context context, View view, MenuBuilder menuBuilder, boolean z) {
        this.mContext = context;
        this.mMenu = menuBuilder;
        this.mAnchorView = view;
        this.mOverflowOnly = z;
        this.mPopupStyle = i;
    }

    public final MenuPopup getPopup() {
        MenuPopup cascadingMenuPopup;
        // The popup is built only once; later calls return the cached one until dismiss clears it.
        if (this.mPopup == null) {
            Context context = this.mContext;
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point = new Point();
            // getRealSize reports the full display size in pixels, without subtracting system
            // decoration areas.
            defaultDisplay.getRealSize(point);
            // The smaller display side is compared against a dimension resource threshold
            if (Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(2131099670)) {
                cascadingMenuPopup = new StandardMenuPopup(this.mContext, this.mAnchorView, this.mPopupStyle, this.mOverflowOnly);
            } else {
                cascadingMenuPopup = new CascadingMenuPopup(this.mPopupStyle, this.mContext, this.mAnchorView, this.mMenu, this.mOverflowOnly);
            }
            cascadingMenuPopup.setMenu(this.mMenu);
            cascadingMenuPopup.setOnDismissListener(this.mInternalDismissListener);
            cascadingMenuPopup.setAnchorView(this.mAnchorView);
            cascadingMenuPopup.setCallback(this.mCallback);
            cascadingMenuPopup.setForceShowIcon(this.mForceShowIcon);
            cascadingMenuPopup.setGravity(this.mGravity);
            this.mPopup = cascadingMenuPopup;
        }
        return this.mPopup;
    }

    public final boolean isShowing() {
        MenuPopup menuPopup = this.mPopup;
        // False before the first getPopup and after dismiss, since both leave mPopup null.
        return menuPopup != null && menuPopup.isShowing();
    }

    public void dismiss() {
        // Clearing the cache first means the next getPopup builds a fresh popup from the current
        // settings.
        this.mPopup = null;
        PopupDismissListener popupDismissListener = this.mPopupDismissListener;
        if (popupDismissListener != null) {
            popupDismissListener.onDismiss();
        }
    }

    public final void showAt(int i, int i2, boolean z, boolean z2) {
        MenuPopup popup = getPopup();
        // Overflow-only is set on every show, so it can differ from the flag given to the
        // constructor.
        popup.setOverflowOnly(z2);
        if (z) {
            // Masking with 7 keeps the horizontal gravity, and 5 is RIGHT, so for right-aligned
            // popups x is moved left by the anchor's width.
            if ((Gravity.getAbsoluteGravity(this.mGravity, this.mAnchorView.getLayoutDirection()) & 7) == 5) {
                i -= this.mAnchorView.getWidth();
            }
            popup.setHorizontalOffset(i);
            popup.setVerticalOffset(i2);
            float f = this.mContext.getResources().getDisplayMetrics().density;
            // This is half of 48 dp in pixels. At density 2.0 it is 48, so a tap at (100, 200)
            // gives an epicenter of (52, 152, 148, 248).
            int i3 = (int) ((48.0f * f) / 2.0f);
            popup.mEpicenter = new Rect(i - i3, i2 - i3, i + i3, i2 + i3);
        }
        popup.show();
    }

    /**
     * Declared last but still set by its field initializer before the constructor body runs, so
     * getPopup always finds it set.
     */
    public final PopupDismissListener mInternalDismissListener = new PopupDismissListener(this);
}
