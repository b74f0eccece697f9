/*
 * Holds program-wide mutable static flags, lists and strings, plus a precompiled number pattern.
 */
package com.tormeria;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SharedState {
    public static boolean flagOne;
    public static boolean flagTwo;
    public static boolean flagThree = false;
    public static ArrayList<SourceItem> itemsOne;
    public static ArrayList<RecordItem> itemsTwo;
    public static String textOne;
    public static String textTwo;
    public static String textThree = "";
    public static String textFour = "";
    public static ExecutionHandle holderOne;
    /**
     * Captures the digits right after the first whitespace-separated token: for "cpu 1234 rest",
     * group 1 is "1234"; "cpu x12" does not match.
     */
    public static final String NUMBER_REGEX = "^\\S+\\s+([0-9]+).*$";
    public static Pattern numberPattern = Pattern.compile(NUMBER_REGEX);
    public static String[] pathSegments;
}
