/*
 * Shows two lists for the equipment open in the hosting activity: attachments stored against that
 * equipment, and upload entries queued for the current work order. Activity-scoped view models
 * feed both lists, each observer replaces its list field, and populateLists rebuilds both adapters
 * and their empty-state texts. In two-pane layouts a tab action bar starts image or video capture,
 * image or file browsing, or URL entry. The picked content comes back through onActivityResult
 * into an upload dialog that saves it against workOrder. workOrder comes from
 * WorkOrder.getCurrWo() and is refreshed whenever the equipment changes or onRefreshContent runs.
 */
package com.jalvetro.myjobcard.UI.equipment;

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
import com.jalvetro.myjobcard.UI.viewmodels.equipment.EquipmentDetailViewModel;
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
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.types.ctentities.LTAttachmentType;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.DocsUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * <h1>DocsFragment</h1>
 * <p>
 * The DocFragment fragment is used to display data of fragment documentation
 * list(attached documents,upload documents,capture images and to download and
 * upload these documents).
 */
public class DocsFragment extends BaseFragment {

    /**
     * Log tag used by the Log.d calls in onCreate, onCreateView and the URL save path.
     */
    private static final String TAG = "DocsFragment";
    private static int RequestCodeCameraPermission = 221;
    /**
     * Static, so the instance assigned in onActivityCreated is shared by every DocsFragment, and
     * the last activity to create one sets it.
     */
    public static DocsViewModel mDocsViewModel;
    public  Context mContext;
    private EquipmentDetailViewModel equipViewModel;
    private View tabActionBar;
    private ListView listTabActions;
    /**
     * Null until the first emission of the attachment observer; populateLists treats null the same
     * as an empty list.
     */
    private ArrayList<WorkOrderAttachment> downloadLists;
    /**
     * Replaced by each emission of the upload observer; null until then.
     */
    private ArrayList<UploadAttachmentContent> uploadLists;
    private ListView listDownloadObjects;
    private ListView listUploadObjects;
    private TextView noAttachAlertTxt;
    private TextView noUploadAlertText;
    private TextView lblAttachment;
    private TextView lblUploadedAttachment;

    /**
     * Current work order that uploads and upload deletions are tied to; may be null when no order
     * is open, which isWorkOrderActive rejects before any upload action runs.
     */
    private WorkOrder workOrder;
    /**
     * Set by captureImage and captureVideo just before checkPermission, which reuses it as the
     * runtime permission request code.
     */
    private int requestCode;
    private Connection currSelectedObject;
    private Connection attachmentObject;
    /**
     * Looked up from the equipment object category; its class name selects which stored
     * attachments are loaded for the equipment.
     */
    private LTAttachmentType ltAttachmentType;
    /**
     * Fixed per view in onCreateView; it decides whether the tab action bar or the two label tabs
     * are in use and which work order view model gets refreshed after an upload change.
     */
    private boolean mTwoPane = false;
    /**
     * Refreshed after upload changes in single-pane mode.
     */
    WorkOrderDetailViewModel mMobileViewModel;
    /**
     * Refreshed after upload changes in two-pane mode.
     */
    WorkOrderListViewModel mViewModel;
    private static final int IMAGE_CODE = 100;
    private static final int VIDEO_CODE = 110;
    /**
     * Set in onAttach; the oversize-upload alert uses it as its context.
     */
    protected FragmentActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception here, including from getActivity(), is logged and not rethrown.
        try {
            super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: " + getActivity().getClass().getSimpleName());
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // All four view models come from the activity's ViewModelProvider, so they are shared with
        // other fragments of the same activity.
        equipViewModel = ViewModelProviders.of(getActivity()).get(EquipmentDetailViewModel.class);
        mViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);
        mMobileViewModel = ViewModelProviders.of(getActivity()).get(WorkOrderDetailViewModel.class);
        mDocsViewModel = ViewModelProviders.of(getActivity()).get(DocsViewModel.class);

        // Bound to getViewLifecycleOwner(), so these observers must be registered after
        // onCreateView has returned a view.
        equipViewModel.getmCurrentEquipment().observe(getViewLifecycleOwner(), new Observer<Equipment>() {
            @Override
            public void onChanged(@Nullable Equipment equipment) {
                if (equipment != null) {

                    try{
                        // Uploads are added to the order open when the equipment was opened, if any.
                        workOrder = WorkOrder.getCurrWo();
                        mDocsViewModel.setmWoUploadAttachmentLiveData(workOrder);
                        // Must run before the next line, which reads ltAttachmentType; if the
                        // lookup left it null, that call throws and the catch below logs it, so no
                        // attachments are loaded.
                        getAttachmentType(AppSettings.ObjectCategory.EQUI.getObjCategory(), "X");
                        mDocsViewModel.setmWoAttachmentLiveData(equipment.getEquipment(), ltAttachmentType.getClassName());
                    } catch (Exception e) {
                        DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            }
        });

        // The observer is bound to the view's lifecycle, and each
        // new list replaces downloadLists before the views are refreshed.
        mDocsViewModel.getmWoAttachmentLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<WorkOrderAttachment>>() {
            @Override
            public void onChanged(ArrayList<WorkOrderAttachment> woAttachments) {
                downloadLists = woAttachments;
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
     * Stores the looked-up type in ltAttachmentType instead of returning it; on an exception the
     * field keeps its previous value.
     */
    private void getAttachmentType(String objCategory, String initialObject){
        try {
            ltAttachmentType = LTAttachmentType.getAttachmentTypeEntry(objCategory, initialObject);
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        View view = null;

        try {
            view = inflater.inflate(R.layout.wo_docs, container, false);
            if (view.findViewById(R.id.tabActionBar) != null)
            {
                // If the tab action bar is present, the fragment is in two-pane mode.
                mTwoPane = true;
                tabActionBar = view.findViewById(R.id.tabActionBar);
                setTabActionsClickEvent();
            }
            // These four views exist in both layouts; populateLists and the label listeners depend
            // on them.
            listDownloadObjects = (ListView) view.findViewById(R.id.downloadList);
            listUploadObjects = (ListView) view.findViewById(R.id.uploadList);
            noAttachAlertTxt = (TextView) view.findViewById(R.id.noAttachAlertTxt);
            noUploadAlertText = (TextView) view.findViewById(R.id.noUploadAlertTxt);
            if(!mTwoPane)
            {
                // Single-pane layouts lack the action bar and instead use these two labels as tabs
                // that switch between the lists.
                lblAttachment = (TextView) view.findViewById(R.id.lblAttachment);
                lblUploadedAttachment = (TextView) view.findViewById(R.id.lblUploadedAttachment);
                // Selecting the attachments tab highlights its label and shows only the download
                // list, or only its empty text when there is nothing; for example, with
                // downloadLists of size 0 the list is hidden and noAttachAlertTxt is shown.
                lblAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lblAttachment.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        lblAttachment.setTextColor(getResources().getColor(R.color.white));

                        lblUploadedAttachment.setBackgroundColor(getResources().getColor(R.color.white));
                        lblUploadedAttachment.setTextColor(getResources().getColor(R.color.colorPrimary));

                        if(downloadLists != null && downloadLists.size() > 0)
                        {
                            listDownloadObjects.setVisibility(View.VISIBLE);
                            listUploadObjects.setVisibility(View.GONE);

                            noAttachAlertTxt.setVisibility(View.GONE);
                            noUploadAlertText.setVisibility(View.GONE);
                        }
                        else
                        {
                            listDownloadObjects.setVisibility(View.GONE);
                            noAttachAlertTxt.setVisibility(View.VISIBLE);

                            listUploadObjects.setVisibility(View.GONE);
                            noUploadAlertText.setVisibility(View.GONE);
                        }
                    }
                });
                // Mirror of the attachments tab: highlights the uploads label and shows the upload
                // list or its empty text, hiding everything belonging to the download side.
                lblUploadedAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lblUploadedAttachment.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                        lblUploadedAttachment.setTextColor(getResources().getColor(R.color.white));

                        lblAttachment.setBackgroundColor(getResources().getColor(R.color.white));
                        lblAttachment.setTextColor(getResources().getColor(R.color.colorPrimary));

                        if(uploadLists != null && uploadLists.size() > 0)
                        {
                            listDownloadObjects.setVisibility(View.GONE);
                            noAttachAlertTxt.setVisibility(View.GONE);

                            listUploadObjects.setVisibility(View.VISIBLE);
                            noUploadAlertText.setVisibility(View.GONE);
                        }
                        else
                        {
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

        return view;
    }


    /**
     * The adapter gets the icons configured for the Attachments tab and routes each tapped action
     * to one of five handlers; any other action is ignored.
     */
    @Override
    public void setTabActionsClickEvent() {
        try {
            // tabActionBar must already be set by onCreateView, so this is only called there in
            // two-pane mode.
            listTabActions = (ListView) tabActionBar.findViewById(R.id.list_tabActions);
            TabActionBarItemsListAdapter tabActionItemsListAdapter = new TabActionBarItemsListAdapter(getActivity(), ConfigManager.getTabActionBarIcons(AppSettings.TabList.Attachments))
            {
                @Override
                protected void TabMenuItemClick(AppSettings.TabActions tabAction) {
                    if(tabAction == AppSettings.TabActions.AttachmentCaptureImage){
                        captureImage();
                    }else if(tabAction == AppSettings.TabActions.AttachmentCaptureVideo){
                        captureVideo();
                    }else if(tabAction == AppSettings.TabActions.AttachmentBrowseImage){
                        uploadImage();
                    }else if(tabAction == AppSettings.TabActions.AttachmentBrowseFile){
                        uploadFile();
                    }else  if(tabAction == AppSettings.TabActions.AttachmentURL){
                        uploadURL();
                    }
                }
            };

            listTabActions.setAdapter(tabActionItemsListAdapter);
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    /**
     * Called by both observers and by onRefreshContent, so each change to either list rebuilds
     * both adapters; it touches views, so it needs onCreateView to have run.
     */
    private void populateLists() {
        // In single-pane mode the attachments label is shown as the selected tab and, at the end,
        // the uploads label as unselected.
        if(!mTwoPane)
        {
            lblAttachment.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            lblAttachment.setTextColor(getResources().getColor(R.color.white));
        }

        // A non-empty list gets a fresh adapter and is shown; otherwise the list is hidden and the
        // empty text is shown.
        if (downloadLists != null && downloadLists.size() > 0) {
            listDownloadObjects.setAdapter(new TabDocsDownloadListAdapter<WorkOrderAttachment>(getActivity(), downloadLists) {
                @Override
                public void onClickDelete(BaseEntity currSelectedObject)
                {
                    // Delete mode is set on the entity before SaveToStore so the store call
                    // removes it.
                    currSelectedObject.setMode(AppSettings.EntityMode.Delete);
                    // Delete mode plus SaveToStore(true) removes the entry. Only on success are the
                    // current equipment's attachments reloaded, so the list is rebuilt from the store.
                    if (!currSelectedObject.SaveToStore(true).isError())
                    {
                        Equipment equipment = equipViewModel.getmCurrentEquipment().getValue();
                        if (equipment != null && ltAttachmentType != null) {
                            mDocsViewModel.setmWoAttachmentLiveData(equipment.getEquipment(), ltAttachmentType.getClassName());
                        }
                    }
                }

                @Override
                public void onClckDownloadAttachment(BaseEntity currSelectedObject) {
                    // Nothing happens unless the base class permission check for external storage
                    // returns true.
                    if(checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    {
                        try{
                            // The adapter is built over WorkOrderAttachment items, so this cast
                            // matches every entry it hands back.
                            WorkOrderAttachment woAttachment = (WorkOrderAttachment)currSelectedObject;

                            String docID = woAttachment.getDocId();
                            // URL attachments are opened directly; other files are downloaded and opened
                            boolean isUrlBinary = woAttachment.getExtension().equalsIgnoreCase("URL");
                            if(isUrlBinary)
                            {
                                // URL attachments pass an empty file name, since nothing is
                                // written under the downloads folder.
                                Content.getAttchmentContent(docID, WorkOrder.getCurrWo().getWorkOrderNum(), "", woAttachment.getMimeType(), isUrlBinary, false, getActivity());
                            }
                            else
                            {
                                String folderName = ConfigManager.AttachmentsFolder;
                                // Files go to the public downloads directory with the configured
                                // attachments folder appended to its name.
                                String destinationPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + folderName).toString(); //downloads folder
                                String fileCompIDWithExt = woAttachment.getCompID();
                                // Name is the document ID plus the extension of the component ID,
                                // e.g. docID "D1" and compID "scan.pdf" give "D1.pdf"; a compID
                                // with no dot makes substring(-1) throw, which the outer catch
                                // logs.
                                String fileName = docID + (fileCompIDWithExt.substring(fileCompIDWithExt.lastIndexOf(".")));
                                String filePath = destinationPath + File.separator + fileName;
                                File outputFile = new File(filePath);
                                //Download the file unless a non-empty copy is already present
                                if (!outputFile.exists() || (outputFile.exists() && outputFile.length() == 0))
                                {
                                    boolean success = true;
                                    //rename empty file
                                    if (outputFile.exists() && outputFile.length() == 0)
                                    {
                                        // A zero-length file is moved aside to a "temp_" name
                                        // first, so the fresh download does not find an existing
                                        // file; if the rename fails, success is false and the same
                                        // network toast is shown instead of downloading.
                                        String newFileName = destinationPath + File.separator + "temp_" + fileName;
                                        success = outputFile.renameTo(new File(newFileName));
                                    }
                                    // Downloading needs both a network connection and a successful
                                    // rename, if one was required.
                                    if (Common.isNetworkAvailable(getActivity()) && success)
                                    {
                                        Content.getAttchmentContent(docID, WorkOrder.getCurrWo().getWorkOrderNum(), fileName, woAttachment.getMimeType(), isUrlBinary, false, getActivity());
                                    }
                                    else
                                    {
                                        Toast.makeText(getActivity(), "Can't download. Network is not available!", Toast.LENGTH_LONG).show();
                                    }
                                }
                                else
                                {
                                    try
                                    {
                                        // A non-empty local copy is opened in an external viewer
                                        // rather than downloaded again.
                                        Intent target = new Intent();
                                        target.setAction(Intent.ACTION_VIEW);
                                        String mimeType = DocsUtil.getMimeTypeFromFile(outputFile);
                                        // Fall back to the attachment's MIME type, if unknown.
                                        if(mimeType.isEmpty()) {
                                            mimeType = woAttachment.getMimeType();
                                        }
                                        Uri uri;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                            uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", outputFile);
                                        else
                                            uri = Uri.fromFile(outputFile);
                                        target.setDataAndType(uri,mimeType);
                                        // Lets the receiving app read the content URI granted by
                                        // FileProvider.
                                        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(target);
                                    }
                                    catch (ActivityNotFoundException e)
                                    {
                                        // Reached when no installed app handles the intent's MIME
                                        // type.
                                        DialogsUtility.showAlertPopup(getActivity(), getString(R.string.lbl_cant_open_file), getString(R.string.msgNoApplicationFound));
                                    }
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
                        }
                    }
                }
            });
            listDownloadObjects.setVisibility(View.VISIBLE);
            noAttachAlertTxt.setVisibility(View.GONE);
        } else {
            noAttachAlertTxt.setText(R.string.noAttachmentFoundText);
            listDownloadObjects.setVisibility(View.GONE);
            noAttachAlertTxt.setVisibility(View.VISIBLE);
        }
        if (uploadLists != null && uploadLists.size() > 0) {
            // The upload adapter only offers deletion of queued entries.
            listUploadObjects.setAdapter(new TabDocsUploadListAdapter<UploadAttachmentContent>(getActivity(), uploadLists) {
                @Override
                public void onClickDelete(BaseEntity currSelectedObject)
                {
                    currSelectedObject.setMode(AppSettings.EntityMode.Delete);
                    // Deleted as downloaded attachments are; for local upload entries the current
                    // work order is reloaded.
                    if (!currSelectedObject.SaveToStore(true).isError())
                    {
                        // The upload list is reloaded from workOrder, and the matching work order
                        // view model is reset so other views of the same order refresh.
                        mDocsViewModel.setmWoUploadAttachmentLiveData(workOrder);
                        if(mTwoPane) {
                            mViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                        }
                        else{
                            mMobileViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                        }
                    }
                }
            });
            listUploadObjects.setVisibility(View.VISIBLE);
            noUploadAlertText.setVisibility(View.GONE);
        } else {
            noUploadAlertText.setText(R.string.noUploadAttachmentFoundText);
            listUploadObjects.setVisibility(View.GONE);
            noUploadAlertText.setVisibility(View.VISIBLE);
        }
        if(!mTwoPane)
        {
            lblUploadedAttachment.setBackgroundColor(getResources().getColor(R.color.white));
            lblUploadedAttachment.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try
        {
            super.onActivityResult(requestCode, resultCode, data);
            Intent intent = DocsUtil.getIntentForFinalUpload(requestCode, resultCode, data, Activity.RESULT_OK, Activity.RESULT_CANCELED, getActivity());
            Handler handler = new Handler(Looper.getMainLooper());
            if(intent != null) {
                UploadAttachment uploadAttachment = new UploadAttachment(getActivity(), intent) {
                    @Override
                    public boolean onClickSave(String fileName, String description, float fileSize) {
                        // A missing fileType extra defaults to 1, so the content counts as an
                        // image.
                        int fileType = intent.getIntExtra("fileType", 1);
                        String filePath = intent.getStringExtra("filePath");
                        //true => Image, false => File
                        final boolean isImageFinal = fileType == 1;
                        float maxBinaryFileSize = ConfigManager.OFFLINE_UPLOAD_MAX_FILE_SIZE;
                        // Files above the offline size limit are not stored locally: the alert's
                        // button hands the intent, with the entered name, description and work
                        // order number, to UploadAttachmentService; e.g. with a limit of 5 and
                        // fileSize 8, the service path is used. True is returned at once, before
                        // the button is pressed.
                        if (maxBinaryFileSize < fileSize) {
                            DialogsUtility.showAlertPopupWithOneOpt(mActivity, mActivity.getString(R.string.alertTitle), mActivity.getString(R.string.lbl_docs_bigSizeImage_alert), mActivity.getString(R.string.txtNeutralBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                                @Override
                                public void onPositiveBtnClick(Dialog dialog) {
                                    try
                                    {
                                        intent.putExtra("fileName", fileName);
                                        intent.putExtra("description", description);
                                        intent.putExtra("isImage", isImageFinal);
                                        intent.putExtra("isWorkOrder", true);
                                        intent.putExtra("recordNum", workOrder.getWorkOrderNum());
                                        intent.setClass(getContext(), UploadAttachmentService.class);
                                        getContext().startService(intent);

                                        dialog.dismiss();
                                    }
                                    catch (Exception e)
                                    {
                                        DliteLogger.WriteLog(DocsFragment.class, AppSettings.LogLevel.Error, e.getMessage());
                                    }
                                }
                            });

                            return true;
                        } else {
                            // Files within the limit are stored against workOrder directly, and
                            // the save counts as done only if that store call reports no error.
                            return !UploadAttachmentContent.UploadAttachment(filePath, fileName, isImageFinal, description, workOrder, true).isError();
                        }
                    }

                    @Override
                    public void onSaveSuccess() {
                        super.onSaveSuccess();
                        mDocsViewModel.setmWoUploadAttachmentLiveData(workOrder);
                        if (mTwoPane) {
                            //Update Upload attachment Badge count on TabBar
                            onTabAlertCountChange();

                            mViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                        } else {
                            mMobileViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
                        }
                    }
                };
                // setWindowSize is called after show, once the dialog has a window to resize.
                uploadAttachment.show();
                uploadAttachment.setWindowSize();
            }
        }
        catch (Exception e)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onRefreshContent() {
        // workOrder is also assigned when the equipment arrives. The delete handlers, the upload
        // save path and the URL dialog all read it.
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
        // Only the two-pane activity has tab badges to recompute; the null check covers a fragment
        // detached from its activity.
        if (mTwoPane)
        {
            //specially called to recalculate count of WO and its parts to dipslay on TabView
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity != null) {
                baseActivity.onTransmitCompleted();
            }
        }
    }

    /* Capture image from Camera */
    public void captureImage() {
        try
        {
            requestCode = 201;
            if (!isWorkOrderActive()) {

            } else if (!checkPermission()) {

            } else {
                Intent cameraIntent = DocsUtil.captureImage(getActivity());
                if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null)
                {
                    startActivityForResult(cameraIntent, requestCode);
                }
            }
        }
        catch (Exception e)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /* Capture video from Camera */
    public void captureVideo() {
        // Same checks as image capture, but the video intent is started without checking for a
        // resolving app, under request code 202.
        try {

            requestCode = 202;
            if (!isWorkOrderActive()) {

            } else if (!checkPermission()) {

            } else {
                Intent videoIntent = DocsUtil.recordVideo();
                startActivityForResult(videoIntent, requestCode);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /* Upload Image */
    public void uploadImage() {
        try
        {
            if (!isWorkOrderActive())
            {

            } else
            {
                // True asks DocsUtil for an image chooser, which is wrapped in a system chooser
                // titled "Select media"; the pick returns under request code 203.
                Intent intent = DocsUtil.showFileChooser(true);
                if (intent != null) {
                    intent = Intent.createChooser(intent, "Select media");
                }
                startActivityForResult(intent, 203);
            }
        }
        catch (Exception e)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /* Upload File */
    public void uploadFile()
    {
        try
        {
            if (!isWorkOrderActive())
            {

            }
            else
            {
                // False asks for a general file chooser, started only if one was built; the pick
                // returns under request code 204.
                Intent intent = DocsUtil.showFileChooser(false);
                if (intent != null)
                {
                    startActivityForResult(intent, 204);
                }
            }
        }
        catch (Exception e)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /* Upload URL */
    public void uploadURL() {
        try {

            // The URL path needs no camera permission, only the work order and storage check.
            if (!isWorkOrderActive()) { //checks for active WO or offline WOs

            } else {
                // A saved URL becomes a local upload entry on the current work order straight
                // away, without passing through onActivityResult.
                UploadURLDialog urlDialog = new UploadURLDialog(getContext()) {
                    @Override
                    public void onSaveSuccess(String url, String description, String fileType) {
                        dismiss();
                        UploadAttachmentContent uploadWOAttachment = new UploadAttachmentContent();
                        uploadWOAttachment.setMIMETYPE("");
                        uploadWOAttachment.setWorkOrderNum(workOrder.getWorkOrderNum());
                        // The local ID prefix plus a request timestamp gives the new entry its own
                        // document ID.
                        uploadWOAttachment.setDocID(ConfigManager.LOCAL_ID + Common.getReqTimeStamp(16));
                        uploadWOAttachment.setFILE_SIZE("0");
                        uploadWOAttachment.setBINARY_FLG("1");
                        uploadWOAttachment.setDescription(description);

                        // With operation-level assignment on, the entry is linked to the work
                        // order's current operation; otherwise the operation number stays empty.
                        if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED)
                            uploadWOAttachment.setOperationNum(workOrder.getCurrentOperation().getOperationNum());
                        else
                            uploadWOAttachment.setOperationNum("");

                        uploadWOAttachment.setMode(AppSettings.EntityMode.Create);
                        // The entry carries the work order's temporary ID as well as its number.
                        uploadWOAttachment.setTempID(workOrder.getTempID());
                        uploadWOAttachment.setURL(url);

                        if (!uploadWOAttachment.SaveToStore(false).isError()) {
                            Toast.makeText(getContext(), "Success", Toast.LENGTH_SHORT).show();
                            // The reload result is only logged; the list itself is refreshed
                            // through the view model below.
                            if (!UploadAttachmentContent.getUploadedAttachments(workOrder.getWorkOrderNum()).isError()) {
                                Log.d(TAG, "onSaveSuccess: ");
                            }
                            mDocsViewModel.setmWoUploadAttachmentLiveData(workOrder);
                        } else {
                            Toast.makeText(getContext(), "There is an error", Toast.LENGTH_SHORT).show();
                        }
                    }
                };

                urlDialog.show();
                urlDialog.setWindowSize();
                // Keeps a tap outside the dialog from discarding the entered URL.
                urlDialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /***
     * Method checks whether the WorkOrder is active (or local) and storage permission is granted.
     * @return true - WO is active and permission is granted
     * @return false - otherwise
     */
    private boolean isWorkOrderActive() {
        try
        {
            // Local work orders pass this check even when they are not active. No open order, or
            // one neither active nor local, triggers the inactive alert.
            if (workOrder == null || !workOrder.isActive() && !workOrder.isLocal())
            {
                Common.displayInactiveAlertmsg(getActivity());
                return false;
            }
            else
            {
                // The storage permission check sits after the work order check, so an inactive
                // order shows the alert without touching permissions.
                if (!(checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)))
                {
                    return false;
                }
                return true;
            }
        }
        catch(Exception e)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
            return false;
        }
    }

    /**
     * Checks only the camera permission; when it is missing, it is requested with the current
     * requestCode and false is returned, so the calling action stops there.
     */
    private boolean checkPermission(){
        try
        {
            boolean permissionStatus = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (permissionStatus)
            {
                return true;
            }
            else
            {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, requestCode);
                return false;
            }
        }
        catch(Exception e)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
            return false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            this.mActivity =(FragmentActivity) context;
        }
    }


}
