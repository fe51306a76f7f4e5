package app.menu;

import android.content.Context;

/**
 * Contract between a menu and whatever presents it; initForMenu supplies the context and menu.
 */
public interface MenuPresenter {
    boolean flagActionItems();

    void initForMenu(Context context, MenuBuilder menuBuilder);

    void onMenuClosed(MenuBuilder menuBuilder, boolean z);

    boolean onMenuItemClicked(CopyAppLabelCoroutine copyAppLabelCoroutine);

    boolean onMenuItemSelected(CopyAppLabelCoroutine copyAppLabelCoroutine);

    boolean onSubMenuSelected(DragStartHandler dragStartHandler);

    void setCallback(MenuCallback menuCallback);

    void updateMenuView();
}
