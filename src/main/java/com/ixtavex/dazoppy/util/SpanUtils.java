/*
 * Turns plain strings into SpannableStrings by running a regular expression over the text and
 * spanning every match. Each match gets either a foreground color or a clickable span that reports
 * to a ValueCallback. Pattern errors are swallowed inside each method, so a bad pattern returns
 * the text with whatever spans were already set.
 */
package com.ixtavex.dazoppy.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtils {
    /**
     * Example: the pattern "\\d+" on "a12b3" colors "12" and "3" as separate spans.
     */
    public static SpannableString highlightText(int highlightColor, String text, String patternString) {
        SpannableString spannableText = new SpannableString(text);

        try {
            Pattern pattern = Pattern.compile(patternString);
            Matcher matcher = pattern.matcher(spannableText);

            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableText.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            // ignore invalid patterns
        }
        return spannableText;
    }

    /**
     * Every match shares the one callback and reports the same value 1, so the callback cannot
     * tell which match was tapped.
     */
    public static SpannableString makeClickable(final int textColor, String text, String patternString, final ValueCallback callback) {
        SpannableString spannableText = new SpannableString(text);

        try {
            Pattern pattern = Pattern.compile(patternString);
            Matcher matcher = pattern.matcher(spannableText);

            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (callback != null) {
                            callback.onResult(1);
                        }

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) { // override updateDrawState
                        // Calling super first keeps the default link styling, and the color is
                        // then replaced with textColor.
                        super.updateDrawState(ds);
                        ds.setColor(textColor);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            // ignore invalid patterns
        }

        return spannableText;
    }

    /**
     * Patterns are applied in array order inside one try, so an invalid pattern stops the
     * remaining ones while spans from earlier patterns stay.
     */
    public static SpannableString highlightTexts(int highlightColor, String text, String[] patterns) {
        SpannableString spannableText = new SpannableString(text);

        try {
            for (int i = 0; i < patterns.length; i++) {
                Pattern pattern = Pattern.compile(patterns[i]);
                Matcher matcher = pattern.matcher(spannableText);

                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannableText.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            // ignore invalid patterns
        }

        return spannableText;
    }
}
