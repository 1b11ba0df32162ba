/*
 * Builds directory and file paths on external storage for downloads, thumbnails, caches and a log
 * file. On the way it creates folders, and in some methods an empty file inside them, and falls
 * back to a composed path or a bare folder name when a step throws. Folder names are decoded once
 * when the class loads and appended directly onto the base paths. The public-Download methods
 * return paths relative to the external storage root, while the app-specific ones return absolute
 * paths. The class also holds mutable static fields read and written across the app, such as
 * selected items, price strings and a ConnectableDevice.
 */
package com.ixtavex.dazoppy.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.connectsdk.device.ConnectableDevice;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.NoticeListNewResponse;
import com.ixtavex.dazoppy.data.bean.TaskResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageDirs {

    /**
     * Decoded during class initialisation. The path methods below concatenate these names without
     * adding a separator, so any separator between the base path and the name comes from the name
     * itself.
     */
    public static final String appFolderName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String cacheFolderName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String thumbFolderName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String backupFolderName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String logFileName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A flag shared by the whole process; it is not persisted.
     */
    public static boolean isGuideDialogShown = false;

    /**
     * Returns the app's external cache path, creating the folder first if it is absent.
     */
    public static String getCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        try{
            File cache = cacheDir;
            if (!cache.exists()) cache.mkdirs();
            return cacheDir.getAbsolutePath();
        } catch (Exception e){
            return context.getExternalCacheDir().getAbsolutePath();
        }
    }


    /**
     * Tạo thư mục trong Download công khai, trả về đường dẫn tương đối so với bộ nhớ ngoài
     */
    public static String getPublicDownloadDir(Context context) {
        // Two targets: the folder itself and a file inside it whose name is also decoded.
        // createNewFile creates that file empty if it is missing.
        File publicDir = new File( Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + cacheFolderName);
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + cacheFolderName
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        try{
            if (!publicDir.exists()) publicDir.mkdirs();
            if (!dir.exists()) dir.createNewFile();
            // Both branches return the same relative string, "/Download" followed by
            // cacheFolderName. Callers get it even when mkdirs or createNewFile failed, and must
            // prefix the storage root themselves.
            return "/" + Environment.DIRECTORY_DOWNLOADS + cacheFolderName;
        } catch (Exception e) {
            return "/" + Environment.DIRECTORY_DOWNLOADS + cacheFolderName;
        }
    }


    /**
     * The app-specific counterpart under getExternalFilesDir(DIRECTORY_DOWNLOADS) returns an
     * absolute path. The catch rebuilds the same string without touching the disk.
     */
    public static String getAppDownloadDir(Context context) {
        File appDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + cacheFolderName);
        File homepathFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + cacheFolderName
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        try{
            if (!appDir.exists()) appDir.mkdirs();
            if (!homepathFile.exists()) homepathFile.createNewFile();
            return appDir.getAbsolutePath();
        } catch (Exception e) {
            return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + cacheFolderName;
        }
    }


    /**
     * Works like getPublicDownloadDir, but with appFolderName in place of cacheFolderName.
     */
    public static String getPublicAltDownloadDir(Context context) {
        File publicDir = new File( Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + appFolderName);
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + appFolderName
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        try{
            if (!publicDir.exists()) publicDir.mkdirs();
            if (!dir.exists()) dir.createNewFile();
            return "/" + Environment.DIRECTORY_DOWNLOADS + appFolderName;
        } catch (Exception e) {
            return "/" + Environment.DIRECTORY_DOWNLOADS + appFolderName;
        }
    }


    /**
     * Works like getAppDownloadDir, but with appFolderName in place of cacheFolderName.
     */
    public static String getAppAltDownloadDir(Context context) {
        File appDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + appFolderName );
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + appFolderName
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        try{
            if (!appDir.exists()) appDir.mkdirs();
            if (!dir.exists()) dir.createNewFile();
            return appDir.getAbsolutePath();
        } catch (Exception e) {
            return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + appFolderName;
        }
    }


    /**
     * Prefers the app's external Download folder when external storage is mounted or built in, and
     * the external cache otherwise. If the chosen folder is null, exists() throws and the catch
     * returns appFolderName, which is a bare name rather than a path.
     */
    public static String getCacheOrFilesDir(Context context) {
        File cacheDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            cacheDir = context.getExternalCacheDir();
        }
        try{
            File cache = cacheDir;
            if (!cache.exists()) cache.mkdirs();
            if (cacheDir != null) {
                return cacheDir.getAbsolutePath();
            }
            return appFolderName;
        } catch (Exception e){
            return appFolderName;
        }
    }

    /**
     * Makes the same choice as getCacheOrFilesDir, with the Movies folder in place of Download.
     */
    public static String getCacheOrMoviesDir(Context context) {
        File cacheDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        } else {
            cacheDir = context.getExternalCacheDir();
        }
        try{
            File cache = cacheDir;
            if (!cache.exists()) cache.mkdirs();
            if (cacheDir != null) {
                return cacheDir.getAbsolutePath();
            }
            return appFolderName;
        } catch (Exception e){
            return appFolderName;
        }
    }


    /**
     * Creates the folder at the storage root but returns only appFolderName, so the caller must
     * join it with the root.
     */
    public static String getPublicRootDir(Context context) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File publicDir = new File( root + appFolderName);
        try{
            if (!publicDir.exists()) publicDir.mkdirs();
            return appFolderName;
        } catch (Exception e) {
            return appFolderName;
        }
    }


    /**
     * Get cache dir or default
     */
    public static String getCacheDirOrDefault(Context context){
        // Returns the external cache path, or appFolderName when the cache is unavailable and
        // exists() throws.
        File cacheDir = context.getExternalCacheDir();
        try{
            File cache = cacheDir;
            if (!cache.exists()) cache.mkdirs();
            if (cacheDir != null) {
                return cacheDir.getAbsolutePath();
            }
            return appFolderName;
        } catch (Exception e){
            return appFolderName;
        }
    }

    /**
     * The thumbnail twin of getPublicDownloadDir; it returns "/Download" plus thumbFolderName.
     */
    public static String getPublicThumbDir(Context context) {
        File publicDir = new File( Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + thumbFolderName);
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + thumbFolderName
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        try{
            if (!publicDir.exists()) publicDir.mkdirs();
            if (!dir.exists()) dir.createNewFile();
            return "/" + Environment.DIRECTORY_DOWNLOADS + thumbFolderName;
        } catch (Exception e) {
            return "/" + Environment.DIRECTORY_DOWNLOADS + thumbFolderName;
        }
    }

    /**
     * The thumbnail twin of getAppDownloadDir; it returns an absolute path ending in
     * thumbFolderName.
     */
    public static String getAppThumbDir(Context context) {
        File appDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + thumbFolderName );
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + thumbFolderName
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        try{
            if (!appDir.exists()) appDir.mkdirs();
            if (!dir.exists()) dir.createNewFile();
            return appDir.getAbsolutePath();
        } catch (Exception e) {
            return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + thumbFolderName;
        }
    }


    /**
     * Uses the application context from UiUtils, not a parameter. The normal result joins the
     * app's Download path and logFileName with File.separator; the fallback appends logFileName
     * directly after "Download" on the public root.
     */
    public static String getDefaultFilePath() {
        File appDir = UiUtils.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            File dir = appDir;
            if (!dir.exists()) dir.mkdirs();
            if (appDir != null) {
                return appDir.getAbsolutePath() + File.separator + logFileName;
            } else {
                return externalPath + "/" + Environment.DIRECTORY_DOWNLOADS + logFileName;
            }
        } catch (Exception e) {
            return externalPath + "/" + Environment.DIRECTORY_DOWNLOADS + logFileName;
        }
    }

    /**
     * Lấy đường dẫn thư mục download của app, hoặc thư mục dự phòng
     */
    public static String getDownloadDirOrDefault() {
        // Works like getDefaultFilePath but returns the folder itself, with backupFolderName in
        // the fallback path.
        File appDir = UiUtils.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            File dir = appDir;
            if (!dir.exists()) dir.mkdirs();
            if (appDir != null) {
                return appDir.getAbsolutePath();
            } else {
                return externalPath + "/" + Environment.DIRECTORY_DOWNLOADS + backupFolderName;
            }
        } catch (Exception e) {
            return externalPath + "/" + Environment.DIRECTORY_DOWNLOADS + backupFolderName;
        }
    }

    public static boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Mutable state shared across the process with no synchronisation; each reader sees whatever
     * value was assigned last.
     */
    public static String selectedDirectory = "";
    public static String selectedTabTitle;
    /**
     * Evaluated when the class first loads, so App.getInstance() must already return the running
     * application at that moment.
     */
    public static final String packageName = App.getInstance().getPackageName();
    public static String downloadPath = "";
    public static String cachePath = "";
    public static ConnectableDevice connectedDevice;

    /**
     * These are plain ArrayLists, which are not synchronised.
     */
    public static List<TaskResponse.DataBean2> dataBeanList = new ArrayList<>();
    public static List<NoticeListNewResponse.DataBean> dataBeanListOld = new ArrayList<>();
    public static List<String> searchHintWords = new ArrayList<>();
    public static List<String> serverSearchKeywords = new ArrayList<>();
    public static String yearlySubPrice = "";
    public static String monthlySubPrice = "";

    /**
     * Decodes the label again on every call.
     */
    public static String getDefaultLabel(){
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Hands the URL to whichever activity handles ACTION_VIEW. When none does, the
     * ActivityNotFoundException is swallowed and nothing is shown.
     */
    public static void openUrl(Context context, String url){
        try{
            Uri uri = Uri.parse(url);
            Intent intentUrl = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intentUrl);
        }catch (ActivityNotFoundException e){
            e.getMessage();

        }
    }

}
