/*
 * Shows a dialog fragment without a title under the tag "dialog", either in a fragment's child
 * manager, tying it to that fragment, or in a given manager.
 */
package notes.editor;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class DialogShower  {

    public static void showDialogFromFragment(Fragment fragment, DialogFragment dialog) {
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        dialog.show(fragment.getChildFragmentManager(), "dialog");
    }

    public static void showDialog(FragmentManager fm, DialogFragment dialog) {
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        dialog.show(fm, "dialog");
    }

}
