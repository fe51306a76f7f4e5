/*
 * Holds popup settings written by the setters, and on show hands them to a new appcompat
 * MenuPopupHelper, kept in mShown so isShowing can ask it. The setters only store values, so they
 * must be called before show for the popup to use them. The offsets are read only when mEpicenter
 * is set; otherwise the helper places the popup itself.
 */
package app.menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * A menu popup built by MenuPopupHelper, with only the members it calls. It keeps the settings and
 * shows the menu through appcompat's public popup helper.
 */
public abstract class MenuPopup {

    /**
     * Only whether this is null is read: non-null makes show pass the stored offsets.
     */
    public Rect mEpicenter;
    final Context mContext;
    View mAnchorView;
    MenuBuilder mMenu;
    PopupDismissListener mOnDismissListener;
    MenuPresenter.Callback mCallback;
    boolean mForceShowIcon;
    int mGravity;
    boolean mOverflowOnly;
    int mHorizontalOffset;
    int mVerticalOffset;
    final int mPopupStyle;
    /**
     * The helper from the latest show call; null before the first one.
     */
    androidx.appcompat.view.menu.MenuPopupHelper mShown;

    MenuPopup(Context context, View anchorView, int popupStyle, boolean overflowOnly) {
        this.mContext = context;
        this.mAnchorView = anchorView;
        this.mPopupStyle = popupStyle;
        this.mOverflowOnly = overflowOnly;
    }

    public void setMenu(MenuBuilder menuBuilder) {
        this.mMenu = menuBuilder;
    }

    public void setOnDismissListener(PopupDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    public void setAnchorView(View view) {
        this.mAnchorView = view;
    }

    public void setCallback(MenuPresenter.Callback callback) {
        this.mCallback = callback;
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.mForceShowIcon = forceShowIcon;
    }

    public void setGravity(int gravity) {
        this.mGravity = gravity;
    }

    public void setOverflowOnly(boolean overflowOnly) {
        this.mOverflowOnly = overflowOnly;
    }

    public void setHorizontalOffset(int offset) {
        this.mHorizontalOffset = offset;
    }

    public void setVerticalOffset(int offset) {
        this.mVerticalOffset = offset;
    }

    /**
     * False before any show; afterwards it follows the most recently built helper.
     */
    public boolean isShowing() {
        return this.mShown != null && this.mShown.isShowing();
    }

    public void show() {
        androidx.appcompat.view.menu.MenuPopupHelper helper = new androidx.appcompat.view.menu.MenuPopupHelper(this.mContext, this.mMenu, this.mAnchorView, this.mOverflowOnly, this.mPopupStyle);
        helper.setForceShowIcon(this.mForceShowIcon);
        helper.setGravity(this.mGravity);
        helper.setPresenterCallback(this.mCallback);
        helper.setOnDismissListener(this.mOnDismissListener);
        this.mShown = helper;
        // With no epicenter, both offsets are ignored and the helper chooses the position.
        if (this.mEpicenter == null) {
            helper.show();
            return;
        }
        // The offsets set by MenuPopupHelper.showAt already take the anchor width off for RIGHT
        // gravity, which appcompat's helper does again, so it is added back here.
        int x = this.mHorizontalOffset;
        // The mask keeps only the horizontal bits after START and END are resolved. Example: END
        // in a left-to-right layout resolves to RIGHT, so an offset of -100 with a 300-pixel
        // anchor becomes 200; in a right-to-left layout it resolves to LEFT and nothing is added.
        if ((Gravity.getAbsoluteGravity(this.mGravity, this.mAnchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            x += this.mAnchorView.getWidth();
        }
        helper.show(x, this.mVerticalOffset);
    }
}
