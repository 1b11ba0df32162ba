/*
 * Lazily creates one process-wide ExoPlayer SimpleCache with least-recently-used eviction at
 * maxCacheBytes. Its folder is a subfolder of the external cache dir when external storage is
 * mounted, or of the internal cache dir otherwise. ExoPlayer allows only one SimpleCache per
 * folder at a time, which is why the instance is kept in a static field and reused. clearCache
 * deletes the contents of both possible folders and stores an empty string under the preference
 * key named by cacheDirName.
 */
package com.ixtavex.dazoppy.util;

import android.os.Environment;

import com.ixtavex.dazoppy.base.App;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VideoCache {

    private static SimpleCache cache;
    public static String cacheDirKey=StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * 800*1024*640 is 524,288,000 bytes, which is 500 MiB; the product still fits in an int.
     */
    public static long maxCacheBytes = 800 * 1024 * 640;
    public static String cacheDirName = StringDecoder.decode(new byte[]{},new byte[]{});
    public static String cacheSubDirName=StringDecoder.decode(new byte[]{},new byte[]{});
    private static Map<String,String> pendingUrls = new HashMap<>();
    private static Map<String,Integer> pendingCounts = new HashMap<>();
    public static void clearCache(){
        // 先删除旧缓存目录
        String orginalCache = App.getInstance().getExternalCacheDir().getAbsolutePath() + File.separator + cacheSubDirName;
        String orginalCacheDir = App.getInstance().getCacheDir().getAbsolutePath() + File.separator + cacheSubDirName;
        // Both folders are cleared because the one in use depends on whether storage was mounted
        // when the cache was created.
        deleteRecursive(orginalCache);
        deleteRecursive(orginalCacheDir);
        PreferenceUtil.setString(App.getInstance(),cacheDirName,"");
    }
    /**
     * Deletes the contents but keeps the directory itself. It returns false only when the path
     * does not exist, and true even if some deletions fail.
     */
    private static boolean deleteRecursive(String filePath) {
        File fileOrDirectory = new File(filePath);
        if (!fileOrDirectory.exists()) {
            return false;
        }
        String[] files = fileOrDirectory.list();
        for (String file : files) {
            File f = new File(filePath, file);
            if (f.isDirectory()) {
                // Children are emptied first because File.delete fails on a non-empty directory.
                deleteRecursive(f.getAbsolutePath());
            }
            f.delete();
        }
        return true;
    }
    private static File getCacheDirectory() {
        File dir;
        String cacheDirName = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED) ? App.getInstance().getExternalCacheDir()
                .getAbsolutePath() + File.separator + VideoCache.cacheSubDirName
                : App.getInstance().getCacheDir().getAbsolutePath() + File.separator + VideoCache.cacheSubDirName;
        dir = new File(cacheDirName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        return dir;
    }

    public static SimpleCache getSimpleCache(){

        if(cache==null){
            File dir = getCacheDirectory();
            // Evicts the least recently used data once the stored content grows past
            // maxCacheBytes.
            cache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(maxCacheBytes));
        }
        return cache;
    }
}
