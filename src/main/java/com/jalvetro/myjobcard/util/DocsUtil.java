package com.jalvetro.myjobcard.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.attachments.FilePath;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Attachment intents (camera, video, file and gallery pickers), the intent that hands a picked or
 * captured file to the upload ("filePath", "fileType": 1 image, 2 video, 3 other), and the map files.
 */
public class DocsUtil {

    /** The file the last camera capture writes to. */
    private static String capturedImagePath;

    private static File appFolder(String sub) {
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + AppSettings.App_Name + File.separator + sub);
        if (!folder.exists()) folder.mkdirs();
        return folder;
    }

    public static Intent captureImage(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
            File image = new File(appFolder("images"), "IMG_" + stamp + ".jpg");
            capturedImagePath = image.getAbsolutePath();
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", image);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception ex) {
            DliteLogger.WriteLog(DocsUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        return intent;
    }

    public static Intent recordVideo() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    /** A picker for images and videos (gallery) or for any file. */
    public static Intent showFileChooser(boolean gallery) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (gallery) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType("*/*");
        }
        return intent;
    }

    /**
     * The upload intent for an activity result: the picked file (or the last camera capture when
     * the result carries no data) with its type; null when the user cancelled or nothing was chosen.
     */
    public static Intent getIntentForFinalUpload(int requestCode, int resultCode, Intent data, int okCode, int cancelCode, Activity activity) {
        if (resultCode != okCode) return null;
        String path = null;
        if (data != null && data.getData() != null) {
            path = FilePath.getPath(activity, data.getData());
        } else if (capturedImagePath != null && new File(capturedImagePath).exists()) {
            path = capturedImagePath;
        }
        if (path == null) return null;
        capturedImagePath = null;
        String mime = getMimeTypeFromFile(new File(path));
        Intent intent = new Intent();
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("filePath", path);
        intent.putExtra("fileType", mime != null && mime.startsWith("image") ? 1 : mime != null && mime.startsWith("video") ? 2 : 3);
        intent.putExtra("mimeType", mime);
        return intent;
    }

    public static String getMimeTypeFromFile(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mime = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return mime != null ? mime : "application/octet-stream";
    }

    /** Where the offline base map is kept. */
    public static String createBasemapFilePath() {
        return new File(appFolder("maps"), "basemap.tpk").getAbsolutePath();
    }

    /** One local geodatabase file per feature service, in service order. */
    public static String[] createGeodatabaseFilePath(int count) {
        String[] paths = new String[count];
        for (int i = 0; i < count; i++) paths[i] = new File(appFolder("maps"), "features" + i + ".geodatabase").getAbsolutePath();
        return paths;
    }
}
