/*
 * Represents one query parameter as a param and value pair. It can be built empty, from explicit
 * parts, or by splitting text on '=', and getValues joins the pair back to "param=value".
 */
package main.opalyer.NetWork.Data;

public class DParamValue {
    public String param;
    public String value;

    public DParamValue() {
        param = "";
        value = "";
    }


    /**
     * Only a split into exactly two parts keeps the value. "a=b" gives a and b, while "a=" and
     * "a=b=c" both give param a with an empty value. A null input throws, and the catch leaves
     * both fields null.
     */
    public DParamValue(String partString) {
        try {
            String[] ary = partString.split("=");
            if (ary.length == 2) {
                param = ary[0];
                value = ary[1];
            } else {
                param = ary[0];
                value = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public DParamValue(String p, String v) {
        param = p;
        value = v;
    }

    public String getValues() {
        // No URL encoding is applied, so the value is joined exactly as stored.
        return param + "=" + value;
    }

}
