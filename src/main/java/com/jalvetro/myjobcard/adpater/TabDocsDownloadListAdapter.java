/*
 * Binds attachment rows for a download list and hands download and delete requests to a subclass.
 * getView fills a row from a WorkOrderAttachment with its name, description, size in MB and a type
 * icon. A tap on the row starts a download through onClckDownloadAttachment. The delete button
 * goes through a confirmation dialog before it calls onClickDelete. The type parameter is
 * unchecked: getView casts every item to WorkOrderAttachment, and any other type is caught and
 * logged.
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
import com.jalvetro.myjobcard.types.attachment.WorkOrderAttachment;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;

/*
 * This adapter class provides views for documents download
 */

public abstract class TabDocsDownloadListAdapter<T> extends BaseAdapter {
    private ArrayList<T> docsDownloadLists;
    private Context context;

    public TabDocsDownloadListAdapter(Context context,
                                      ArrayList<T> docsDownloadLists) {
        try {
            this.docsDownloadLists = docsDownloadLists;
            this.context = context;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public int getCount() {
        try {
            return docsDownloadLists.size();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        try {
            return docsDownloadLists.get(position);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        try {
            // The id is the index of the first item equal to this one, so equal entries share an
            // id.
            return docsDownloadLists.indexOf(docsDownloadLists.get(position));
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        try {
            if (view == null) {
                view = View.inflate(context, R.layout.docs_list_content, null);
            }
            // A null list returns the row without binding it.
            if (docsDownloadLists == null || docsDownloadLists.size() < position)
                return view;
            final WorkOrderAttachment doc = (WorkOrderAttachment) docsDownloadLists.get(position);
            TextView fileNameText = view.findViewById(R.id.txtFileName);
            TextView fileSizeText = view.findViewById(R.id.txtFileSize);
            TextView fileDescText = view.findViewById(R.id.txtFileDesc);
            TextView fileURLText = view.findViewById(R.id.txtFileURL);
            ImageView typeImg = view.findViewById(R.id.doc_type_icon);
            ImageButton btnDelete = view.findViewById(R.id.btnDeleteFile);
            // The delete button is forced visible on each bind, whatever state the layout or a
            // recycled row left it in.
            btnDelete.setVisibility(View.VISIBLE);
            fileDescText.setText(doc.getPropValue());

            // Listeners are set again on each bind and capture this position's doc, so a reused
            // row acts on its current attachment.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClckDownloadAttachment(doc);
                }
            });

            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both dialog buttons dismiss it, but only the positive one calls
                    // onClickDelete.
                    DLiteAlertDialog dAlert = new DLiteAlertDialog(context);
                    dAlert.setOnPositiveBtnClickListener(new DialogsUtility.OnPositiveBtnClickListener() {
                        @Override
                        public void onPositiveBtnClick(Dialog dialog) {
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

            // Both listeners are attached before this point, so they still work if the size is not
            // a whole number of bytes. In that case the size text is cleared and the row is still
            // bound.
            fileNameText.setText(doc.getCompID());
            try {
                // The size string is expected to be a whole byte count; it is converted to
                // megabytes and shown to three decimals through the FileSizeInMB string.
                long fileSize = Long.parseLong(doc.getCompSize());
                fileSizeText.setText(
                        context.getResources().getString(R.string.FileSizeInMB, Common.getThreeDecimalPlacesStr(Common.convertBytesToMB(fileSize))));
            } catch (NumberFormatException e) {
                fileSizeText.setText("");
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
            // The file name is checked before the MIME type. A name that contains pdf or png
            // anywhere, case-sensitively, wins, so notes_pdf.txt gets the PDF icon. Otherwise
            // text/plain, image/jpeg and application/pdf map to their own icons, and anything else
            // gets the generic document icon.
            if (doc.getCompID().contains("pdf")) {
                typeImg.setImageResource(R.drawable.pdf_icon);
            } else if (doc.getCompID().contains("png")) {
                typeImg.setImageResource(R.drawable.png_file_type);
            } else {
                switch (doc.getMimeType()) {
                    case "text/plain":
                        typeImg.setImageResource(R.drawable.txt_file_type);
                        break;
                    case "image/jpeg":
                        typeImg.setImageResource(R.drawable.jpg_img_type);
                        break;
                    case "application/pdf":
                        typeImg.setImageResource(R.drawable.pdf_icon);
                        break;
                    default:
                        typeImg.setImageResource(R.drawable.document);
                        break;
                }
            }
            // An extension of URL, in any letter case, overrides whichever icon was chosen above.
            if (doc.getExtension().equalsIgnoreCase("URL")) {
                typeImg.setImageResource(R.drawable.url_link);
            }

            view.setClickable(true);


        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return view;
    }

    /**
     * Receives the attachment whose row was tapped.
     */
    public abstract void onClckDownloadAttachment(BaseEntity entity);

    /**
     * Called only after the user confirms in the dialog.
     */
    public abstract void onClickDelete(BaseEntity entity);
}
