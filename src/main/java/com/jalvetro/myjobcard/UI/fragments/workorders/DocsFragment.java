/*
 * Shows one work order's documents in two lists: attachments that can be opened or downloaded, and
 * uploads that are still held on the device. Each item can be deleted, and the user can add new
 * items by camera, video, gallery, file chooser or URL. The current work order comes from either
 * of two activity-scoped view models. Each change makes DocsViewModel load both lists, and its
 * observers store them and call populateLists, which builds the adapters. Results from camera and
 * pickers come back through onActivityResult into an UploadAttachment dialog. That dialog saves
 * the file locally or hands a large file to UploadAttachmentService. After a save or delete the
 * current work order is set again on the view model that matches the layout. onCreateView must
 * bind the views before the observers in onActivityCreated fire, because populateLists writes to
 * those views.
 */
package com.jalvetro.myjobcard.UI.fragments.workorders;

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
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.jalvetro.myjobcard.UI.UploadAttachment;
import com.jalvetro.myjobcard.UI.UploadURLDialog;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.DocsViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderListViewModel;
import com.jalvetro.myjobcard.adpater.TabActionBarItemsListAdapter;
import com.jalvetro.myjobcard.adpater.TabDocsDownloadListAdapter;
import com.jalvetro.myjobcard.adpater.TabDocsUploadListAdapter;
import com.jalvetro.myjobcard.services.UploadAttachmentService;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.attachment.Connection;
import com.jalvetro.myjobcard.types.attachment.Content;
import com.jalvetro.myjobcard.types.attachment.UploadAttachmentContent;
import com.jalvetro.myjobcard.types.attachment.WorkOrderAttachment;
import com.jalvetro.myjobcard.types.ctentities.LTAttachmentType;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.DocsUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DocsFragment extends BaseFragment {
    /**
     * Base values for request codes; each action adds its own offset. That gives 201 for camera
     * capture (100 + 101), 202 for video (110 + 92), 203 for the gallery picker (100 + 103) and
     * 204 for the file picker (100 + 104). onActivityResult passes the code it receives on to
     * DocsUtil.
     */
    private static final int IMAGE_CODE = 100, VIDEO_CODE = 110;
    /**
     * Static, so it is shared by every instance of this fragment and is overwritten by whichever
     * instance last reaches onActivityCreated. uploadURL reads it to reload the upload list.
     */
    public static DocsViewModel mDocsViewModel;
    protected FragmentActivity mActivity;
    private ListView listDownloadObjects, listUploadObjects, listTabActions;
    private TextView noAttachAlertTxt, noUploadAlertText, lblAttachment, lblUploadedAttachment;
    public Context mContext;
    private final static String TAG = "DocsFragment";
    private Connection attachmentObject, currSelectedObject;
    /**
     * Set by captureImage and captureVideo before the camera permission check, because
     * checkPermission() uses it as the request code for the permission prompt.
     */
    private int requestCode;
    private static int RequestCodeCameraPermission = 221;
    /**
     * Latest lists delivered by DocsViewModel. They stay null until the first load. populateLists
     * and the label click handlers read them without loading anything.
     */
    private ArrayList<UploadAttachmentContent> uploadLists;
    private ArrayList<WorkOrderAttachment> downloadLists;
    WorkOrderListViewModel mViewModel;
    WorkOrderDetailViewModel mMobileViewModel;
    /**
     * Set by the work order observers and by onRefreshContent. Delete handlers, upload saves and
     * isWorkOrderActive all read it, so they need an observer to have fired first.
     */
    private WorkOrder workOrder;
    private View tabActionBar;
    /**
     * True only when the inflated layout contains a tabActionBar view. It decides whether actions
     * come from the action bar or whether the two labels act as tabs, and which view model is
     * refreshed after a change.
     */
    private boolean mTwoPane = false;
    /**
     * Result of the last successful getAttachmentType lookup. If a lookup fails, it keeps the
     * previous order's value.
     */
    private LTAttachmentType ltAttachmentType;


    /**
     * Logs the hosting activity on creation of the fragment.
     *
     * @param savedInstanceState - Saved State of fragment.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // super.onCreate runs first inside the try, so a failure in the log line, such as a null
        // activity, cannot skip it.
        try {
            super.onCreate(savedInstanceState);
            Log.d(TAG, "onCreate: " + this.getActivity().getClass().getSimpleName());
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All three view models are scoped to the host activity, so they are the same instances
        // that other fragments of that activity get for these classes. This is how a work order
        // chosen elsewhere reaches this fragment.
        mViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);
        mMobileViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderDetailViewModel.class);
        mDocsViewModel = ViewModelProviders.of(getActivity()).get(DocsViewModel.class);
        // Work order source used by the layout with the tab action bar. Each change stores the
        // order and looks up its attachment type from the WO category and the order type. It then
        // asks DocsViewModel to load attachments by order number and type class name, and uploads
        // by the order itself.
        mViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder workOrder) {
                try {
                    DocsFragment.this.workOrder = workOrder;
                    getAttachmentType(AppSettings.ObjectCategory.WO.getObjCategory(), workOrder.getOrderType());
                    // If no attachment type has ever been found, ltAttachmentType is null and
                    // getClassName throws here. The catch logs it, and the upload list is not
                    // requested for this change either.
                    mDocsViewModel.setmWoAttachmentLiveData(workOrder.getWorkOrderNum(), ltAttachmentType.getClassName());
                    mDocsViewModel.setmWoUploadAttachmentLiveData(workOrder);
                } catch (Exception e) {
                    // Inside the anonymous Observer, this.getClass() is the inner class, so the
                    // log entry is tagged with that class rather than DocsFragment.
                    DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
                }
            }
        });
        // Same steps for the detail view model used by the single-pane layout. Whichever of the
        // two sources fires last decides workOrder.
        mMobileViewModel.getCurrentWorkOrder().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
            @Override
            public void onChanged(WorkOrder workOrder) {
                try {
                    DocsFragment.this.workOrder = workOrder;
                    Log.d(TAG, "onChanged: Mobile View Work Order" + DocsFragment.this.workOrder.getWorkOrderNum());
                    getAttachmentType(AppSettings.ObjectCategory.WO.getObjCategory(), workOrder.getOrderType());
                    mDocsViewModel.setmWoAttachmentLiveData(workOrder.getWorkOrderNum(), ltAttachmentType.getClassName());
                    mDocsViewModel.setmWoUploadAttachmentLiveData(workOrder);
                } catch (Exception e) {
                    DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
                }
            }
        });
        // A null list throws in the size call of the log line, before the assignment. In that case
        // downloadLists keeps its old value and populateLists is not run.
        mDocsViewModel.getmWoAttachmentLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<WorkOrderAttachment>>() {
            @Override
            public void onChanged(@Nullable ArrayList<WorkOrderAttachment> workOrderAttachments) {
                try {
                    Log.d(TAG, "onChanged: Attachments list size for the " + workOrder.getWorkOrderNum() + " is " + workOrderAttachments.size());
                    downloadLists = workOrderAttachments;
                    populateLists();
                } catch (Exception e) {
                    DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
                }
            }
        });
        // Here the list is stored before logging, so a null list is kept in uploadLists, but the
        // size call then throws and populateLists is skipped.
        mDocsViewModel.getmWoUploadAttachmentLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<UploadAttachmentContent>>() {
            @Override
            public void onChanged(ArrayList<UploadAttachmentContent> uploadAttachmentContents) {
                try {
                    uploadLists = uploadAttachmentContents;
                    Log.d(TAG, "onChanged: Upload attachment size" + uploadAttachmentContents.size());
                    populateLists();

                } catch (Exception e) {
                    DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
                }
            }
        });

    }

    /**
     * The lookup's exceptions are caught and logged, so a failed lookup leaves the previous
     * order's type in place for the calls that follow.
     */
    private void getAttachmentType(String ltObjectCategory, String orderType) {
        try {
            ltAttachmentType = LTAttachmentType.getAttachmentTypeEntry(ltObjectCategory, orderType);
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Setting the UI and returning the resulting view.
     *
     * @param inflater           Used to inflate the layout in code.
     * @param container          Parent view the layout is attached to.
     * @param savedInstanceState - Saved State of the fragment.
     * @return root - the inflated root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        View root = null;
        try {
            root = inflater.inflate(R.layout.wo_docs, container, false);
            // The presence of the tab action bar is what marks the two-pane layout. Its click
            // wiring happens here, so the action list works only in that layout.
            if (root.findViewById(R.id.tabActionBar) != null) {
                this.mTwoPane = true;
                this.tabActionBar = root.findViewById(R.id.tabActionBar);
                this.setTabActionsClickEvent();
            }
            this.listDownloadObjects = root.findViewById(R.id.downloadList);
            this.listUploadObjects = root.findViewById(R.id.uploadList);
            this.noAttachAlertTxt = root.findViewById(R.id.noAttachAlertTxt);
            this.noUploadAlertText = root.findViewById(R.id.noUploadAlertTxt);
            // In the single-pane layout the two labels act as tabs. The clicked label gets the
            // primary background with white text, the other is inverted, and only the matching
            // list or its empty message is shown.
            if (!mTwoPane) {
                this.lblAttachment = root.findViewById(R.id.lblAttachment);
                this.lblUploadedAttachment = root.findViewById(R.id.lblUploadedAttachment);
                lblAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lblAttachment.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        lblAttachment.setTextColor(getResources().getColor(R.color.white));
                        lblUploadedAttachment.setBackgroundColor(getResources().getColor(R.color.white));
                        lblUploadedAttachment.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // For example, with downloadLists empty, only noAttachAlertTxt ends up
                        // visible, and both lists and the upload message are hidden.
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
                lblUploadedAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lblUploadedAttachment.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        lblUploadedAttachment.setTextColor(getResources().getColor(R.color.white));
                        lblAttachment.setBackgroundColor(getResources().getColor(R.color.white));
                        lblAttachment.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // Mirror of the attachments tab. With uploadLists null or empty, only
                        // noUploadAlertText is shown.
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
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        // If inflation throws, the error is logged and null is returned as the view.
        return root;
    }

    @Override
    public void setTabActionsClickEvent() {
        try {
            listTabActions = this.tabActionBar.findViewById(R.id.list_tabActions);
            // The adapter gets the icons configured for the Attachments tab. Each tapped action is
            // mapped to one capture or upload method, and any other action value is ignored.
            listTabActions.setAdapter(new TabActionBarItemsListAdapter(getActivity(), ConfigManager.getTabActionBarIcons(AppSettings.TabList.Attachments)) {
                @Override
                protected void TabMenuItemClick(AppSettings.TabActions actions) {
                    if (actions == AppSettings.TabActions.AttachmentCaptureImage) {
                        captureImage();
                    } else if (actions == AppSettings.TabActions.AttachmentCaptureVideo) {
                        captureVideo();
                    } else if (actions == AppSettings.TabActions.AttachmentBrowseImage) {
                        uploadImage();
                    } else if (actions == AppSettings.TabActions.AttachmentBrowseFile) {
                        uploadFile();
                    } else if (actions == AppSettings.TabActions.AttachmentURL) {
                        uploadURL();
                    }
                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Populate the listbox control with document object
     */
    private void populateLists() {
        // In the single-pane layout the labels are reset to show Attachments as selected each time
        // the lists are rebuilt. The uploaded label is reset at the end of the method.
        if (!mTwoPane) {
            lblAttachment.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            lblAttachment.setTextColor(getResources().getColor(R.color.white));

        }
        if (downloadLists != null && downloadLists.size() > 0) {
            // A new adapter is built on every call, so each reload replaces the list contents.
            TabDocsDownloadListAdapter TabDocsDownloadListAdapter = new TabDocsDownloadListAdapter<WorkOrderAttachment>(getActivity(), downloadLists) {
                @Override
                public void onClickDelete(BaseEntity entity) {
                    // Delete is saved as an entity in Delete mode. Only when the store reports no
                    // error is the current work order set again by number. On error nothing is
                    // shown to the user.
                    entity.setMode(AppSettings.EntityMode.Delete);
                    if (!entity.SaveToStore(true).isError()) {
                        if (mTwoPane) {
                            mViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                        } else {
                            mMobileViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                        }
                    }
                }

                @Override
                public void onClckDownloadAttachment(BaseEntity mObj) {
                    // Nothing happens unless the inherited check for write access to external
                    // storage returns true.
                    if (checkPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        try {
                            WorkOrderAttachment workOrderAttachment;
                            workOrderAttachment = (WorkOrderAttachment) mObj;
                            File imageFile = null;
                            // Links have the extension URL. They are passed to
                            // Content.getAttchmentContent with an empty file name and isURL true,
                            // and no local file is involved.
                            boolean isURL = workOrderAttachment.getExtension().equalsIgnoreCase("URL");
                            if (isURL) {
                                Content.getAttchmentContent(workOrderAttachment.getDocId(), WorkOrder.getCurrWo().getWorkOrderNum(), "", workOrderAttachment.getMimeType(), isURL, false, getActivity());
                            } else {
                                if (!AppSettings.IsDemoModeEnabled) {
                                    // The attachments folder string is joined straight onto the
                                    // Downloads directory name before the public directory is
                                    // resolved.
                                    String path1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + ConfigManager.AttachmentsFolder).toString();
                                    String fileName = workOrderAttachment.getCompID();
                                    // The saved name is the document id plus the extension taken
                                    // from the last dot of compID. For example, compID
                                    // report.v2.pdf with docId D7 gives D7.pdf. A compID without a
                                    // dot makes substring(-1) throw, which the outer catch logs.
                                    fileName = workOrderAttachment.getDocId() + fileName.substring(fileName.lastIndexOf("."));

                                    String DownLoadPath = path1 + File.separator + fileName;
                                    imageFile = new File(DownLoadPath);
                                    // A non-empty file already on disk is opened directly, with no
                                    // network call.
                                    if (imageFile.exists() && imageFile.length() != 0) {
                                        openURIFile(workOrderAttachment, imageFile);

                                    } else {
                                        boolean status = true;
                                        // An empty file from a failed download is moved aside before retrying
                                        if (imageFile.exists() && imageFile.length() == 0) {
                                            DownLoadPath = path1 + File.separator + "temp_" + fileName;
                                            File file1 = new File(DownLoadPath);
                                            status = imageFile.renameTo(file1);
                                        }
                                        // A download starts only with a network connection and, if
                                        // an empty file was found, only after its rename
                                        // succeeded. A failed rename ends in the same network
                                        // toast.
                                        if (Common.isNetworkAvailable(getActivity()) && status) {
                                            Content.getAttchmentContent(workOrderAttachment.getDocId(), WorkOrder.getCurrWo().getWorkOrderNum(), fileName, workOrderAttachment.getMimeType(), isURL, false, getActivity());
                                        } else {
                                            Toast.makeText(getActivity(), "Can't download. Network is not available!", Toast.LENGTH_LONG).show();
                                        }

                                    }
                                } else {

                                    try {
                                        // Demo mode: copy the matching bundled asset to external storage and open it
                                        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + AppSettings.App_Name + File.separator + "forms" + File.separator + "images";
                                        // Demo mode matches bundled assets by the name before the
                                        // first dot, and the first match wins because of the
                                        // break.
                                        String[] f = mActivity.getAssets().list("images");
                                        for (int i = 0; i < f.length; i++) {
                                            // Dots become commas so the name can be split on a
                                            // literal comma. For example, D7.jpg becomes D7,jpg
                                            // and gives D7, which is compared with the document
                                            // id.
                                            String t = f[i].replace(".", ",");
                                            String[] nameParts = t.split(",");
                                            if (workOrderAttachment.getDocId().equals(nameParts[0])) {
                                                InputStream inputStream = mActivity.getResources().getAssets().open("images/" + f[i]);
                                                File file = new File(path);
                                                if (!file.exists()) {
                                                    // mkdirs also creates any missing parent
                                                    // directories.
                                                    file.mkdirs();
                                                }
                                                path += File.separator + f[i];
                                                FileOutputStream outputStream = null;
                                                byte[] buffer = new byte[1024];
                                                try {
                                                    outputStream = new FileOutputStream(path);
                                                    int colums;
                                                    // Copies in 1024-byte chunks until read returns 0 or
                                                    // -1. The finally block closes both streams even
                                                    // when a write fails.
                                                    while ((colums = inputStream.read(buffer)) > 0) {
                                                        outputStream.write(buffer, 0, colums);
                                                    }
                                                } finally {
                                                    inputStream.close();
                                                    if (outputStream != null) outputStream.close();
                                                }
                                                imageFile = new File(path);
                                                break;
                                            }
                                        }
                                        // With no matching asset, imageFile is still null, so the
                                        // user gets a toast and nothing is opened.
                                        if (imageFile == null || !imageFile.exists()) {
                                            Toast.makeText(getActivity(), "file does not exist", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        openURIFile(workOrderAttachment, imageFile);
                                    } catch (IOException e) {
                                        DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
                        }
                    }
                }

            };
            listDownloadObjects.setAdapter(TabDocsDownloadListAdapter);
            listDownloadObjects.setVisibility(View.VISIBLE);
            noAttachAlertTxt.setVisibility(View.GONE);
        } else {
            noAttachAlertTxt.setText(R.string.noAttachmentFoundText);
            listDownloadObjects.setVisibility(View.GONE);
            noAttachAlertTxt.setVisibility(View.VISIBLE);
        }
        if (uploadLists != null && uploadLists.size() > 0) {
            TabDocsUploadListAdapter TabDocsUploadListAdapter = new TabDocsUploadListAdapter<UploadAttachmentContent>(getActivity(), uploadLists) {
                @Override
                public void onClickDelete(BaseEntity entity) {
                    entity.setMode(AppSettings.EntityMode.Delete);
                    if (!entity.SaveToStore(true).isError()) {
                        if (mTwoPane) {
                            mViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                        } else {
                            mMobileViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                        }
                    }
                }
            };
            listUploadObjects.setAdapter(TabDocsUploadListAdapter);
            listUploadObjects.setVisibility(View.VISIBLE);
            noUploadAlertText.setVisibility(View.GONE);
        } else {
            noUploadAlertText.setText(R.string.noUploadAttachmentFoundText);
            listUploadObjects.setVisibility(View.GONE);
            noUploadAlertText.setVisibility(View.VISIBLE);
        }
        if (!mTwoPane) {
            lblUploadedAttachment.setBackgroundColor(getResources().getColor(R.color.white));
            lblUploadedAttachment.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Opens a local file in another app with ACTION_VIEW. Only ActivityNotFoundException is
     * handled here, with an alert. Other exceptions, such as the IllegalArgumentException
     * FileProvider throws for a file outside its configured paths, go to the caller.
     */
    public void openURIFile(WorkOrderAttachment workOrderAttachment, File imageFile) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_VIEW);
            String mime = DocsUtil.getMimeTypeFromFile(imageFile);
            // The MIME type from the file itself wins. The attachment's stored type is used only
            // when that lookup returns an empty string.
            if (mime.isEmpty()) {
                mime = workOrderAttachment.getMimeType();
            }
            // From API 24 (N) a content URI from the FileProvider with authority package name plus
            // .provider is used. Older versions get a plain file URI.
            Uri fileUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(
                    getActivity(), getActivity().getPackageName() + ".provider", imageFile) : Uri.fromFile(imageFile);
            sendIntent.setDataAndType(fileUri, mime);
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(sendIntent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            DialogsUtility.showAlertPopup(getActivity(), getString(R.string.lbl_cant_open_file),
                    getString(R.string.msgNoApplicationFound));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            Handler handler = new Handler(Looper.getMainLooper());
            // DocsUtil turns the request code, result code and returned intent into the intent for
            // the upload dialog. A null result means no dialog is shown, for example when there is
            // nothing to upload.
            Intent finalintent = DocsUtil.getIntentForFinalUpload(requestCode, resultCode,
                    intent, -1, 0, getActivity());
            if (finalintent != null) {
                UploadAttachment uploadAttachment = new UploadAttachment(getActivity(), finalintent) {
                    @Override
                    public boolean onClickSave(final String fileName, final String description, float imageSize) {
                        // A missing fileType extra counts as 1, so the item is treated as an image
                        // unless the intent says otherwise.
                        int fileType = finalintent.getIntExtra("fileType", 1);
                        final boolean isImage;
                        final String filePath = finalintent.getStringExtra("filePath");
                        if (fileType == 1) {
                            isImage = true;
                        } else {
                            isImage = false;
                        }

                        // Files above the offline limit are handed to the upload service instead of the local store
                        if (ConfigManager.OFFLINE_UPLOAD_MAX_FILE_SIZE < imageSize) {
                            // The comparison is strict, so a size exactly at the limit is still
                            // stored locally. The name, description, image flag and order number
                            // are added to the intent only when the alert's button is tapped, and
                            // the service is started at that point.
                            DialogsUtility.showAlertPopupWithOneOpt(mActivity, mActivity.getString(R.string.alertTitle), mActivity.getString(R.string.lbl_docs_bigSizeImage_alert), mActivity.getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(Dialog dialog) {
                                    try {
                                        finalintent.putExtra("fileName", fileName);
                                        finalintent.putExtra("description", description);
                                        finalintent.putExtra("isImage", isImage);
                                        finalintent.putExtra("isWorkOrder", true);
                                        finalintent.putExtra("recordNum", workOrder.getWorkOrderNum());
                                        finalintent.setClass(getContext(), UploadAttachmentService.class);
                                        getContext().startService(finalintent);
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                        DliteLogger.WriteLog(DocsFragment.class, AppSettings.LogLevel.Error, e.getMessage());
                                    }
                                }
                            });
                            // Returns true at once, before the user has tapped the alert's button
                            // and before the service has been started.
                            return true;
                        } else {
                            // Smaller files are stored locally at once, and the dialog is told the
                            // save worked only when the store reports no error.
                            return !UploadAttachmentContent.UploadAttachment(filePath, fileName, isImage, description, workOrder, true).isError();
                        }
                    }

                    @Override
                    public void onSaveSuccess() {
                        super.onSaveSuccess();
                        // In the two-pane layout the host is notified first, then both layouts set
                        // the current work order again. This lets the work order observers reload
                        // both lists.
                        if (mTwoPane) {
                            onTabAlertCountChange();
                            mViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                        } else {
                            mMobileViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                        }
                    }
                };
                uploadAttachment.show();
                uploadAttachment.setWindowSize();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onRefreshContent() {
        // Takes the static current work order and redraws from the cached lists. Nothing is
        // reloaded from DocsViewModel here.
        workOrder = WorkOrder.getCurrWo();
        populateLists();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTabAlertCountChange() {
        super.onTabAlertCountChange();
        // Only the two-pane layout notifies the host. The cast assumes the host activity is a
        // BaseActivity, and a null activity is skipped.
        if (mTwoPane) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity != null) {
                baseActivity.onTransmitCompleted();
            }
        }
    }

    /**
     * Capture an image with the camera.
     */
    public void captureImage() {
        try {
            // The request code must be set before checkPermission(), which uses it for the camera
            // permission prompt.
            requestCode = IMAGE_CODE + 101;
            // The order must be active or local, storage access must be allowed, and the camera
            // permission must already be granted. If the camera permission is missing, the prompt
            // is shown and this call returns without opening the camera.
            if (isWorkOrderActive() && checkPermission()) {
                Intent intentcamera = DocsUtil.captureImage(getActivity());
                // The camera intent is started only if some app on the device can handle it.
                // Otherwise the tap does nothing.
                if (intentcamera.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivityForResult(intentcamera, requestCode);
                }

            }
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void captureVideo() {
        try {
            // Same checks as captureImage, with request code 202 (110 + 92).
            requestCode = VIDEO_CODE + 92;
            if (isWorkOrderActive() && checkPermission()) {
                startActivityForResult(DocsUtil.recordVideo(), requestCode);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Upload image from gallery.
     */
    public void uploadImage() {
        try {
            if (isWorkOrderActive()) {
                // The true flag is the variant used for images here, and uploadFile uses false.
                // When an intent comes back it is wrapped in a chooser titled Select media.
                Intent intent = DocsUtil.showFileChooser(true);
                if (intent != null) {
                    intent = Intent.createChooser(intent, "Select media");
                }
                // Gallery and file pickers need the active-order and storage checks but not the
                // camera permission.
                startActivityForResult(intent, IMAGE_CODE + 103);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void uploadFile() {
        try {
            if (isWorkOrderActive()) {
                Intent intent = DocsUtil.showFileChooser(false);
                if (intent != null) {
                    startActivityForResult(intent, IMAGE_CODE + 104);
                }
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void uploadURL() {
        try {
            if (isWorkOrderActive()) {
                // The dialog's save callback builds an upload record for the link directly,
                // without going through onActivityResult.
                UploadURLDialog urlDialog = new UploadURLDialog(getContext()) {
                    @Override
                    public void onSaveSuccess(String url, String description, String name) {
                        dismiss();
                        UploadAttachmentContent object = new UploadAttachmentContent();
                        object.setMIMETYPE("");
                        object.setWorkOrderNum(workOrder.getWorkOrderNum());
                        // The id starts with the configured local prefix followed by a request
                        // timestamp.
                        object.setDocID(ConfigManager.LOCAL_ID + Common.getReqTimeStamp(16));
                        object.setFILE_SIZE("0");
                        object.setBINARY_FLG("1");
                        object.setDescription(description);
                        // the name the link was given (the row shows it as its file name)
                        object.setFILE_NAME(name);
                        // The operation number is filled only when operation-level assignment is
                        // enabled in the configuration. Otherwise it is an empty string.
                        if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                            object.setOperationNum(workOrder.getCurrentOperation().getOperationNum());
                        } else {
                            object.setOperationNum("");
                        }
                        object.setMode(AppSettings.EntityMode.Create);
                        object.setTempID(workOrder.getTempID());
                        object.setURL(url);
                        // SaveToStore is called with false here, unlike the true passed by the
                        // delete handlers.
                        if (!object.SaveToStore(false).isError()) {
                            Toast.makeText(getContext(), "Success", Toast.LENGTH_SHORT).show();
                            // The result of this query only decides whether a debug line is
                            // logged. The list shown comes from the reload below.
                            if (!UploadAttachmentContent.getUploadedAttachments(workOrder.getWorkOrderNum()).isError()) {
                                Log.d(TAG, "onSaveSuccess: ");
                            }
                            // Reloads the upload list through the shared DocsViewModel, whose
                            // observer then rebuilds both adapters.
                            mDocsViewModel.setmWoUploadAttachmentLiveData(workOrder);
                            // beside the list the order is set again, as after a delete: its Attachments badge counts the link
                            if (mTwoPane) mViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                        } else {
                            Toast.makeText(getContext(), "There is an error", Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                urlDialog.show();
                urlDialog.setWindowSize();
                // Set after show, so that during the entry the dialog cannot be dismissed by
                // touching outside it.
                urlDialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    private boolean isWorkOrderActive() {
        try {
            // An inactive order still passes if it is local. If workOrder is still null, the throw
            // is caught and the method returns false.
            if (!workOrder.isActive() && !workOrder.isLocal()) {
                Common.displayInactiveAlertmsg(getActivity());
                return false;
            } else if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return false;
    }

    private boolean checkPermission() {
        boolean granted = true;
        try {
            // Starts as granted. It becomes false when the camera permission is missing, in which
            // case a prompt is requested with the current requestCode, or when the check throws.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                        requestCode);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
            granted = false;
        }
        return granted;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is set only when the context is an Activity, and the cast assumes it is a
        // FragmentActivity. The demo-mode asset copy and the large-file alert rely on it.
        if (context instanceof Activity) {
            mActivity = (FragmentActivity) context;
        }
    }

}
