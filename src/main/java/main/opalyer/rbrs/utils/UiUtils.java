package main.opalyer.rbrs.utils;

import android.widget.TextView;

import main.opalyer.business.loginnew.utils.CodeUtils;

/**
 * View helpers shared by the account pages.
 */
public class UiUtils {

    /**
     * Starts the "code sent" countdown on a get-code label (CodeUtils.getIdCode).
     */
    public static void getIdCode(TextView textView) {
        CodeUtils.getIdCode(textView);
    }
}
