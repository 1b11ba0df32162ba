/*
 * Puts a local file into an Intent as a URI that matches the API level. On Android 7.0 (API 24)
 * and later it gets a content URI from FileProvider under an authority built from the package name
 * and adds read grant flags, plus write flags when asked. Below 7.0 it uses a plain file URI.
 * grantUriPermissions also grants the URI explicitly to every activity that can resolve the
 * intent. On older versions, setFileDataAndType also runs a shell command on the file path through
 * runCommand.
 */
package com.ixtavex.dazoppy.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 安卓7.0文件工具类
 */
public class FileIntentUtil {
    // 执行带参数的系统命令
    public static void runCommand(String command, String parameter) {
        try {
            // Runtime.exec(String) splits the command on whitespace, so a parameter that contains
            // spaces reaches the process as several arguments. The started process is not waited
            // on.
            String cmd = StringDecoder.decode(new byte[]{}, new byte[]{}) + command + " " + parameter;
            Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //获取文件uri的路径，适配android 7.0
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getFileUriForProvider(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * 根据provider获取文件的URI
     */
    private static Uri getFileUriForProvider(Context context, File file) {
        // The authority must match a FileProvider declared in the manifest, otherwise
        // getUriForFile throws IllegalArgumentException.
        String authority = context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});

        return FileProvider.getUriForFile(context, authority, file);
    }

    /**
     * 给intent授权uri对应的文件读写权限:适配android 7.0
     */
    public static void grantUriPermissions(Context con, Intent intent, Uri uri, boolean writeAccess) {
        // Write access is always granted together with read access.
        int flags = writeAccess ? (Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION)
                : Intent.FLAG_GRANT_READ_URI_PERMISSION;
        intent.addFlags(flags);
        PackageManager pm = con.getPackageManager();
        // Only activities that accept the default category are matched, so the intent's action and
        // data should be set before this call.
        List<ResolveInfo> p = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo r : p) {
            con.grantUriPermission(r.activityInfo.packageName, uri, flags);
        }
    }

    /**
     * 根据文件获取对应Uri,适配Android 7.0
     */
    public static void setFileData(Context context, Intent intent, File file, boolean writeAccess) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setData(getFileUri(context, file));
            // Flags on the intent give the receiving component temporary access to the content
            // URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAccess) intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.setData(Uri.fromFile(file));
        }
    }

    /**
     * 根据文件获取对应Uri,适配Android 7.0
     */
    public static void setFileDataAndType(Context context, Intent intent, String type, File file, boolean writeAccess) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getFileUri(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAccess) intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
            String command = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Before API 24 the decoded command is run with the file's absolute path as its
            // argument, after the data and type are set.
            runCommand(command, file.getAbsolutePath());
        }
    }

}
