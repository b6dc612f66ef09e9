package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

/** The popup menu of a list row. */
public class ItemPopupMenu extends PopupMenu {
    public ItemPopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
