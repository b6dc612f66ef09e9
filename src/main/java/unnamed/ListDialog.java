/*
 * Builds and shows a single-choice list dialog. The Builder collects a title, rows from a
 * string-array resource, the pre-checked row and a callback. show() creates the AlertDialog, then
 * sends each row tap to that callback. The returned ListDialog holds the shown AlertDialog, so the
 * callback can dismiss or inspect it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/** A single-choice list dialog built on android.app.AlertDialog. */
public class ListDialog {
    public AlertDialog dialog;

    /** Told of a pick; returning true closes the dialog. */
    public interface SingleChoiceCallback {
        boolean onSelection(ListDialog dialog, View view, int which, CharSequence text);
    }

    public static class Builder {
        public Context context;
        public CharSequence title;
        public CharSequence[] items;
        /**
         * With -1, no row is checked if singleChoice is never called.
         */
        public int checked = -1;
        public SingleChoiceCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Reads the rows through the builder's context; if this is never called, items stays null.
         */
        public Builder items(int arrayRes) {
            this.items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        public Builder singleChoice(int checked, SingleChoiceCallback callback) {
            this.checked = checked;
            this.callback = callback;
            return this;
        }

        public ListDialog show() {
            final ListDialog listDialog = new ListDialog();
            // Passing a null listener here leaves every row tap to the item-click listener set
            // just below.
            listDialog.dialog = new AlertDialog.Builder(context).setTitle(title)
                    .setSingleChoiceItems(items, checked, null).show();
            // Set after show(), when the dialog's list exists, so the callback gets the row view.
            listDialog.dialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The text passed on is items[position], so position indexes the same array
                    // the dialog shows. A false return keeps the dialog open.
                    if (callback.onSelection(listDialog, view, position, items[position])) {
                        listDialog.dialog.dismiss();
                    }
                }
            });
            return listDialog;
        }
    }
}
