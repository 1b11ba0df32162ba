/*
 * Provides static helpers for the UI. They show and hide the soft keyboard, check which activity
 * is on top, and convert between px, dp and sp. They also size dialogs, ListViews and GridViews to
 * their full content, build styled spans, walk view trees, cache child lookups in a view's tag,
 * and read device, network and install data. Methods without a Context reach resources and system
 * services through App.getInstance(), so they work only once that application instance exists.
 * Apart from the tag cache in ViewHolder2, the methods keep no state.
 */
package com.ixtavex.dazoppy.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.IntegerRes;
import androidx.core.content.ContextCompat;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.App;

import java.util.ArrayList;
import java.util.List;

public class UiUtils {
    private UiUtils() {
    }

    /**
     * Does nothing when the context, the view or the input method service is missing; the view
     * only supplies the window token whose keyboard is hidden.
     */
    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm;

        if ((context != null) && (view != null) && ((imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)) != null)) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Looks only at the first of up to three running tasks and reports background when its top
     * activity's class name does not contain this package name; an empty task list counts as
     * foreground.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(3);

        return runningTaskInfos.size() > 0 && !runningTaskInfos.get(0).topActivity.getClassName().contains(packageName);
    }

    /**
     * True only if every character lies from '一' up to but not including '龥': "中文" passes, "中a"
     * fails, and an empty string returns true.
     */
    public static boolean isChineseText(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '一' || c >= '龥')
                return false;
        }
        return true;
    }

    /**
     * Compares this activity's own class name with the top of the first running task; a null
     * activity gives false.
     */
    public static boolean isCurrentActivity(Activity activity) {
        if (activity != null) {
            return isTopActivity(activity, activity.getClass().getName());
        }
        return false;
    }

    /**
     * Needs an exact class-name match with the first running task's top activity; a null context,
     * an empty name or an empty task list gives false.
     */
    public static boolean isTopActivity(Context context, String className) {
        boolean ret = false;

        if ((context != null) && (!TextUtils.isEmpty(className))) {
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);

            if (runningTaskInfos != null && runningTaskInfos.size() > 0 && className.equals(runningTaskInfos.get(0).topActivity.getClassName())) {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Measures a view that has no parent to measure it, defaulting to MATCH_PARENT width and
     * WRAP_CONTENT height when it has no layout params.
     */
    public static void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The parent spec 0 is UNSPECIFIED with size 0, so only a positive fixed width becomes an
        // EXACTLY spec; otherwise the width is left unconstrained.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A positive fixed height is kept exactly; WRAP_CONTENT and MATCH_PARENT both measure to
        // the content height.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
    }

    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest dp for positive values: 301 px at
        // density 2.0 gives 150.5 + 0.5, so 151.
        return (int) (pxValue / scale + 0.5f);
    }

    public static float pxToSp(Context context, float pxValue) {
        // Uses scaledDensity, so the user's font scale is included; the result is not rounded.
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Gives the dialog the app's window background, a width of three quarters of the screen
     * clamped to 350..1024 px, and wrap-content height.
     */
    public static Window sizeDialogWindow(AlertDialog alertDialog) {
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.dialog_window_bg);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        int minWidth = 350;
        int maxWidth = 1024;
        int maxHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        int windowWidth = UiUtils.getScreenWidth(alertDialog.getContext());

        // Multiplying before dividing keeps integer precision: 1080 px gives 810, 400 px gives
        // 300, which is raised to 350, and 1600 px gives 1200, which is capped at 1024.
        windowWidth *= 3;
        windowWidth /= 4;

        if (windowWidth < minWidth) {
            windowWidth = minWidth;
        }

        layoutParams.width = windowWidth > maxWidth ? maxWidth : windowWidth;
        layoutParams.height = maxHeight;

        dialogWindow.setAttributes(layoutParams);

        return dialogWindow;
    }

    /**
     * Sets the grid's height to the full content height from calculateGridViewHeight; the grid
     * must already have layout params, which are changed in place and reapplied.
     */
    public static void setGridViewHeight(GridView gridView) {
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = calculateGridViewHeight(gridView);
        gridView.setLayoutParams(params);
    }

    /**
     * Same as setGridViewHeight, using calculateListViewHeight for a ListView.
     */
    public static void setListViewHeight(ListView listView) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = calculateListViewHeight(listView);
        listView.setLayoutParams(params);
    }

    /**
     * Handler() binds to the calling thread's looper, so this must run on a thread that has one;
     * the show request fires 500 ms later.
     */
    public static void showKeyboardLater(final Context context, final View textView) {
        if (context == null) return;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(textView, 0);
            }
        }, 500);
    }

    /**
     * Makes the field focusable, focuses it, then toggles the keyboard; toggleSoftInput shows a
     * hidden keyboard and hides a visible one, so calling this while the keyboard is up closes it.
     */
    public static void focusAndToggleKeyboard(EditText editText) {
        try {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            // ignore error
        }
    }

    /**
     * Same as showKeyboardLater but with a 100 ms delay.
     */
    public static void showKeyboardSoon(final Context context, final View textView) {
        if (context == null) return;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(textView, 0);
            }
        }, 100);
    }

    public static float spToPx(Context context, float spValue) {
        // No rounding: 14 sp at scaledDensity 3.0 gives 42.0.
        return spValue * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Keeps only digits and dots, then parses what remains. "$12.50" gives 12.5, and "-5" gives 5
     * because the sign is dropped. "v1.2.3" becomes "1.2.3", which fails to parse and gives 0.
     * Text with no digits or dots also gives 0.
     */
    public static double extractNumber(String text) {

        String result = "";
        for(int j=0; j<text.length(); j++){
            // keep digits and the decimal point
            if((text.charAt(j) <= '9' && text.charAt(j) >= '0') || text.charAt(j) == '.')
                result = result + text.substring(j, j + 1);
        }
        if(result.equals("")) {
            return 0;
        } else {
            double ret = 0;

            try {
                ret = Double.parseDouble(result);
            } catch (Exception e) {
                // ignore parse errors
            }

            return ret;
        }
    }

    /**
     * Drops digits and dots and keeps every other character in order: "abc12.3d" becomes "abcd".
     */
    public static String removeNumeric(String text) {

        String result = "";
        for(int j=0; j<text.length(); j++){
            // drop digits and the decimal point
            if((text.charAt(j) > '9' || text.charAt(j) < '0' ) && text.charAt(j) != '.')
                result = result + text.substring(j, j + 1);
        }
        return result;
    }

    /**
     * Appends nothing when the string is empty or the view is null.
     */
    public static void appendStyledText(TextView textView, String str, int textSize, int color, boolean bold) {
        if (!TextUtils.isEmpty(str) && textView != null) {
            textView.append(createStyledText(str, textSize, color, bold));
        }
    }

    /**
     * Passes color 0, which createStyledText treats as no color span, so the appended text keeps
     * the view's own color.
     */
    public static void appendStyledText(TextView textView, String str, int textSize, boolean bold) {
        appendStyledText(textView, str, textSize, 0, bold);
    }

    /**
     * Renders the view offscreen. It gives the view layout params if it has none, measures it,
     * lays it out at the measured size, then rebuilds the drawing cache so the bitmap shows the
     * current content.
     */
    public static Bitmap viewToBitmap(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        measureView(view);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.destroyDrawingCache();
        view.buildDrawingCache();

        return view.getDrawingCache();
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, so 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same formula as dpToPx, with an int dp and the arguments in the other order.
     */
    public static int dpToPxInt(int dp, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Reads through the application's resources, so no activity theme applies.
     */
    public static int getColor2(int resourceId) {
        return getResources2().getColor(resourceId);
    }

    public static Context getAppContext() {
        return App.getInstance().getApplicationContext();
    }

    /**
     * Context.getDrawable exists from API 21; older devices go through ContextCompat.
     */
    public static Drawable getDrawable2(int resourceId) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getAppContext().getDrawable(resourceId);
        } else {
            return ContextCompat.getDrawable(getAppContext(), resourceId);
        }
    }

    /**
     * Rows are the item count divided by the column count, rounded up, and only the first cell of
     * each row is measured. Example: 7 items in 3 columns give 3 rows and measure items 0, 3 and
     * 6. Vertical spacing is added once per row, then the top and bottom padding. Any exception,
     * such as a null adapter or zero columns, returns the height summed so far.
     */
    public static int calculateGridViewHeight(GridView gridView) {
        int height = 0;
        try {
            ListAdapter adapter = gridView.getAdapter();
            int count = adapter.getCount();
            int numCol = gridView.getNumColumns();
            int rows = count / numCol;

            if (count % numCol != 0) {
                rows++;
            }

            for (int i = 0; i < count; i += numCol) {
                View listItem = adapter.getView(i, null, gridView);
                listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height += listItem.getMeasuredHeight();
            }

            // getVerticalSpacing exists from API 16, so older devices get no spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                height += rows * gridView.getVerticalSpacing();
            }

            height += gridView.getPaddingTop();
            height += gridView.getPaddingBottom();
        } catch (Exception e) {
            // ignore error
        }
        return height;
    }

    public static int getInteger2(@IntegerRes int resourceId) {
        return getResources2().getInteger(resourceId);
    }

    /**
     * Measures every item unconstrained and adds one divider between each pair, plus padding.
     * Three 100 px rows with a 2 px divider give 304 px before padding. A null adapter returns 0.
     */
    public static int calculateListViewHeight(ListView listView) {
        int height = 0;
        try {
            ListAdapter adapter = listView.getAdapter();
            int count = adapter.getCount();

            for (int i = 0; i < count; i++) {
                View listItem = adapter.getView(i, null, listView);
                listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height += listItem.getMeasuredHeight();
            }

            height += listView.getDividerHeight() * (count - 1);

            height += listView.getPaddingTop();
            height += listView.getPaddingBottom();
        } catch (Exception e) {
            // ignore error
        }
        return height;
    }

    public static String getPackageName2() {
        return getAppContext().getPackageName();
    }

    public static Resources getResources2() {
        return getAppContext().getResources();
    }

    public static String getString3(int resourceId) {
        return getResources2().getString(resourceId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getResources2().getString(resId, formatArgs);
    }

    /**
     * String.format uses the default locale, so decimal separators follow the device settings.
     */
    public static String formatString(String format, Object... args) {
        return String.format(format, args);
    }

    public static String[] getStringArray2(int resourceId) {
        return getResources2().getStringArray(resourceId);
    }

    /**
     * Sizes the whole string in absolute pixels and adds bold and color only when asked; color 0
     * means no color span, and str must be non-null.
     */
    public static SpannableString createStyledText(String str, int textSize, int color, boolean bold) {
        SpannableString span = new SpannableString(str);
        int len = str.length();
        span.setSpan(new AbsoluteSizeSpan(textSize), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (color != 0) {
            span.setSpan(new ForegroundColorSpan(color), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return span;
    }

    /**
     * Example: a root holding group A (text t and group F, which holds image i) and button b
     * yields [A, t, i, b]. A is included as a direct child, but F is not, because deeper groups
     * contribute only their leaves.
     */
    public static List<View> getAllViews(ViewGroup viewGroup) { // direct child ViewGroups plus all leaf Views
        List<View> allviews = new ArrayList<>();
        int len = viewGroup.getChildCount();

        if (len != 0) {
            View childView;

            for(int i = 0; i < len; i++) {
                childView = viewGroup.getChildAt(i);

                if (childView instanceof ViewGroup) {
                    allviews.add(childView);
                    allviews.addAll(getLeafViews((ViewGroup) childView));
                } else {
                    allviews.add(childView);
                }
            }
        }
        return allviews;
    }

    /**
     * Walks depth-first in child order; empty groups add nothing, and the group passed in is never
     * in the list.
     */
    public static List<View> getLeafViews(ViewGroup viewGroup) { // get only leaf Views
        List<View> allviews = new ArrayList<>();
        int len = viewGroup.getChildCount();

        if (len != 0) {
            View childView;

            for(int i = 0; i < len; i++) {
                childView = viewGroup.getChildAt(i);

                if (childView instanceof ViewGroup) {
                    allviews.addAll(getLeafViews((ViewGroup) childView));
                } else {
                    allviews.add(childView);
                }
            }
        }
        return allviews;
    }

    public static int getScreenDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The middle branch divides as longs before the cast, so 1536 bytes gives 1.0; the last branch
     * divides as floats, so 1.5 MiB gives 1.5.
     */
    public static String formatFileSize(long fileSize) {
        String fileSizeString = "";
        if (fileSize < 1024)
            fileSizeString = formatString(StringDecoder.getInstance().getString(350), (float)fileSize / (float)1) + "";
        else if (1024 < fileSize && fileSize < 1024 * 1024)
            fileSizeString = formatString(StringDecoder.getInstance().getString(350), (float)(fileSize / 1024)) + "";
        else
            fileSizeString = formatString(StringDecoder.getInstance().getString(350), (float)fileSize / 1024 / 1024 ) + "";

        return fileSizeString;
    }

    // --- screen and device helpers ---
    public static int getLandscapeWidth(Context context) {
        // The longer screen side in either orientation: 1080 by 1920 gives 1920 here and 1080 from
        // getPortraitWidth.
        return Math.max(getScreenWidth(context), getScreenHeight(context));
    }

    public static int getPortraitWidth(Context context) {
        return Math.min(getScreenWidth(context), getScreenHeight(context));
    }

    /** Diagonal of the screen in inches. */
    public static String getScreenSize(Context context) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels over dots per inch give inches per side. 1080 px and 1920 px at 400 dpi give 2.7
        // and 4.8, so the diagonal is sqrt(30.33), about 5.51, returned unrounded as text.
        double width = dm.widthPixels / (double) dm.xdpi;
        double height = dm.heightPixels / (double) dm.ydpi;
        return String.valueOf(Math.sqrt(width * width + height * height));
    }

    /**
     * True for the large and xlarge screen size classes.
     */
    public static boolean isTablet() {
        return (getAppContext().getResources().getConfiguration().screenLayout
                & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK)
                >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isNotchScreen() {
        // Display.getCutout exists from API 29, so earlier versions report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        WindowManager windowManager = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
        return windowManager != null && windowManager.getDefaultDisplay().getCutout() != null;
    }

    public static boolean isActivityAlive(Activity activity) {
        // Activity.isDestroyed requires API 17.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Free space, in MB, on the storage the downloads go to. */
    public static long getAvailableStorage() {
        android.os.StatFs statFs = new android.os.StatFs(android.os.Environment.getExternalStorageDirectory().getPath());
        // Integer division truncates: 1.5 MiB free reports 1.
        return statFs.getAvailableBytes() / (1024 * 1024);
    }

    public static String getCarrier(Context context) {
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns an empty string when there is no telephony service.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    /** The network operator code (MCC and MNC) of the mobile network. */
    public static String getCellInfo() {
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperator();
    }

    public static String getSimCountryIso(Context context) {
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimCountryIso();
    }

    /** Extra information of the active network (for Wi-Fi, its name). */
    public static String getExtraInfo(Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns an empty string when there is no connectivity service, no active network or no
        // extra info.
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || info.getExtraInfo() == null ? "" : info.getExtraInfo();
    }

    /** When the app was first installed on this device (ms). */
    public static long getFirstInstallTimeMillis() {
        try {
            // Returns 0 if the package lookup throws.
            return getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }

    /** When the app was last installed or updated (ms). */
    public static long getUpdateTimeMillis() {
        try {
            // Returns 0 if the package lookup throws.
            return getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0).lastUpdateTime;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The web addresses found in a text, in order. */
    public static List<String> findUrls(String text) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return urls;
        }
        // Each match of the platform WEB_URL pattern is added; null or empty text returns an empty
        // list.
        java.util.regex.Matcher matcher = android.util.Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }

    /**
     * Caches child lookups in a SparseArray stored as the view's tag, so repeated calls for the
     * same id skip findViewById. The tag must be unset or already hold this cache, or the cast
     * fails. The cast to T is unchecked, so a wrong type fails at the caller.
     */
    public static class ViewHolder2 {
        private ViewHolder2() {
        }

        public static<T extends View> T findCachedView(View view, int id) {
            SparseArray<View> cachedViews = (SparseArray<View>) view.getTag();

            if (cachedViews == null) {
                cachedViews = new SparseArray<>();
                view.setTag(cachedViews);
            }

            View childView = cachedViews.get(id);

            // A null lookup is stored as null, and get treats it as missing, so the search is
            // repeated on the next call.
            if (childView == null) {
                childView = view.findViewById(id);
                cachedViews.put(id, childView);
            }

            return (T) childView;
        }
    }

    /** The viewer's premium level (the player's buffering prompt is for levels above 2). */
    public static int getLevel() {
        // Reads the level from the AppConfig singleton on every call.
        return com.ixtavex.dazoppy.core.manager.config.AppConfig.getInstance().getVipLevel();
    }
}
