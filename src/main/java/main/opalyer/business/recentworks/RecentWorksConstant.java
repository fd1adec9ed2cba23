/*
 * Holds two bracketed tag strings, one for word count and one for flowers.
 */
package main.opalyer.business.recentworks;

public class RecentWorksConstant {

    public static final String WORD_NUM="[word_num]";

    public static final String FLOWER="[flower]";
}
