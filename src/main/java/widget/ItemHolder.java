package widget;

import android.view.View;

/**
 * Owner of the view whose visibility animation.AnimationListener (kind 1) drives.
 */
public class ItemHolder {

    public View view;
}
