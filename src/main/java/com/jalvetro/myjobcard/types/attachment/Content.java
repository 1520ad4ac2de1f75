/*
 * Downloads an attachment's content on a background thread through DataHelper.downloadMedia. Then,
 * on the main thread, it either opens the text as a link or decodes it from base64 into a file
 * under the public downloads folder and opens that through a FileProvider URI. Failures show a
 * toast or are logged, and the caller gets nothing back.
 */
package com.jalvetro.myjobcard.types.attachment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The content of a backend attachment (WoAttachmentContentSet / NOAttachmentContentSet, property Line: base64, or
 * the address of a link), downloaded from the backend and opened in a viewer.
 */
public class Content {

    public static final String WO_CONTENT_SET = "WoAttachmentContentSet";
    public static final String NO_CONTENT_SET = "NOAttachmentContentSet";

    /**
     * Downloads an attachment in the background; a link is opened in the browser, a file is written to the
     * attachments folder under fileName and opened with its MIME type.
     */
    public static void getAttchmentContent(final String docId, final String objectNum, final String fileName, final String mimeType,
                                           final boolean isLink, final boolean isNotification, final Context context) {
        // The Toast and startActivity in open need the main thread, so the result is posted to the
        // main looper.
        new Thread(() -> {
            String set = isNotification ? NO_CONTENT_SET : WO_CONTENT_SET;
            // Key of the content row, with each value formatted by StoreQuery.q.
            String path = set + "(DocId=" + StoreQuery.q(docId) + ",ObjectNum=" + StoreQuery.q(objectNum) + ")";
            ResponseObject response = DataHelper.getInstance().downloadMedia(set, path);
            new Handler(Looper.getMainLooper()).post(() -> open(response, fileName, mimeType, isLink, context));
        }).start();
    }

    private static void open(ResponseObject response, String fileName, String mimeType, boolean isLink, Context context) {
        try {
            if (response == null || response.isError() || response.Content() == null) {
                // The response's own message is shown when present, else "Download failed".
                Toast.makeText(context, response != null && response.getMessage() != null ? response.getMessage() : "Download failed", Toast.LENGTH_LONG).show();
                return;
            }
            String line = String.valueOf(response.Content());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (isLink) {
                intent.setData(Uri.parse(line.trim()));
            } else {
                // The attachments folder name is appended to the downloads directory name; a file
                // of the same name is overwritten.
                File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + ConfigManager.AttachmentsFolder);
                if (!folder.exists()) folder.mkdirs();
                File file = new File(folder, fileName);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(Base64.decode(line, Base64.DEFAULT));
                }
                // The authority must match a FileProvider declared as the package name plus
                // ".provider". Otherwise getUriForFile throws and the error is only logged.
                intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), mimeType);
            }
            // NEW_TASK lets a non-activity context start the viewer; the read grant lets the
            // viewer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception ex) {
            // Bad base64, a failed write or no app to view the file all end here, with no message
            // to the user.
            DliteLogger.WriteLog(Content.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
}
