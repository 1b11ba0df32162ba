/*
 * Turns a long count into a short display string, with the branch chosen by size. Under 1000 it
 * prints the plain digits, thousands print as an integer quotient plus the StringDecoder suffix
 * with id 507, and millions and billions go through String.format with a decoded unit word. No
 * method keeps state.
 */
package com.ixtavex.dazoppy.util;

import android.content.Context;

import java.util.Locale;

/**
 * Định dạng số đếm kèm hậu tố theo nghìn / triệu / tỷ
 */
public class CountFormatter {

    public static String formatCount(final long count) {
        String countString = "";

        //Times 1k
        if (count >= 1000 && count < 1000000) {
            // Integer division truncates, so 15300 gives 15 followed by the suffix and 999999
            // gives 999.
            countString = count / 1000 + StringDecoder.getInstance().getString(507);
        }
        // Negative counts also take this branch, so -5 prints as -5.
        if (count < 1000) countString = "" + count;
        //Times 1m
        if (count >= 1000000 && count < 1000000000) {
            countString = String.format(Locale.ENGLISH, "", ((double) count / 1000000)) + " " +
                    StringDecoder.getInstance().getString(506);
        }

        if (count >= 1000000000) {
            countString = String.format(Locale.ENGLISH, "", ((double) count / 1000000000)) + " " +
                    StringDecoder.getInstance().getString(625);
        }

        return countString;
    }

    /**
     * Uses the same ranges and suffix lookups as formatCount, so both return the same text for a
     * given count.
     */
    public static String formatCountWithContext(final Context context, final long count) {
        String countString = "";

        //Times 1k
        if (count >= 1000 && count < 1000000) {
            countString = count / 1000 + StringDecoder.getInstance().getString(507);
        }
        if (count < 1000) countString = String.valueOf(count);
        //Times 1m
        if (count >= 1000000 && count < 1000000000) {
            countString = String.format(Locale.ENGLISH, "", ((double) count / 1000000)) + " " +
                    StringDecoder.getInstance().getString(506);
        }

        if (count >= 1000000000) {
            countString = String.format(Locale.ENGLISH, "", ((double) count / 1000000000)) + " " +
                    StringDecoder.getInstance().getString(625);
        }

        return countString;
    }

    /**
     * Counts below 10000, including negatives, skip the only branch and return the empty string;
     * 25000 gives 25 plus the suffix.
     */
    public static String formatCountShort(final long count) {
        String countString = "";

        //Times 1k
        if (count >= 10000) {
            countString = count / 1000 + StringDecoder.getInstance().getString(507);
        }

        return countString;
    }

}
