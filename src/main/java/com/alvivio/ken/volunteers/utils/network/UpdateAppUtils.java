/*
 * Downloads an update APK to the app's external Downloads directory and then opens the system
 * installer on it. forceUpdate wraps a DownloadForProgressListener in the listener Httphelper
 * expects and forwards each callback unchanged. On success it also calls installApk. The download
 * and the install both take the file path from getUpdateApkPath, so they agree on one fixed file.
 */
package com.alvivio.ken.volunteers.utils.network;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

public class UpdateAppUtils {
    public static long downloadId;

    /**
     * 强制更新
     *
     * @param context
     * @param url
     * @param updateListener
     */
    public static void forceUpdate(final Context context, String url, final DownloadForProgressListener updateListener) {
        Httphelper httpImp = new Httphelper(new HttpForStreamToFileListener() {

            @Override
            public void onSuccess() {
                // The caller is told of success before the installer starts.
                updateListener.onSuccess();
                installApk(context);
            }

            @Override
            public void onError() {
                updateListener.onError();
            }

            @Override
            public void onFail(int code, String description) {
                updateListener.onFail(code, description);
            }

            @Override
            public void setProgressMax(long max) {
                updateListener.setProgressMax(max);
            }

            @Override
            public void setProgressLoading(int progress) {
                updateListener.setProgressLoading(progress);
            }
        });
        httpImp.getAsynHttpForStreamToFile(url, getUpdateApkPath(context));
    }

    public static void installApk(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //判断安卓的版本，Android 7.0 及以上时结果为 true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String installFilePath = getUpdateApkPath(context);
            Uri contentUri = FileProvider.getUriForFile(context, "com.alvivio.ken.volunteers.fileprovider", new File(installFilePath));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            // setFlags replaces all existing flags rather than adding to them, so this branch
            // carries only the read grant the installer needs to open the content Uri.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            String installFilePath = getUpdateApkPath(context);
            intent.setDataAndType(Uri.fromFile(new File(installFilePath)), "application/vnd.android.package-archive");
            // Older versions let the installer read the file path directly, so no grant is needed,
            // and NEW_TASK allows starting from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static String getUpdateApkPath(Context context) {
        if (context != null) {
            // The name is fixed, so each download overwrites the same volunteers.apk.
            return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/volunteers.apk";
        } else {
            // With no context there is no directory to resolve, so an empty path is returned.
            return "";
        }
    }


    /**
     * Matches HttpForStreamToFileListener method for method, and forceUpdate relays each of its
     * calls here.
     */
    public interface DownloadForProgressListener {
        public void setProgressMax(long max);

        public void setProgressLoading(int progress);

        public void onSuccess();

        public void onFail(int code, String description);

        public void onError();


    }
}
