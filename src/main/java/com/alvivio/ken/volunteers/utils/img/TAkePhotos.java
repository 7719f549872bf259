/*
 * Starts camera capture, gallery picking and cropping through other apps on behalf of an activity
 * or, when given, a fragment. showlistviewdialog is the entry point: it checks the needed
 * permission and either starts the camera or gallery or asks for that permission, leaving the
 * follow-up to the host. The camera path reports its file Uri to the host by reflection before
 * starting, and the host can later pass a picture's Uri to one of the crop methods. Every Uri
 * handed to another app first goes through shareUri.
 */
package com.alvivio.ken.volunteers.utils.img;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import java.io.File;

/**
 * 拍照、相册选择和裁剪。结果回到宿主（有 Fragment 时是 Fragment）的 onActivityResult；
 * 没有权限时申请权限，请求码 0 是相机、1 是相册，结果回到宿主的 onRequestPermissionsResult。
 * 相册的请求码是相机请求码减 1；裁剪结果写到外部存储根目录的 crop.jpg。
 */
public class TAkePhotos {

    /**
     * Must match the authority of the FileProvider the app declares; getUriForFile fails for an
     * authority with no such provider.
     */
    private static final String AUTHORITY = "com.alvivio.ken.volunteers.fileprovider";

    private Activity activity;
    /**
     * When set, permission requests and activity starts go through the fragment so that its
     * callbacks get the replies; the activity is still used for the dialog, permission checks and
     * file locations.
     */
    private Fragment fragment;

    public TAkePhotos(Activity activity) {
        this(activity, null);
    }

    public TAkePhotos(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * 选择方式：拍照 / 从相册选择 / 取消
     */
    public void showlistviewdialog(final int cameraCode) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择", "取消"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            if (granted(Manifest.permission.CAMERA)) {
                                cameraphoto2(cameraCode);
                            } else {
                                // Nothing in this class starts the camera after the request; that
                                // depends on the host's handling of request code 0.
                                requestPermission(Manifest.permission.CAMERA, 0);
                            }
                        } else if (which == 1) {
                            // Android 13 起相册选择不需要存储权限
                            if (Build.VERSION.SDK_INT >= 33 || granted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                // With cameraCode 2, the gallery result arrives with code 1.
                                localPicture(cameraCode - 1);
                            } else {
                                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 1);
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * 拍照。照片文件的 file:// Uri 交给宿主的 setUri(Uri)
     */
    public void cameraphoto2(int requestCode) {
        // A timestamp name gives each capture a new file in the app's own pictures folder on
        // external storage.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app is given the shareable Uri to write into, while the host is given the
        // plain file Uri, whose path it can read directly.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shareUri(Uri.fromFile(file)));
        // The grant flags let the camera app write through the FileProvider Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The host is told the file before the camera starts, so the path is known when the result
        // comes back.
        handUri(Uri.fromFile(file));
        start(intent, requestCode);
    }

    /**
     * 从相册选择
     */
    public void localPicture(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // ACTION_PICK on the images table returns the chosen picture's content Uri in the result
        // intent's data.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, requestCode);
    }

    /** 裁剪 1:1 */
    public void startPhotoZoom(Uri uri, int requestCode) {
        crop(uri, requestCode, 1, 1, 500, 500);
    }

    /** 裁剪 3:2（证件照） */
    public void startPhotoZoomTwo(Uri uri, int requestCode) {
        crop(uri, requestCode, 3, 2, 600, 400);
    }

    /** 裁剪 7:9（头像） */
    public void startPhotoZoom7_9(Uri uri, int requestCode) {
        crop(uri, requestCode, 7, 9, 350, 450);
    }

    /**
     * aspectX and aspectY fix the crop frame's ratio and outputX and outputY its pixel size, for
     * example 3:2 at 600 by 400. With return-data false the cropped image comes back only as the
     * output file, which each crop overwrites.
     */
    private void crop(Uri uri, int requestCode, int aspectX, int aspectY, int outputX, int outputY) {
        Uri output = shareUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop.jpg")));
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The source is shared as well, so a camera file Uri works on Android 7.0 and later; a
        // gallery content Uri passes through unchanged.
        intent.setDataAndType(shareUri(uri), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // 让裁剪程序也能写输出文件
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, requestCode);
    }

    /**
     * Android 7.0 起 file:// 不能交给别的程序，改用 FileProvider 的 content:// Uri
     */
    private Uri shareUri(Uri uri) {
        // Only file Uris are converted; content Uris, and every Uri before API 24, come back
        // unchanged.
        if (Build.VERSION.SDK_INT >= 24 && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return FileProvider.getUriForFile(activity, AUTHORITY, new File(uri.getPath()));
        }
        return uri;
    }

    /**
     * 宿主都有 public void setUri(Uri)
     */
    private void handUri(Uri uri) {
        // The fragment is preferred, matching where results are delivered; getMethod only finds
        // public methods, so a host without a public setUri(Uri) only gets a printed stack trace
        // and never learns the path.
        Object host = fragment != null ? fragment : activity;
        try {
            host.getClass().getMethod("setUri", Uri.class).invoke(host, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission(String permission, int requestCode) {
        // Requesting through the fragment sends the reply to the fragment's
        // onRequestPermissionsResult instead of the activity's.
        if (fragment != null) {
            fragment.requestPermissions(new String[]{permission}, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    private void start(Intent intent, int requestCode) {
        if (fragment != null) {
            // Starting through the fragment sends the result to the fragment's onActivityResult.
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
