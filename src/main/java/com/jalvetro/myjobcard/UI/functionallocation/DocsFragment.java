/*
 * Shows a functional location's stored attachments and the uploads queued for the current work
 * order as two lists, and lets the user add new uploads. onActivityCreated binds to view models
 * scoped to the host activity. When the location live data emits, it records the current work
 * order, looks up the attachment type and asks DocsViewModel for both lists. Each list observer
 * stores its list and calls populateLists, which rebuilds both adapters. Capture, browse and URL
 * actions start activities or dialogs; their results come back through onActivityResult or the
 * dialog's save callback, which store the upload and then request the upload list again so the
 * observers redraw it.
 */
package com.jalvetro.myjobcard.UI.functionallocation;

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

import androidx.annotation.NonNull;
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
import com.jalvetro.myjobcard.UI.viewmodels.functionalLocation.FLDetailViewModel;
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
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.types.ctentities.LTAttachmentType;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.DocsUtil;

import java.io.File;
import java.util.ArrayList;

public class DocsFragment extends BaseFragment {

    private static final String TAG = "DocsFragment";
    private static final int IMAGE_CODE = 100;
    private static final int VIDEO_CODE = 110;
    /**
     * True only when the inflated layout contains tabActionBar. It decides whether the action bar
     * is wired, whether the tab labels exist (they are looked up only when it is false), and which
     * view model reloads the order after an upload changes.
     */
    private boolean mTwoPane;
    private View tabActionBar;
    private ListView listTabActions;
    /**
     * The order that uploads attach to. It stays null until the location arrives or
     * onRefreshContent runs, and isWorkOrderActive turns every add action away while it is null.
     */
    private WorkOrder workOrder;
    protected FragmentActivity mActivity;
    public Context mContext;
    WorkOrderListViewModel mViewModel;
    WorkOrderDetailViewModel mMobileViewModel;
    private Connection currSelectedObject;
    /**
     * Set by captureImage (201) or captureVideo (202) before checkPermission runs, so a camera
     * permission request carries the same code as the capture that follows.
     */
    private int requestCode;
    private TextView lblAttachment;
    private TextView lblUploadedAttachment;
    private TextView noAttachAlertTxt;
    private TextView noUploadAlertText;
    /**
     * Filled by getAttachmentType. Its class name selects which attachments load for the location.
     * If the lookup throws, the field keeps its previous value, which is null at first, and the
     * reload after a delete is skipped while it is null.
     */
    private LTAttachmentType ltAttachmentType;
    private Connection attachmentObject;
    private FLDetailViewModel flDetailViewModel;


    private ListView listDownloadObjects;
    private ListView listUploadObjects;
    /**
     * Both lists hold the last value emitted by their live data. They are null until the first
     * emission, and populateLists and the label handlers treat null the same as empty.
     */
    private ArrayList<WorkOrderAttachment> downloadLists;
    private ArrayList<UploadAttachmentContent> uploadLists;
    private static int RequestCodeCameraPermission=221;
    /**
     * Static and public, so every instance and any other class share one reference. Each
     * onActivityCreated reassigns it to the DocsViewModel of its own host activity.
     */
    public static DocsViewModel mDocsViewModel;

    /**
     * The fragment starts in single-pane mode; only onCreateView can switch it to two-pane, once
     * the tab bar is found in the layout.
     */
    public DocsFragment() {
        mTwoPane = false;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate sits inside the try, so a failure there is only logged. The same holds
        // when getActivity returns null during the log call.
        try {
            super.onCreate(savedInstanceState);
            Log.d(TAG, "onCreate: " + getActivity().getClass().getSimpleName());
        }catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view models come from the activity's scope, so they are shared with the activity and
        // its other fragments rather than owned by this fragment.
        flDetailViewModel = ViewModelProviders.of(getActivity()).get(FLDetailViewModel.class);
        mViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);
        mMobileViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderDetailViewModel.class);

        mDocsViewModel = ViewModelProviders.of(getActivity()).get(DocsViewModel.class);

        // Observers are bound to the view lifecycle owner, so they stop when the view is
        // destroyed. This needs the view from onCreateView to exist before this method runs.
        flDetailViewModel.getFlLiveData().observe(getViewLifecycleOwner(), new Observer<FunctionalLocation>() {
             @Override
            public void onChanged(FunctionalLocation functionalLocation) {
                 if (functionalLocation != null) {
                     try {
                         // Uploads are added to the order open when the location was opened, if any.
                         workOrder = WorkOrder.getCurrWo();
                         // The steps run in order: workOrder must be set before the upload list is
                         // requested, and the attachment type must be looked up before its class
                         // name is read on the next lines.
                         mDocsViewModel.setmWoUploadAttachmentLiveData(workOrder);
                         getAttachmentType(AppSettings.ObjectCategory.FUNCLOC.getObjCategory(), "X");
                         // Attachments load by the location's id together with the attachment
                         // class name. If ltAttachmentType is still null here, the resulting
                         // exception is caught and logged below.
                         mDocsViewModel.setmWoAttachmentLiveData(functionalLocation.getFunctionalLoc(), ltAttachmentType.getClassName());
                     } catch (Exception ex) {
                         DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                     }
                 }
            }
        });

        mDocsViewModel.getmWoAttachmentLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<WorkOrderAttachment>  >() {
            @Override
            public void onChanged(ArrayList<WorkOrderAttachment> downloadAttachmentsLists) {
                // Each observer replaces only its own list but rebuilds both adapters, so an
                // emission for one list also redraws the other from its last stored value.
                downloadLists = downloadAttachmentsLists;
                populateLists();
            }
        });

        // The uploads queued for the open order fill uploadLists in the same way.
        mDocsViewModel.getmWoUploadAttachmentLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<UploadAttachmentContent>>() {
            @Override
            public void onChanged(ArrayList<UploadAttachmentContent> uploadAttachmentContents) {
                uploadLists = uploadAttachmentContents;
                populateLists();
            }
        });
    }

    /**
     * The result goes into ltAttachmentType rather than being returned. On an exception it is
     * logged and the field is left as it was.
     */
    private void getAttachmentType(String objCategory, String indicator) {
        try {
            ltAttachmentType = LTAttachmentType.getAttachmentTypeEntry(objCategory, "X");
        }catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        View view = null;
        try {
            // Different layouts for wo_docs may or may not include tabActionBar, and its presence
            // is the only thing that selects two-pane mode.
            view = inflater.inflate(R.layout.wo_docs, container, false);

            if (view.findViewById(R.id.tabActionBar) != null) {
                mTwoPane = true;
                tabActionBar = view.findViewById(R.id.tabActionBar);
                setTabActionsClickEvent();
            }

            listDownloadObjects = view.findViewById(R.id.downloadList);
            listUploadObjects = view.findViewById(R.id.uploadList);
            noAttachAlertTxt = view.findViewById(R.id.noAttachAlertTxt);
            noUploadAlertText = view.findViewById(R.id.noUploadAlertTxt);

            // In single-pane mode the two labels act as tabs. Tapping one highlights it (primary
            // background, white text), resets the other label, and shows either its own list or
            // its empty message while hiding everything that belongs to the other tab.
            if (!mTwoPane) {
                lblAttachment = view.findViewById(R.id.lblAttachment);
                lblUploadedAttachment = view.findViewById(R.id.lblUploadedAttachment);
                lblAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        lblAttachment.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        lblAttachment.setTextColor(getResources().getColor(R.color.white));
                        lblUploadedAttachment.setBackgroundColor(getResources().getColor(R.color.white));
                        lblUploadedAttachment.setTextColor(getResources().getColor(R.color.colorPrimary));

                        // A null or empty download list shows the "no attachments" message instead
                        // of the list.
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
                    public void onClick(View view) {
                        lblUploadedAttachment.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        lblUploadedAttachment.setTextColor(getResources().getColor(R.color.white));
                        lblAttachment.setBackgroundColor(getResources().getColor(R.color.white));
                        lblAttachment.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // Here the upload tab is the one being shown, so only the upload list or
                        // its empty message becomes visible.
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
        }catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        // The view is null if inflation threw, since the exception is only logged.
        return view;
    }

    @Override
    public void setTabActionsClickEvent() {
        try {
            listTabActions = tabActionBar.findViewById(R.id.list_tabActions);
            // The adapter's icons come from the configuration for the Attachments tab.
            // TabMenuItemClick maps five actions to their handlers, and any other action is
            // ignored.
            listTabActions.setAdapter(new TabActionBarItemsListAdapter(getActivity(), ConfigManager.getTabActionBarIcons(AppSettings.TabList.Attachments)) {
                @Override
                protected void TabMenuItemClick(AppSettings.TabActions action) {
                    if (action == AppSettings.TabActions.AttachmentCaptureImage) {
                        captureImage();
                    } else if (action == AppSettings.TabActions.AttachmentCaptureVideo) {
                        captureVideo();
                    } else if (action == AppSettings.TabActions.AttachmentBrowseImage) {
                        uploadImage();
                    } else if (action == AppSettings.TabActions.AttachmentBrowseFile) {
                        uploadFile();
                    } else  if (action == AppSettings.TabActions.AttachmentURL) {
                        uploadURL();
                    }
                }
            });
        }catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Needs the views from onCreateView. The delete handlers also need workOrder, which is set
     * when the location arrives and in onRefreshContent.
     */
    private void populateLists() {

        // In single-pane mode every rebuild styles the download label as selected and, at the end,
        // the upload label as unselected.
        if (!mTwoPane) {
            lblAttachment.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            lblAttachment.setTextColor(getResources().getColor(R.color.white));
        }
        if (downloadLists != null && downloadLists.size() > 0) {
            // A new adapter with new callbacks is built on every call, so the handlers always see
            // the current list.
            listDownloadObjects.setAdapter(new TabDocsDownloadListAdapter<WorkOrderAttachment>(getActivity(),downloadLists) {
                @Override
                public void onClickDelete(BaseEntity entity) {
                    // Deletion is a save in Delete mode. Only when it succeeds are the current
                    // functional location's attachments reloaded.
                    entity.setMode(AppSettings.EntityMode.Delete);
                    if(!entity.SaveToStore(true).isError()) {
                        FunctionalLocation functionalLocation = flDetailViewModel.getFlLiveData().getValue();
                        // The reload needs both the current location and the attachment type. If
                        // either is missing the item is still deleted, but the list is not
                        // requested again.
                        if (functionalLocation != null && ltAttachmentType != null) {
                            mDocsViewModel.setmWoAttachmentLiveData(functionalLocation.getFunctionalLoc(), ltAttachmentType.getClassName());
                        }
                    }
                }
                @Override
                public void onClckDownloadAttachment(BaseEntity entity) {
                    // Attachments
                    if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        try {
                            WorkOrderAttachment attachment = (WorkOrderAttachment) entity;
                            // An extension of "URL" marks a link. Its content is fetched with an
                            // empty file name, so no local file is looked up for it.
                            boolean isLink = attachment.getExtension().equalsIgnoreCase("URL");

                            if (isLink) {
                                Content.getAttchmentContent(attachment.getDocId(),WorkOrder.getCurrWo().getWorkOrderNum(), "", attachment.getMimeType(), isLink, false , getActivity());
                            } else {

                                // The local path is the Downloads directory plus the attachments
                                // folder, with the document id and the extension taken from the
                                // component id. For example, doc id D1 and component id photo.jpg
                                // give D1.jpg. A component id with no dot makes substring(-1)
                                // throw, and the exception is caught and logged at the end.
                                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + ConfigManager.AttachmentsFolder).toString();
                                String fileName = attachment.getCompID();
                                fileName = attachment.getDocId() + fileName.substring(fileName.lastIndexOf("."));
                                filePath = filePath + File.separator + fileName;

                                File att_file = new File(filePath);

                                // A file of zero length counts as not downloaded.
                                boolean fileExists = (att_file.exists() && att_file.length() != 0);
                                boolean fileRenamed = true;

                                if (fileExists) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        // The viewer gets the MIME type detected from the file, or
                                        // the attachment's stored type when detection returns an
                                        // empty string.
                                        String mimeType = DocsUtil.getMimeTypeFromFile(att_file);

                                        if (mimeType.isEmpty()) {
                                            mimeType = attachment.getMimeType();
                                        }
                                        Uri uri;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            // Get Uri for file
                                            uri = FileProvider.getUriForFile(getActivity(),
                                                    getActivity().getPackageName() + ".provider", att_file);
                                        } else {
                                            uri = Uri.fromFile(att_file);
                                        }
                                        intent.setDataAndType(uri, mimeType);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException ex){
                                        DialogsUtility.showAlertPopup(getActivity(),getString(R.string.lbl_cant_open_file),getString(R.string.msgNoApplicationFound));
                                    }

                                } else {
                                    // An empty file left behind is moved aside before downloading again
                                    if (att_file.exists() && att_file.length() == 0) {
                                        String renamedFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + ConfigManager.AttachmentsFolder).toString();
                                        renamedFilePath = renamedFilePath + File.separator + "temp_" + fileName;

                                        fileRenamed = att_file.renameTo(new File(renamedFilePath));
                                    }

                                    if (Common.isNetworkAvailable(getActivity()) && fileRenamed) {
                                        // The file is downloaded under the computed name, so a
                                        // later tap finds a non-empty file and opens it instead of
                                        // downloading it again.
                                        Content.getAttchmentContent(attachment.getDocId(), WorkOrder.getCurrWo().getWorkOrderNum(), fileName, attachment.getMimeType(), isLink, false ,getActivity());
                                    } else {
                                        Toast.makeText(getActivity(), "Can't download. Network is not available!", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
                        }
                    }
                }
            });
            listDownloadObjects.setVisibility(View.VISIBLE);
            noAttachAlertTxt.setVisibility(View.GONE);
        }else {
            noAttachAlertTxt.setText(R.string.noAttachmentFoundText);
            listDownloadObjects.setVisibility(View.GONE);
            noAttachAlertTxt.setVisibility(View.VISIBLE);
        }

        // Deleting an upload reloads the order's upload list and then reloads the current order by
        // number, through the list view model in two-pane mode or the detail view model otherwise.
        if (uploadLists != null && uploadLists.size() > 0) {
            listUploadObjects.setAdapter(new TabDocsUploadListAdapter<UploadAttachmentContent>(getActivity(),uploadLists) {
                @Override
                public void onClickDelete(BaseEntity entity) {
                    entity.setMode(AppSettings.EntityMode.Delete);
                    if(!entity.SaveToStore(true).isError()) {
                        mDocsViewModel.setmWoUploadAttachmentLiveData(workOrder);
                        if (mTwoPane) {
                            mViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                        } else {
                            mMobileViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                        }
                    }
                }
            });
            listUploadObjects.setVisibility(View.VISIBLE);
            noUploadAlertText.setVisibility(View.GONE);
        }else {
            noUploadAlertText.setText(R.string.noUploadAttachmentFoundText);
            listUploadObjects.setVisibility(View.GONE);
            noUploadAlertText.setVisibility(View.VISIBLE);
        }
        if (!mTwoPane) {
            lblUploadedAttachment.setBackgroundColor(getResources().getColor(R.color.white));
            lblUploadedAttachment.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // DocsUtil turns the raw activity result into the intent used for the upload. When it
            // returns null, no dialog is shown.
            Intent intent = DocsUtil.getIntentForFinalUpload(requestCode, resultCode, data, Activity.RESULT_OK, Activity.RESULT_CANCELED,getActivity());

            final Handler handler = new Handler(Looper.getMainLooper());

            if (intent != null) {
                UploadAttachment uploadDialog = new UploadAttachment(getActivity(), intent) {
                    @Override
                    public boolean onClickSave(String fileName, String description, float fileSizeInteger) {

                        // The fileType extra defaults to 1, and only 1 marks the upload as an
                        // image.
                        int fileType = intent.getIntExtra("fileType", 1);

                        String filePath = intent.getStringExtra("filePath");

                        boolean isImageFinal = false;

                        if (fileType == 1) {
                            isImageFinal = true;
                        }

                        // A file above OFFLINE_UPLOAD_MAX_FILE_SIZE is not stored directly. An
                        // alert is shown, and its button sends the intent to
                        // UploadAttachmentService with the name, description, image flag,
                        // work-order flag and order number added. True is returned at once, before
                        // that button is pressed.
                        if(ConfigManager.OFFLINE_UPLOAD_MAX_FILE_SIZE < fileSizeInteger) {
                            final boolean isImageF = isImageFinal;

                            DialogsUtility.showAlertPopupWithOneOpt(mActivity, mActivity.getString(R.string.alertTitle),
                                    mActivity.getString(R.string.lbl_docs_bigSizeImage_alert),
                                     mActivity.getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                                        @Override
                                        public void onPositiveBtnClick(Dialog dialog) {
                                            try {
                                                intent.putExtra("fileName", fileName);
                                                intent.putExtra("description", description);
                                                intent.putExtra("isImage", isImageF);
                                                intent.putExtra("isWorkOrder", true);
                                                intent.putExtra("recordNum", workOrder.getWorkOrderNum());
                                                intent.setClass(getContext(), UploadAttachmentService.class);

                                                getContext().startService(intent);

                                                dialog.dismiss();
                                            } catch (Exception ex) {
                                                DliteLogger.WriteLog(DocsFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
                                            }
                                        }
                                    });
                            return true;
                        } else {
                            // Smaller files are stored directly against the work order. The dialog
                            // gets true when the store reports no error.
                            return !UploadAttachmentContent.UploadAttachment(filePath, fileName, isImageFinal, description, workOrder, true).isError();
                        }
                    }

                    @Override
                    public void onSaveSuccess() {
                        super.onSaveSuccess();
                        // After a save the upload list is requested again. In two-pane mode the
                        // tab counts are refreshed and the list view model reloads the order;
                        // otherwise the detail view model reloads it.
                        mDocsViewModel.setmWoUploadAttachmentLiveData(workOrder);

                        if (mTwoPane) {
                            onTabAlertCountChange();
                            mViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                        } else {
                            mMobileViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                        }
                    }
                };

                uploadDialog.show();
                uploadDialog.setWindowSize();
            }

        }catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Re-reads the current work order and redraws from the lists already stored, without asking
     * the view model for new data.
     */
    @Override
    public void onRefreshContent() {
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
        // Only in two-pane mode is the host activity told, through onTransmitCompleted, and only
        // when the fragment is still attached.
        if (mTwoPane) {
            BaseActivity tabbedHomePage = (BaseActivity) getActivity();
            if (tabbedHomePage != null) {
                tabbedHomePage.onTransmitCompleted();
            }
        }
    }

    public void captureImage() {
        try {
            // The code is stored before the checks so that the camera permission request uses it.
            // isWorkOrderActive runs first and includes the storage check, then the camera check;
            // if camera permission is missing, it is requested and the camera is not started.
            requestCode = 201;

            if (isWorkOrderActive()) {

                if (checkPermission()) {
                    Intent intentCamera = DocsUtil.captureImage(getActivity());

                    // When no app can handle the camera intent, nothing is started.
                    if (intentCamera.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivityForResult(intentCamera, requestCode);
                    }
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void captureVideo() {
        try {
            // Video uses code 202 and starts without a resolveActivity check. If no app handles
            // the intent, the resulting exception is caught and logged.
            requestCode = 202;

            if (isWorkOrderActive()) {
                if (checkPermission()) {
                    Intent intentVideo = DocsUtil.recordVideo();
                    startActivityForResult(intentVideo, requestCode);
                }
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void uploadImage() {
        try {
            if (isWorkOrderActive()) {
                boolean showGallery = true;
                // The gallery chooser is wrapped in a system chooser titled "Select media" and
                // started with request code 203.
                Intent intent = DocsUtil.showFileChooser(showGallery);

                Intent chooser = intent != null ? Intent.createChooser(intent, "Select media") : intent;
                startActivityForResult(chooser, 203);
            }
        }catch(Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void uploadFile() {
        try {
            if (isWorkOrderActive()) {
                // The file chooser starts with request code 204, and only when DocsUtil returns an
                // intent.
                Intent intent = DocsUtil.showFileChooser(false);
                if (intent != null) {
                    startActivityForResult(intent, 204);
                }
            }
        }catch(Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public void uploadURL() {
        try {
            if (isWorkOrderActive()) {
                // A saved link becomes a new upload in Create mode, with an empty MIME type, size
                // "0", binary flag "1", and a document id made of LOCAL_ID followed by a request
                // timestamp. It is then stored, and the upload list is requested again so it
                // appears.
                UploadURLDialog uploadURLDialog = new UploadURLDialog(getContext()) {
                    @Override
                    public void onSaveSuccess(String url, String description, String title) {
                        dismiss();

                        UploadAttachmentContent attachment = new UploadAttachmentContent();
                        attachment.setMIMETYPE("");
                        attachment.setWorkOrderNum(workOrder.getWorkOrderNum());
                        attachment.setDocID(ConfigManager.LOCAL_ID + Common.getReqTimeStamp(16));
                        attachment.setFILE_SIZE("0");
                        attachment.setBINARY_FLG("1");
                        attachment.setDescription(description);

                        // With operation-level assignment enabled, the link is tied to the order's
                        // current operation; otherwise the operation number is empty.
                        if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
                            attachment.setOperationNum(workOrder.getCurrentOperation().getOperationNum());
                        } else {
                            attachment.setOperationNum("");
                        }

                        attachment.setMode(AppSettings.EntityMode.Create);
                        attachment.setTempID(workOrder.getTempID());

                        attachment.setURL(url);

                        if(!attachment.SaveToStore(false).isError()) {
                            Toast.makeText(getContext(), "Success", Toast.LENGTH_SHORT).show();
                            if (!UploadAttachmentContent.getUploadedAttachments(workOrder.getWorkOrderNum()).isError()) {
                                Log.d(TAG, "onSaveSuccess: ");
                            }
                            mDocsViewModel.setmWoUploadAttachmentLiveData(workOrder);
                        }else {
                            Toast.makeText(getContext(), "There is an error", Toast.LENGTH_SHORT).show();
                        }

                    }
                };
                uploadURLDialog.show();
                uploadURLDialog.setWindowSize();
                // Tapping outside the dialog does not close it, so a typed URL is kept.
                uploadURLDialog.setCanceledOnTouchOutside(false);
            }
        }catch(Exception ex) {
            ex.printStackTrace();
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Returns true only for an active or local work order that also passes the write-storage
     * check. An inactive order, or none open, shows the alert. An exception yields false.
     */
    private boolean isWorkOrderActive() {
        try {
            // Local orders pass as well as active ones. In either case the result depends on the
            // storage permission check.
            if (workOrder != null && (workOrder.isActive() || workOrder.isLocal())) {
                return checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                Common.displayInactiveAlertmsg(getActivity());
                return false;
            }

        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            return false;
        }
    }

    /**
     * Checks only the camera permission. When it is missing, the permission is requested using the
     * requestCode field and false is returned; any exception also returns false.
     */
    private boolean checkPermission() {
        try {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                        requestCode);
            }

            return false;
        }catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            return false;
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mActivity is set only when the context is an Activity. The large-file alert in
        // onActivityResult shows through it.
        if (context instanceof Activity){
            mActivity =(FragmentActivity) context;
        }

    }
}
