/*
 * Parses the Alipay answer once, in the constructor: the text is split on ';' and each known key
 * is filled, while a missing key keeps "", so the getters never return null.
 */
package main.opalyer.homepager.self.gameshop.paymentways.alipayclient;

import android.text.TextUtils;

/**
 * The answer of the Alipay client, a text like
 * resultStatus={9000};memo={...};result={...}: resultStatus 9000 is paid, 8000 is being
 * confirmed, 6001 is cancelled by the user, anything else failed.
 */
public class PayResult {
    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    /**
     * The text between the braces of key={...}.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        // lastIndexOf takes the final '}', so braces inside the value are kept: result={a{b}}
        // yields a{b}.
        int end = content.lastIndexOf("}");
        // A part with no closing brace after the opening one, such as memo={, gives "".
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
