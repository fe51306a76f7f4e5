/*
 * Declares the contract a menu presenter fulfills: set itself up for a menu, refresh its view, and
 * report item clicks, selections, submenu opens and menu closing. Its callbacks use appcompat's
 * MenuPresenter.Callback type.
 */
package app.menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public interface MenuPresenter {
    boolean flagActionItems();

    void initForMenu(Context context, MenuBuilder menuBuilder);

    void onMenuClosed(MenuBuilder menuBuilder, boolean z);

    boolean onMenuItemClicked(MenuItemImpl menuItemImpl);

    boolean onMenuItemSelected(MenuItemImpl menuItemImpl);

    boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder);

    void setCallback(androidx.appcompat.view.menu.MenuPresenter.Callback menuCallback);

    void updateMenuView();
}
