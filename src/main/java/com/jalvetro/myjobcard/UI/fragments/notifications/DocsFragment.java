/*
 * Shows the notification's attachments and its pending uploads, and lets the user add, open,
 * download and delete them. The fragment finds its layout at view creation: a tab action bar means
 * the two-pane tablet layout, and its absence means the mobile layout with two label tabs. It
 * watches the current notification in the tablet or mobile view model and passes its number to
 * NotificationDocsViewModel, whose two lists then fill the download and upload ListViews. Saves
 * and deletes write through SaveToStore and then reset the current notification or the upload
 * list, which runs the same observer chain again. Camera, video, media and file pickers return
 * through onActivityResult, which opens the upload dialog.
 */
package com.jalvetro.myjobcard.UI.fragments.notifications;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.DLiteAlertDialog;
import com.jalvetro.myjobcard.UI.UploadAttachment;
import com.jalvetro.myjobcard.UI.UploadURLDialog;
import com.jalvetro.myjobcard.UI.viewmodels.NotificationDocsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.notification.NotificationListViewModel;
import com.jalvetro.myjobcard.adpater.TabActionBarItemsListAdapter;
import com.jalvetro.myjobcard.adpater.TabDocsDownloadListAdapter;
import com.jalvetro.myjobcard.adpater.TabDocsUploadListAdapter;
import com.jalvetro.myjobcard.services.UploadAttachmentService;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.types.attachment.Content;
import com.jalvetro.myjobcard.types.attachment.UploadNotificationAttachmentContent;
import com.jalvetro.myjobcard.types.attachment.WorkOrderAttachment;
import com.jalvetro.myjobcard.types.ctentities.LTAttachmentType;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.DocsUtil;

import java.io.File;
import java.util.ArrayList;

/*
* This Class is used to Display Attachments list and upload list.
* */

public class DocsFragment extends BaseFragment {
    /**
     * Tag used only for the debug log line in the tablet notification observer.
     */
    private static final String TAG = "DocsFragment";
    /**
     * Starts as the static current notification read in onCreate and is replaced each time an
     * observer gets a new notification. The URL dialog, the delete handlers and the upload code
     * all read it.
     */
    private Notification notification;
    /**
     * Taken from the "isFromWONotification" argument. Stays false when arguments are missing or
     * lack the key.
     */
    private boolean isWONotif = false;
    /**
     * Copy of the last list sent by the docs view model. Null until the first emission, which the
     * mobile tab handlers and populateLists treat the same as empty.
     */
    private ArrayList<WorkOrderAttachment> downloadLists;
    /**
     * Copy of the last upload list from the docs view model. Like the download list, null and
     * empty both lead to the "no uploads" text.
     */
    private ArrayList<UploadNotificationAttachmentContent> uploadLists;
    private NotificationListViewModel mTabviewModel;
    private NotificationDetailViewModel mMobileViewModel;
    private NotificationDocsViewModel mDocsViewModel;
    /**
     * Entry looked up from the object category and the notification type. Its class name is passed
     * to setAttachements.
     */
    private LTAttachmentType ltAttachmentType;
    private View tabActionBar;
    private ListView listTabActions;
    /**
     * True only when the inflated layout holds R.id.tabActionBar. It chooses between the tablet
     * and mobile view models and decides whether the mobile label views exist.
     */
    private boolean mTwoPane = false;

    /**
     * Chooser intent built by uploadMedia or uploadFile and kept until the next pick.
     */
    private Intent intent = null;
    /**
     * Set to 201 to 204 before each capture or pick. checkPermission also uses it as the request
     * code for the camera permission request.
     */
    private int requestCode = 0;

    private TextView noUploadAlertText, noAttachAlertTxt;

    private ListView listDownloadObjects;
    private ListView listUploadObjects;
    protected View uploadListLayout;

    private TextView lblAttachment, lblUploadedAttachment;
    /**
     * Set in onAttach. The oversized-file alert in onActivityResult depends on it.
     */
    protected FragmentActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle step sits in a try block, so a failure is written to DliteLogger and the
        // fragment keeps going with whatever fields were already set.
        try {
            super.onCreate(savedInstanceState);
            // Get Details of Current Notification
            notification = Notification.getCurrNotification();
            // Without arguments the fragment keeps isWONotif false.
            if (getArguments() != null) {
                // Get information about current notification type
                if (getArguments().containsKey("isFromWONotification")) {
                    isWONotif = getArguments().getBoolean("isFromWONotification");
                }
            }
            // Initialize ViewModel mDocsViewModel
            mDocsViewModel = ViewModelProviders.of(getActivity()).get(NotificationDocsViewModel.class);
            // Initialize ViewModel mTabviewModel (tablet layout)
            mTabviewModel = ViewModelProviders.of(getActivity()).get(NotificationListViewModel.class);
            // Initialize ViewModel mMobileViewModel (mobile layout)
            mMobileViewModel = ViewModelProviders.of(getActivity()).get(NotificationDetailViewModel.class);
        } catch (Exception ex) {
            //Logging
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If inflation throws, view stays null and null is returned.
        View view = null;
        try {
            view = inflater.inflate(R.layout.notification_docs_tab, container, false);
            // The tab action bar exists only in the tablet layout, so finding it switches the
            // fragment into two-pane mode before any list is wired up.
            if (view.findViewById(R.id.tabActionBar) != null) {
                mTwoPane = true;
                // Initialize Add attachment header.
                tabActionBar = view.findViewById(R.id.tabActionBar);
                //Set Tab Action fire event
                setTabActionsClickEvent();
            }
            // Initialize Attachment List,Uploaded List etc
            listDownloadObjects = view.findViewById(R.id.downloadList);
            listUploadObjects = view.findViewById(R.id.uploadList);
            uploadListLayout = view.findViewById(R.id.uploadListLayout);
            noAttachAlertTxt = view.findViewById(R.id.noAttachAlertTxt);
            noUploadAlertText = view.findViewById(R.id.noUploadAlertTxt);

            //For Mobile Layout
            if (!mTwoPane) {
                // These labels are looked up only in mobile mode. In two-pane mode they stay null,
                // and populateLists and populateUploadedList check mTwoPane before they touch
                // them.
                lblAttachment = view.findViewById(R.id.lblAttachment);
                lblUploadedAttachment = view.findViewById(R.id.lblUploadedAttachment);
                // Selecting the Attachments tab swaps the two labels' colours and shows either the
                // download list or its empty text, and hides both upload views.
                lblAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lblAttachment.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        lblAttachment.setTextColor(getResources().getColor(R.color.white));
                        lblUploadedAttachment.setBackgroundColor(getResources().getColor(R.color.white));
                        lblUploadedAttachment.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // A null list counts as empty, so before the first emission this tab shows
                        // the "no attachment" text.
                        if (downloadLists != null && downloadLists.size() > 0) {
                            listDownloadObjects.setVisibility(View.VISIBLE);
                            listUploadObjects.setVisibility(View.GONE);
                            noAttachAlertTxt.setVisibility(View.GONE);
                            noUploadAlertText.setVisibility(View.GONE);
                        } else {
                            listDownloadObjects.setVisibility(View.GONE);
                            noAttachAlertTxt.setVisibility(View.VISIBLE);
                            listUploadObjects.setVisibility(View.GONE);
                            noUploadAlertText.setVisibility(View.GONE);
                        }
                    }
                });

                // Selecting the Uploaded tab mirrors the handler above. It hides the download
                // views and shows either the upload list or the empty upload text.
                lblUploadedAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lblUploadedAttachment.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        lblUploadedAttachment.setTextColor(getResources().getColor(R.color.white));
                        lblAttachment.setBackgroundColor(getResources().getColor(R.color.white));
                        lblAttachment.setTextColor(getResources().getColor(R.color.colorPrimary));
                        if (uploadLists != null && uploadLists.size() > 0) {
                            listDownloadObjects.setVisibility(View.GONE);
                            noAttachAlertTxt.setVisibility(View.GONE);
                            listUploadObjects.setVisibility(View.VISIBLE);
                            noUploadAlertText.setVisibility(View.GONE);
                        } else {
                            listDownloadObjects.setVisibility(View.GONE);
                            noAttachAlertTxt.setVisibility(View.GONE);
                            listUploadObjects.setVisibility(View.GONE);
                            noUploadAlertText.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            //Logging
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The observers are registered here, after onCreateView has set up the views that
        // populateLists and populateUploadedList write to.
        super.onActivityCreated(savedInstanceState);
        try {

            // Only one of the two notification view models is watched, matching the layout found
            // in onCreateView.
            if (mTwoPane) {
                // getViewLifecycleOwner ties the observer to the fragment's view, so it is removed
                // when the view is destroyed and is not added twice when the view is recreated.
                mTabviewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                    @Override
                    public void onChanged(final Notification notification) {
                        try {
                            DocsFragment.this.notification = notification;
                            Log.d(TAG, "onChanged: Notificaion  n0" + notification.getNotification());
                            // Both branches choose AppSettings.ObjectCategory.NO, so cls does not
                            // change with isWONotif.
                            String cls = (isWONotif ? AppSettings.ObjectCategory.NO : AppSettings.ObjectCategory.NO).getObjCategory();
                            // getAttachmentType sets ltAttachmentType. If that lookup throws, the
                            // field keeps its earlier value, which is null on the first run. The
                            // getClassName call on the next line then throws, and the catch below
                            // logs it.
                            getAttachmentType(cls, notification.getNotificationType());
                            // Asking for the attachments and the upload list here makes the docs
                            // view model emit to the two observers registered below.
                            mDocsViewModel.setAttachements(notification.getNotification(), isWONotif, ltAttachmentType.getClassName());
                            mDocsViewModel.setUploadList(notification.getNotification());
                        } catch (Exception ex) {
                            //Logging
                            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                        }
                    }
                });
            } else {
                // Mobile branch. Same steps as the tablet observer, reading the notification
                // through the field that was just set.
                mMobileViewModel.getCurrentNotification().observe(getViewLifecycleOwner(), new Observer<Notification>() {
                    @Override
                    public void onChanged(final Notification notification) {
                        try {
                            DocsFragment.this.notification = notification;
                            String cls = (isWONotif ? AppSettings.ObjectCategory.NO : AppSettings.ObjectCategory.NO).getObjCategory();
                            getAttachmentType(cls, DocsFragment.this.notification.getNotificationType());
                            mDocsViewModel.setAttachements(DocsFragment.this.notification.getNotification(), isWONotif, ltAttachmentType.getClassName());
                            mDocsViewModel.setUploadList(DocsFragment.this.notification.getNotification());
                        } catch (Exception ex) {
                            //Logging
                            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                        }
                    }
                });
            }
            // Each emission replaces downloadLists with a fresh copy and rebuilds the download
            // adapter.
            mDocsViewModel.getAttachements().observe(getViewLifecycleOwner(), new Observer<ArrayList<WorkOrderAttachment>>() {
                @Override
                public void onChanged(final ArrayList<WorkOrderAttachment> list) {
                    downloadLists = new ArrayList<>();
                    // addAll throws on a null emission. That exception is not inside this
                    // observer's own try.
                    downloadLists.addAll(list);
                    populateLists();
                }
            });
            // Each emission replaces uploadLists with a fresh copy and rebuilds the upload
            // adapter.
            mDocsViewModel.getUploadList().observe(getViewLifecycleOwner(), new Observer<ArrayList<UploadNotificationAttachmentContent>>() {
                @Override
                public void onChanged(final ArrayList<UploadNotificationAttachmentContent> list) {
                    uploadLists = new ArrayList<>();
                    uploadLists.addAll(list);
                    populateUploadedList();
                }
            });
        } catch (Exception ex) {
            //Logging
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Stores the result in ltAttachmentType instead of returning it. A failed lookup is only
     * logged.
     */
    private void getAttachmentType(final String cls, final String notificationType) {
        try {
            ltAttachmentType = LTAttachmentType.getAttachmentTypeEntry(cls, notificationType);
        } catch (Exception ex) {
            //Logging
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void setTabActionsClickEvent() {
        try {
            // Called from onCreateView only when the tab action bar exists, so tabActionBar is
            // non-null here.
            tabActionBar.setVisibility(View.VISIBLE);
            listTabActions = tabActionBar.findViewById(R.id.list_tabActions);
            // The adapter is built from the icons configured for the notification attachments tab.
            // Each tapped action goes to one of the five capture, browse or URL handlers. An
            // action outside these five does nothing.
            listTabActions.setAdapter(new TabActionBarItemsListAdapter(getActivity(), ConfigManager.getTabActionBarIcons(AppSettings.TabList.NotifAttachments)) {
                @Override
                protected void TabMenuItemClick(AppSettings.TabActions tabID) {
                    if (tabID == AppSettings.TabActions.NOAttachmentCaptureImage) { //Capture Image
                        captureImage();
                    } else if (tabID == AppSettings.TabActions.NOAttachmentCaptureVideo) {//Capture Video
                        captureVideo();
                    } else if (tabID == AppSettings.TabActions.NOAttachmentBrowseImage) {//Browse for Image/Video
                        uploadMedia();
                    } else if (tabID == AppSettings.TabActions.NOAttachmentBrowseFile) {//Browse for File
                        uploadFile();
                    } else if (tabID == AppSettings.TabActions.NOAttachmentBrowseURL) { //Attach URL
                        uploadURL();
                    }

                }
            });
        } catch (Exception ex) {
            //Logging
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void uploadURL() {
        try {
            //Display URL UrlUpload dialog
            UploadURLDialog upDialog = new UploadURLDialog(getContext()) {
                @Override
                public void onSaveSuccess(String url, String description, String fileName) {
                    dismiss();
                    UploadNotificationAttachmentContent nmc = new UploadNotificationAttachmentContent();
                    nmc.setFILE_NAME("");
                    nmc.setMIMETYPE("");
                    // With no current notification, the record gets an empty notification number
                    // and temp ID.
                    nmc.setNotification(notification != null ? notification.getNotification() : "");

                    // A local document ID, made of ConfigManager.LOCAL_ID followed by
                    // Common.getReqTimeStamp(16).
                    nmc.setDocID(ConfigManager.LOCAL_ID + Common.getReqTimeStamp(16));
                    // The size "0" shows as 0.000 MB in the upload list. The non-empty URL makes
                    // the row show the link icon.
                    nmc.setFILE_SIZE("0");
                    nmc.setBINARY_FLG("1");
                    nmc.setDescription(description);
                    nmc.setURL(url);
                    nmc.setMode(AppSettings.EntityMode.Create);
                    nmc.setTempID(notification != null ? notification.getTempID() : "");

                    // On success only the upload list is reloaded, not the whole notification,
                    // because a URL adds nothing to the attachment list.
                    if (!nmc.SaveToStore(true).isError()) {
                        //  Refreshing current notification view model, So the Upload data will be available in upload list.
                        mDocsViewModel.setUploadList(notification.getNotification());
                    } else {
                        Toast.makeText(getContext(), "Failed to Upload URL", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            // The window size is set after show, and the dialog is then set so that a touch
            // outside it does not cancel it.
            upDialog.show();
            upDialog.setWindowSize();
            upDialog.setCanceledOnTouchOutside(false);

        } catch (Exception ex) {
            //Logging
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void populateLists() {
        try {
            // Each download emission selects the Attachments label on mobile.
            if (!mTwoPane) {
                lblAttachment.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                lblAttachment.setTextColor(getResources().getColor(R.color.white));
            }
            //Display Downloadable attachment List
            if (downloadLists != null && downloadLists.size() > 0) {
                listDownloadObjects.setVisibility(View.VISIBLE);
                noAttachAlertTxt.setVisibility(View.GONE);
                // The adapter's delete and download callbacks are defined inline so that they can
                // use the fragment's view models, notification and layout mode.
                TabDocsDownloadListAdapter downloadListAdapter = new TabDocsDownloadListAdapter<WorkOrderAttachment>(getActivity(), downloadLists) {
                    @Override
                    public void onClickDelete(BaseEntity docs) {
                        // Marks the attachment for deletion and saves it. On success the current
                        // notification is set again, which reloads both lists through the
                        // observers. A failed save changes nothing on screen.
                        docs.setMode(AppSettings.EntityMode.Delete);
                        if (!docs.SaveToStore(true).isError()) {
                            if (mTwoPane) {
                                //  Refreshing current notification view model
                                mTabviewModel.setCurrentNotification(notification.getNotification(), isWONotif);
                            } else {
                                //  Refreshing current notification view model
                                mMobileViewModel.setCurrentNotification(notification.getNotification(), isWONotif);
                            }
                        }
                    }

                    @Override
                    public void onClckDownloadAttachment(BaseEntity docs) {
                        // Uses the one-argument checkPermission with the storage permission, not
                        // the camera check in this class. Without the permission the tap does
                        // nothing here.
                        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            try {
                                WorkOrderAttachment tempDocs = (WorkOrderAttachment) docs;

                                // An attachment whose extension is "URL" is a link. It is handed
                                // to Content.getAttchmentContent with the link flag set and the
                                // activity context, and no file is written.
                                boolean isMainLink = tempDocs.getExtension().equalsIgnoreCase("URL");
                                if (isMainLink) {
                                    Content.getAttchmentContent(tempDocs.getDocId(), Notification.getCurrNotification().getNotification(), "", tempDocs.getMimeType(), isMainLink, true, getActivity());
                                } else {
                                    // The target folder is the public downloads directory named by
                                    // DIRECTORY_DOWNLOADS joined to
                                    // ConfigManager.AttachmentsFolder.
                                    String dirname = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + ConfigManager.AttachmentsFolder).toString();
                                    String fileName = tempDocs.getDocId();
                                    String compId = tempDocs.getCompID();
                                    // The local file name is the document ID plus the component
                                    // ID's extension, dot included. For example, doc ID "D1" with
                                    // component "scan.pdf" gives "D1.pdf". A component ID without
                                    // a dot makes substring(-1) throw, and the outer catch logs
                                    // it.
                                    String fileExt = compId.substring(compId.lastIndexOf("."));
                                    fileName += fileExt;
                                    String pathname = dirname + File.separator + fileName;
                                    File file = new File(pathname);
                                    // A non-empty local copy is opened at once and nothing is
                                    // downloaded again.
                                    if (file.exists() && file.length() != 0) {
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);

                                            // Prefers the MIME type worked out from the file and
                                            // falls back to the one stored on the attachment when
                                            // that comes back empty.
                                            String fileChars = DocsUtil.getMimeTypeFromFile(file);
                                            if (fileChars.isEmpty()) {
                                                fileChars = tempDocs.getMimeType();
                                            }

                                            Uri uri;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
                                            } else {
                                                uri = Uri.fromFile(file);
                                            }
                                            intent.setDataAndType(uri, fileChars);
                                            // Lets the viewing app read the content URI.
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException anfe) {
                                            DialogsUtility.showAlertPopup(getActivity(), "Can't Open File", "File is available in Downloads. No supported application found to open this file!");
                                        }

                                    } else {
                                        // A zero-length file counts as a failed earlier download.
                                        // It is renamed with a "temp_" prefix so the download can
                                        // write the real name. If the rename fails, rFlg becomes
                                        // false and the code goes to the toast branch, the same as
                                        // having no network.
                                        boolean rFlg = true;
                                        if (file.exists() && file.length() == 0) {
                                            String newPathName = dirname + File.separator + "temp_" + fileName;
                                            File newFile = new File(newPathName);
                                            rFlg = file.renameTo(newFile);
                                        }

                                        if (Common.isNetworkAvailable(getActivity()) && rFlg) {
                                            // The download gets the application context and the
                                            // local file name, while the link branch above passes
                                            // the activity.
                                            Content.getAttchmentContent(tempDocs.getDocId(), Notification.getCurrNotification().getNotification(), fileName, tempDocs.getMimeType(), false, true, getActivity().getApplicationContext());
                                        } else {
                                            Toast.makeText(getActivity(), "Can't download. Network is not available!", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                //Logging
                                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                            }
                        }
                    }
                };
                listDownloadObjects.setAdapter(downloadListAdapter);
            } else {
                // An empty or null list shows the "no attachment found" text in place of the list.
                noAttachAlertTxt.setText(R.string.noAttachmentFoundText);
                listDownloadObjects.setVisibility(View.GONE);
                noAttachAlertTxt.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            //Logging
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    //Display Uploaded Attachment List
    protected void populateUploadedList() {
        try {
            // Each upload emission makes the Uploaded label look unselected on mobile.
            if (!mTwoPane) {
                lblUploadedAttachment.setBackgroundColor(getResources().getColor(R.color.white));
                lblUploadedAttachment.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            // On the mobile layout the upload views show only while the Uploaded tab shows, that
            // is while the attachment list and its empty text are hidden.
            boolean showUploads = mTwoPane || (listDownloadObjects.getVisibility() != View.VISIBLE
                    && noAttachAlertTxt.getVisibility() != View.VISIBLE);
            if (uploadLists != null && uploadLists.size() > 0) {
                // getView is overridden so that each row is filled from uploadLists, which always
                // holds the latest emission.
                TabDocsUploadListAdapter uploadListAdapter = new TabDocsUploadListAdapter<UploadNotificationAttachmentContent>(getActivity(), uploadLists) {
                    @Override
                    public View getView(int i, View view, ViewGroup viewGroup) {
                        try {
                            if (view == null) {
                                // Rows are reused when the ListView supplies a recycled view, and
                                // inflated only when it does not.
                                view = View.inflate(getActivity(), R.layout.docs_list_content, null);
                            }
                            // When the check fails, the recycled row is returned as it was.
                            if (uploadLists != null && uploadLists.size() >= i) {

                                final UploadNotificationAttachmentContent doc = uploadLists.get(i);
                                TextView fileNameTxt = view.findViewById(R.id.txtFileName);
                                TextView fileSizeTxt = view.findViewById(R.id.txtFileSize);
                                TextView fileDescTxt = view.findViewById(R.id.txtFileDesc);
                                TextView fileURLTxt = view.findViewById(R.id.txtFileURL);
                                ImageView docType = view.findViewById(R.id.doc_type_icon);
                                ImageButton deleteButton = view.findViewById(R.id.btnDeleteFile);
                                View errorView = view.findViewById(R.id.errorIndicator);
                                // The error indicator shows for entries whose isError() is true.
                                errorView.setVisibility(doc.isError() ? View.VISIBLE : View.GONE);
                                // FILE_SIZE holds a byte count as a string and is shown in MB. For
                                // example, "1048576" shows 1.000 and the "0" stored for URL
                                // entries shows 0.000. A non-numeric value leaves the size empty.
                                fileNameTxt.setText(doc.getFILE_NAME());
                                try {
                                    float fileSize = Integer.parseInt(doc.getFILE_SIZE()) / 1024f / 1024;
                                    fileSizeTxt.setText(getResources().getString(R.string.FileSizeInMB, Common.getThreeDecimalPlacesStr(fileSize)));
                                } catch (NumberFormatException e) {
                                    fileSizeTxt.setText("");
                                }
                                fileDescTxt.setText(doc.getDescription());

                                // Each row gets a delete button that asks for confirmation first.
                                // Only the positive button deletes, through the adapter's
                                // onClickDelete below.
                                deleteButton.setVisibility(View.VISIBLE);
                                deleteButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DLiteAlertDialog alertDialog = new DLiteAlertDialog(getActivity());
                                        alertDialog.setOnPositiveBtnClickListener(new DialogsUtility.OnPositiveBtnClickListener() {
                                            @Override
                                            public void onPositiveBtnClick(Dialog dialog) {
                                                onClickDelete(doc);
                                                dialog.dismiss();
                                            }
                                        });
                                        alertDialog.setOnNegativeBtnClickListener(new DialogsUtility.OnNegativeBtnClickListener() {
                                            @Override
                                            public void onNegativeBtnClick(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    }
                                });

                                // These are substring checks on the file name, so "pdf" or "png"
                                // anywhere in it picks that icon before the MIME type is looked
                                // at. Otherwise the icon comes from the MIME type, with a generic
                                // document icon for anything not listed.
                                if (doc.getFILE_NAME().contains("pdf")) {
                                    docType.setImageResource(R.drawable.pdf_icon);
                                } else if (doc.getFILE_NAME().contains("png")) {
                                    docType.setImageResource(R.drawable.png_file_type);
                                } else {
                                    switch (doc.getMIMETYPE()) {
                                        case "image/jpeg":
                                            docType.setImageResource(R.drawable.jpg_img_type);
                                            break;
                                        case "text/plain":
                                            docType.setImageResource(R.drawable.txt_file_type);
                                            break;
                                        case "application/pdf":
                                            docType.setImageResource(R.drawable.pdf_icon);
                                            break;
                                        default:
                                            docType.setImageResource(R.drawable.document);
                                            break;
                                    }
                                }

                                // A non-empty URL replaces whatever icon was chosen above with the
                                // link icon. This is how URL entries from uploadURL get their
                                // icon.
                                if (!doc.getURL().isEmpty() && doc.getURL().length() > 0) {
                                    docType.setImageResource(R.drawable.url_link);
                                }
                            }
                        } catch (Exception ex) {
                            //Logging
                            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                        }
                        return view;
                    }

                    @Override
                    public void onClickDelete(BaseEntity docs) {
                        // Unlike the attachment delete, this one sets the entity set name to
                        // "UploadNOAttachmentContentSet" before it saves in Delete mode. On
                        // success the notification is reset so that both lists reload.
                        docs.setMode(AppSettings.EntityMode.Delete);
                        docs.setEntitySetName("UploadNOAttachmentContentSet");
                        if (!docs.SaveToStore(true).isError()) {
                            if (mTwoPane) {
                                //  Refreshing current notification view model
                                mTabviewModel.setCurrentNotification(notification.getNotification(), isWONotif);
                            } else {
                                //  Refreshing current notification view model
                                mMobileViewModel.setCurrentNotification(notification.getNotification(), isWONotif);
                            }
                        }
                    }
                };
                // The list becomes visible only when showUploads allows it. The empty text is
                // hidden either way, because there are entries.
                listUploadObjects.setAdapter(uploadListAdapter);
                listUploadObjects.setVisibility(showUploads ? View.VISIBLE : View.GONE);
                noUploadAlertText.setVisibility(View.GONE);
            } else {
                // With no uploads the list is hidden, and the empty text follows the same
                // showUploads rule as the list.
                noUploadAlertText.setText(R.string.noUploadAttachmentFoundText);
                listUploadObjects.setVisibility(View.GONE);
                noUploadAlertText.setVisibility(showUploads ? View.VISIBLE : View.GONE);
            }
        } catch (Exception ex) {
            //Logging
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // DocsUtil.getIntentForFinalUpload turns the camera or picker result into the intent
            // for the upload dialog. A null result, such as after a cancel, shows nothing.
            super.onActivityResult(requestCode, resultCode, data);
            Intent attachData = DocsUtil.getIntentForFinalUpload(requestCode, resultCode, data, Activity.RESULT_OK, Activity.RESULT_CANCELED, getActivity());
            // Display UploadAttachment Dialog
            if (attachData != null) {
                // A final copy so that the anonymous dialog and alert classes can read the file
                // type and path, and later add extras to it.
                final Intent intent = attachData;
                // Add Attachment Alert Dialog
                UploadAttachment uplTask = new UploadAttachment(getActivity(), attachData) {

                    @Override
                    public boolean onClickSave(String fileName, String description, float fileSize) {
                        // When the "fileType" extra is missing it counts as 1, which is treated as
                        // an image.
                        int fileType = intent.getIntExtra("fileType", 1);
                        String filePath = intent.getStringExtra("filePath");
                        boolean isImage = fileType == 1 ? true : false;

                        // Check image size with Max Image size to save
                        if (ConfigManager.OFFLINE_UPLOAD_MAX_FILE_SIZE < fileSize) {
                            final boolean isImageFinal = isImage;
                            DialogsUtility.showAlertPopupWithOneOpt(mActivity, mActivity.getString(R.string.alertTitle), mActivity.getString(R.string.lbl_docs_bigSizeImage_alert), mActivity.getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(Dialog anotherDialog) {
                                    try {
                                        // Start upload image in service
                                        intent.putExtra("fileName", fileName);
                                        intent.putExtra("description", description);
                                        intent.putExtra("isImage", isImageFinal);
                                        intent.putExtra("isWorkOrder", false);
                                        intent.putExtra("recordNum", notification.getNotification());
                                        intent.setClass(getActivity(), UploadAttachmentService.class);
                                        getActivity().startService(intent);
                                        anotherDialog.dismiss();
                                    } catch (Exception ex) {
                                        //Logging
                                        DliteLogger.WriteLog(DocsFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
                                    }
                                }
                            });
                            return true;
                        }
                        // Smaller files are saved against the current notification through
                        // UploadNotificationAttachmentContent.UploadAttachment. The result is true
                        // when that save reports no error.
                        return !UploadNotificationAttachmentContent.UploadAttachment(filePath, fileName, isImage, description, notification, true).isError();
                    }

                    @Override
                    public void onSaveSuccess() {
                        // After a save the current notification is set again in the view model for
                        // the active layout, which reloads both lists.
                        super.onSaveSuccess();
                        if (mTwoPane) {
                            // Refreshing current notification view model
                            mTabviewModel.setCurrentNotification(notification.getNotification(), isWONotif);
                        } else {
                            // Refreshing current notification view model
                            mMobileViewModel.setCurrentNotification(notification.getNotification(), isWONotif);
                        }
                    }
                };

                // The window size is set after the dialog is shown.
                uplTask.show();
                uplTask.setWindowSize();
            }
        } catch (Exception ex) {
            //Logging
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    // Capture image fire Camera Intent
    public void captureImage() {
        try {
            // The code is set before the permission check, because checkPermission uses it as the
            // permission request code.
            requestCode = 201;
            // Without the camera permission, checkPermission asks for it and returns false, and no
            // capture starts on this tap.
            if (checkPermission()) {
                Intent takePictureIntent = DocsUtil.captureImage(getActivity());
                // If no app can take the picture intent, nothing is launched.
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivityForResult(takePictureIntent, requestCode);
                }
            }
        } catch (Exception ex) {
            //Logging
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    // Capture Video fire CaptureVideo Intent
    public void captureVideo() {
        try {
            // Video uses the same camera permission check with code 202.
            requestCode = 202;
            if (checkPermission()) {
                Intent takeVideoIntent = DocsUtil.recordVideo();
                // There is no resolveActivity check here, so a missing recorder app throws
                // ActivityNotFoundException and the catch logs it.
                startActivityForResult(takeVideoIntent, requestCode);
            }
        } catch (Exception ex) {
            //Logging
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    // Browse image fire intent
    public void uploadMedia() {
        try {
            // Create the Intent for Image/Video selection
            intent = DocsUtil.showFileChooser(true);
            if (intent != null) {
                intent = Intent.createChooser(intent, "Select media");
            }
            requestCode = 203;
            // Invoking image selection using external intent
            if (intent != null) {
                // The literal 203 matches requestCode, and the result comes back to
                // onActivityResult.
                startActivityForResult(intent, 203);
            }
        } catch (Exception ex) {
            //Logging
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    // Browse file fire intent
    public void uploadFile() {
        try {
            // Same flow as uploadMedia, with the general file chooser and request code 204.
            intent = DocsUtil.showFileChooser(false);
            if (intent != null) {
                intent = Intent.createChooser(intent, "Select file");
            }
            requestCode = 204;
            // Invoking file selection using external intent
            if (intent != null) {
                startActivityForResult(intent, 204);
            }
        } catch (Exception ex) {
            //Logging
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    // Notify the hosting activity that transmission has completed
    @Override
    public void onTabAlertCountChange() {
        // Passes the count change to the host activity's onTransmitCompleted. A null activity, as
        // when the fragment is detached, is skipped.
        super.onTabAlertCountChange();
        // The cast assumes the host extends BaseActivity, and any other host throws
        // ClassCastException here.
        BaseActivity base = ((BaseActivity) getActivity());
        if (base != null) {
            base.onTransmitCompleted();
        }
    }

    // Check Permission for Camera
    private boolean checkPermission() {
        try {
            // Only the camera permission is checked here, and both captureImage and captureVideo
            // rely on it. The request code is whatever the caller set just before.
            int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, requestCode);
                return false;
            }
        } catch (Exception ex) {
            //Logging
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            // Any failure while checking counts as permission not granted.
            return false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is set only when the context is an Activity, and it is then cast to
        // FragmentActivity for the alert used for oversized uploads.
        if (context instanceof Activity) {
            mActivity = (FragmentActivity) context;
        }
    }
}
