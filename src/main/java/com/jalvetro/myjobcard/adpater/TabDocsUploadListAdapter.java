/*
 * Base adapter for a list of attachments that have not been uploaded yet. getView fills one row
 * per item with its file name, description, URL, a type icon chosen from the URL or MIME type, and
 * its size. The row's delete button opens a DLiteAlertDialog, and only its positive button passes
 * the row's entity to onClickDelete. A subclass must implement onClickDelete to decide what
 * removal means. Although the list is typed T, getView casts every item to
 * UploadAttachmentContent.
 */
package com.jalvetro.myjobcard.adpater;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DLiteAlertDialog;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.attachment.UploadAttachmentContent;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/*
 * This adapter class provides views for the attachments added on the device (not yet uploaded)
 */

public abstract class TabDocsUploadListAdapter<T> extends BaseAdapter {
    /**
     * May be null; getCount then reports 0 rows, so the list simply shows nothing.
     */
    private ArrayList<T> docsUploadLists;
    private Context context;

    public TabDocsUploadListAdapter(Context context, ArrayList<T> docsUploadLists) {
        this.docsUploadLists = docsUploadLists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return docsUploadLists == null ? 0 : docsUploadLists.size();
    }

    @Override
    public Object getItem(int position) {
        return docsUploadLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself, so ids shift when items are removed from the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            // A recycled row is reused as it is, so every field below is set again each time to
            // overwrite the previous item's values.
            if (view == null) {
                view = View.inflate(context, R.layout.docs_list_content, null);
            }
            // An item of any other type throws ClassCastException here; the catch logs it and
            // returns the view unfilled, and a recycled view keeps its old content.
            final UploadAttachmentContent doc = (UploadAttachmentContent) docsUploadLists.get(position);
            TextView fileNameText = view.findViewById(R.id.txtFileName);
            TextView fileSizeText = view.findViewById(R.id.txtFileSize);
            TextView fileDescText = view.findViewById(R.id.txtFileDesc);
            TextView fileURLText = view.findViewById(R.id.txtFileURL);
            ImageView typeImg = view.findViewById(R.id.doc_type_icon);
            ImageButton btnDelete = view.findViewById(R.id.btnDeleteFile);
            // Set visible on every call because the same layout is recycled between rows.
            btnDelete.setVisibility(View.VISIBLE);
            fileNameText.setText(doc.getFILE_NAME());
            fileDescText.setText(doc.getDescription());
            // A null URL shows as blank so that a recycled row does not keep the previous URL.
            fileURLText.setText(doc.getURL() == null ? "" : doc.getURL());

            // Deletion happens only after the dialog's positive button is pressed.
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DLiteAlertDialog dAlert = new DLiteAlertDialog(context);
                    dAlert.setOnPositiveBtnClickListener(new DialogsUtility.OnPositiveBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(Dialog dialog) {
                            // doc is final and captured per row, so the dialog deletes the item
                            // this row was bound to, not the one at the position when clicked.
                            onClickDelete(doc);
                            dialog.dismiss();
                        }
                    });
                    dAlert.setOnNegativeBtnClickListener(new DialogsUtility.OnNegativeBtnClickListener() {
                        @Override
                        public void onNegativeBtnClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    dAlert.show();
                }
            });

            String mimeType = doc.getMIMETYPE() == null ? "" : doc.getMIMETYPE();
            // A non-empty URL wins over the MIME type: a URL item with "application/pdf" still
            // gets the link icon. A null MIME type became "" above and falls through to the
            // generic document icon.
            if (doc.getURL() != null && !doc.getURL().isEmpty()) {
                typeImg.setImageResource(R.drawable.url_link);
            } else if (mimeType.startsWith("image/")) {
                typeImg.setImageResource(R.drawable.jpg_img_type);
            } else if (mimeType.equals("application/pdf")) {
                typeImg.setImageResource(R.drawable.pdf_icon);
            } else if (mimeType.equals("text/plain")) {
                typeImg.setImageResource(R.drawable.txt_file_type);
            } else {
                typeImg.setImageResource(R.drawable.document);
            }
            // The size is last: a size that is not a whole number of bytes leaves it empty.
            fileSizeText.setText("");
            // For example FILE_SIZE "1048576" parses to 1048576 bytes, which goes through
            // Common.convertBytesToMB and getThreeDecimalPlacesStr into the FileSizeInMB string. A
            // null or non-numeric size throws before setText, leaving the blank set above.
            fileSizeText.setText(context.getResources().getString(R.string.FileSizeInMB,
                    Common.getThreeDecimalPlacesStr(Common.convertBytesToMB(Long.parseLong(doc.getFILE_SIZE())))));
        } catch (Exception e) {
            // Any failure while filling the row is only logged; the view is still returned so the
            // list keeps drawing.
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return view;
    }

    /**
     * Called with the row's UploadAttachmentContent after the user confirms in the dialog.
     */
    public abstract void onClickDelete(BaseEntity entity);
}
