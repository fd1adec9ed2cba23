/*
 * Opens and closes the soft keyboard through the system InputMethodManager. Showing first makes
 * the field focusable and focused, because the manager shows input for the view that holds focus.
 * Hiding works from a window token, taken either from the given field or from the activity's
 * focused view. When the manager service is missing, each method stops after its focus step.
 */
package main.opalyer.rbrs.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    /**
     * Focuses edit and opens the keyboard for it.
     */
    public static void showSoftInput(Context context, EditText edit) {
        // Both focus flags are set before requestFocus, because requestFocus does nothing on a
        // view that cannot take focus.
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Closes the keyboard opened for edit.
     */
    public static void hideSoftInput(Context context, EditText edit) {
        // Focus is dropped first so the field stops taking input; its window token still names the
        // window whose keyboard is closed.
        edit.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
    }

    /**
     * Closes the keyboard of the activity's focused view.
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the decor view stands in, since it belongs to the same window and
        // gives that window's token.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
