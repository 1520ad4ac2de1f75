/*
 * Shows the details of one selected work order operation, either in a two-pane layout (found by
 * the tab action bar view being in the inflated layout) or in a single-pane mobile layout.
 * onCreate gets activity-scoped view models and watches the current work order. onActivityCreated
 * then watches the current operation from two view models; each update stores it in the static
 * currSelectedOpr, links it to the current work order and refills three detail panels through
 * PanelUtil. Tab actions in two-pane, or the notes button otherwise, open dialogs to add or edit
 * operations, write notes and complete or reopen operations. After a save, the operation is pushed
 * back through the view model that matches the layout, so the observers redraw the screen. Results
 * from scan, speech and suspension activities return through onActivityResult by request code.
 */
package com.jalvetro.myjobcard.UI.fragments.workorders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.OperationAddEdit;
import com.jalvetro.myjobcard.UI.WorkOrderAddEdit;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.OperationDetailViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.OperationViewModel;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.WorkOrderListViewModel;
import com.jalvetro.myjobcard.adpater.TabActionBarItemsListAdapter;
import com.jalvetro.myjobcard.adpater.TabOperationsListAdapter;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WOLongText;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.appsettings.StatusCategory;
import com.jalvetro.myjobcard.types.ctentities.LTAllowedFollowOnObjectType;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

import java.util.ArrayList;

public class OperationDetailsFragment extends BaseFragment implements View.OnClickListener {

	private static final String TAG = "OperationDetailsFragmen";
	/**
	 * Same value as Activity.RESULT_OK, so the suspension branch of onActivityResult compares
	 * against the platform success code.
	 */
	public static final int RESULT_OK = -1;
	/**
	 * Request code 109; on success onActivityResult reloads the operation (two-pane only) and the
	 * work order.
	 */
	public static final int REQ_CODE_COMPLETINGOPERATION_INPUT = 109;
	/**
	 * Request code 113; on success onActivityResult reloads the current work order through the
	 * view model that matches the layout.
	 */
	private static final int SUSPENSION_FLOW_REQ_CODE = 113;

	/**
	 * Static, so every instance and every dialog callback that names the class shares one
	 * selection; most actions read it, and several dereference it without a null check.
	 */
	public static Operation currSelectedOpr;

	/**
	 * Kept so a barcode result for request code 106 can be passed to the open add or edit dialog.
	 */
	private OperationAddEdit addEditDialog;
	/**
	 * Kept so speech text for request code 104 can be passed to the open note screen.
	 */
	private AddNoteScreen addNoteScreen;
	private boolean markComplete;
	private StatusCategory previousStatus;
	/**
	 * Set only in setLayout; it decides which view model gets updates and whether the activity
	 * title and tab actions are touched.
	 */
	private boolean mTwoPane = false;
	protected View rootView;

	protected TextView lastSyncTime;
	protected View statusBar, btnStart,btnReject, btnAccept, btnEnroute,
	btnArrived, btnTransfer, btnSuspend, btnHold, btnComplete;
	protected FloatingActionButton floatingButton_notes;
	private WorkOrderAddEdit followUpDialog;
	protected SharedPreferences preferences;
	protected AppSettings.MobileStatus newStatus;
	/**
	 * Passed to every OperationAddEdit dialog; this class never changes it.
	 */
	public int operationsCount = 0;
	/**
	 * Holds the last response from a status change or long text call; the note save callback
	 * overwrites the same field.
	 */
	private ResponseObject result;
	private TextToSpeech textToSpeech;
	private boolean statusChangeThroughVoice = false;
	/**
	 * Replaced by either work order observer; the add, edit, notes, completion and result flows
	 * all read it.
	 */
	private WorkOrder workOrder;
	WorkOrderListViewModel workOrderListViewModel;
	private String operationNum;
	private String subOprNum;
	OperationViewModel operationViewModel;
    /**
     * Static and assigned in onCreate, then observed in onActivityCreated, so onCreate must run
     * first or the observe call fails.
     */
    public static OperationDetailViewModel mMobileOprDetailViewModel;
    /**
     * Present only in the two-pane layout; setTabActionsClickEvent looks the action list up inside
     * it.
     */
    public View tabActionBar;
    private ListView listTabActions;
	Menu menu;

	/**
	 * Registers the observers against the view lifecycle owner, so they stop when the view is
	 * destroyed and start again for a new view.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "onActivityCreated: ");
		// Scoped to the activity, so any fragment of the same activity that sets an operation here
		// drives this screen.
		operationViewModel = ViewModelProviders.of(getActivity()).get(OperationViewModel.class);
		mMobileOprDetailViewModel.getCurrentSelectedWO().observe(getViewLifecycleOwner(), new Observer<WorkOrder>() {
			@Override
			public void onChanged(WorkOrder workOrder) {
				OperationDetailsFragment.this.workOrder=null;
				OperationDetailsFragment.this.workOrder=workOrder;
				Log.d(TAG, "onChanged: Mobile view "+workOrder.getWorkOrderNum());

			}
		});

		// Two-pane path: the tab action list is rebuilt as well, because its adapter is created
		// with the operation that was current at the time.
		operationViewModel.getCurrentOperation().observe(getViewLifecycleOwner(), new Observer<Operation>() {
			@Override
			public void onChanged(Operation operation) {
				Log.d(TAG, "onChanged: "+operation.getOperationNum());
				currSelectedOpr=operation;
				setCurrentLocalOpr(currSelectedOpr);
				setOperationDetails();
				setTabActionsClickEvent();
			}
		});

		// Single-pane path: no tab actions are rebuilt, since the action bar exists only in the
		// two-pane layout.
		mMobileOprDetailViewModel.getCurrentOperation().observe(getViewLifecycleOwner(), new Observer<Operation>() {
			@Override
			public void onChanged(Operation operation) {
				Log.d(TAG, "onChanged: Mobile View"+operation.getOperationNum());
				currSelectedOpr=operation;
				setCurrentLocalOpr(currSelectedOpr);
				setOperationDetails();
			}
		});

	}

	/**
	 * Links the operation to the current work order, but only when operation-level assignment is
	 * on and the work order numbers match; in two-pane it also records the operation number on the
	 * activity and shows it as the title. Any exception, such as having no current work order, is
	 * logged and ignored.
	 */
	private void setCurrentLocalOpr(Operation opr) {

		try {
			if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
				if(opr.getWorkOrderNum().equals( WorkOrder.getCurrWo().getWorkOrderNum())) {
					WorkOrder.getCurrWo().setCurrentOperation(opr);
				}
			}
			if (mTwoPane) {
				WorkorderListActivity.selectedOperationNum = opr.getOperationNum();
				((WorkorderListActivity) getActivity()).setTitleText(opr.getTruncatedOprNum(opr.getOperationNum()));
			}

		} catch (Exception e) {
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/**
	 * The view models are fetched before super.onCreate, and the observer uses the fragment itself
	 * as owner because no view exists yet.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			Log.d(TAG, "onCreate: ");
			workOrderListViewModel=ViewModelProviders.of(getActivity()).get(WorkOrderListViewModel.class);
          mMobileOprDetailViewModel= ViewModelProviders.of(getActivity()).get(OperationDetailViewModel.class);
			workOrderListViewModel.getCurrentWorkOrder().observe(this, new Observer<WorkOrder>() {
				@Override
				public void onChanged(WorkOrder workOrder) {
					Log.d(TAG, "onChanged: " +workOrder.getWorkOrderNum());
					OperationDetailsFragment.this.workOrder=null;
					OperationDetailsFragment.this.workOrder=workOrder;
					// The selection is linked again only when it belongs to the newly selected
					// work order; for another order the current operation is left as it is.
					if(currSelectedOpr!=null) {
						if (OperationDetailsFragment.this.workOrder.getWorkOrderNum().equals(currSelectedOpr.getWorkOrderNum()))
							setCurrentLocalOpr(currSelectedOpr);
					}
				}
			});

		} catch (Exception e) {
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Cleared first, so a failed inflate returns null rather than a view from an earlier call.
		rootView = null;
		Log.d(TAG, "onCreateView: ");
		try{
		rootView = inflater.inflate(R.layout.operation_details, container, false);
		setLayout();
		}catch(Exception e){
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return rootView;
	}

	/**
	 * Asks for the follow-up object types allowed for the work order's order type. An empty list
	 * shows a snackbar and no dialog; otherwise the work order dialog opens. A successful save
	 * pushes the selected operation through the view model for the layout, which fires the
	 * observer and redraws the panels.
	 */
	public void createFollowUpWo() {
		try {
			ArrayList<LTAllowedFollowOnObjectType> objectTypeList =LTAllowedFollowOnObjectType.getFollowupObjectTypes(workOrder.getOrderType());
			// An empty list counts as nothing allowed; size can never be negative, so only zero
			// reaches this branch.
			if(objectTypeList.size()<=0) {
				Common.ShowSnackBar(getView(), "No Allowed Objects Available");
			} else {
				WorkOrderAddEdit woAddEdit = new WorkOrderAddEdit(workOrder,getContext(),objectTypeList);
				// Kept in a field so onActivityResult can pass the scan result (102) to this dialog.
				followUpDialog = woAddEdit;
				woAddEdit.setCallingFragment(this);
				woAddEdit.setOnWorkOrderSaveSuccessListener(new WorkOrderAddEdit.OnWorkOrderSaveSuccess() {
					@Override
					public void onSaveSuccess(BaseDialog dialog) {
						if(mTwoPane) {
							onTabAlertCountChange();
							operationViewModel.setCurrentOperation(OperationDetailsFragment.currSelectedOpr.getWorkOrderNum(),
									OperationDetailsFragment.currSelectedOpr.getOperationNum(),
									OperationDetailsFragment.currSelectedOpr.getSubOperation());
						} else
							mMobileOprDetailViewModel.setCurrentOperation(OperationDetailsFragment.currSelectedOpr.getWorkOrderNum(),
									OperationDetailsFragment.currSelectedOpr.getOperationNum(),
									OperationDetailsFragment.currSelectedOpr.getSubOperation());

						dialog.dismiss();
					}

					@Override
					public void onFailureResponse(String error) {
						OperationDetailsFragment.this.dismiss();
					}
				});
				woAddEdit.show();
				woAddEdit.setWindowSize();
			}
		}catch (Exception e){
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Required by View.OnClickListener; the clicks on this screen are handled by anonymous
	 * listeners instead.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Both layouts hide the work order info and overview panels. Two-pane gets the tab action
	 * list; single-pane gets the floating notes button, which leads to the same addViewNotes flow.
	 */
	protected void setLayout() {
		Log.d(TAG, "setLayout: ");
try{
		// The tab action bar is only part of the two-pane layout
		if (rootView.findViewById(R.id.oprOverviewTabAction) != null) {
			mTwoPane = true;
		}

		if (mTwoPane) {
			tabActionBar=rootView.findViewById(R.id.oprOverviewTabAction);
			rootView.findViewById(R.id.opr_woInfoLL).setVisibility(View.GONE);
			rootView.findViewById(R.id.workorderoverviewPnl).setVisibility(View.GONE);
            setTabActionsClickEvent();
		} else {
			rootView.findViewById(R.id.opr_woInfoLL).setVisibility(View.GONE);
			rootView.findViewById(R.id.workorderoverviewPnl).setVisibility(View.GONE);
			floatingButton_notes = rootView.findViewById(R.id.oprfloatingButton_notes);
			floatingButton_notes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addViewNotes();
				}
			});
				}
		}catch(Exception e){
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/**
	 * Only the single-pane layout redraws here, from the static selection that may already be set
	 * before this view exists; the two-pane layout relies on the operationViewModel observer.
	 */
	@Override
	public void onStart() {
		Log.d(TAG, "onStart: ");
		super.onStart();
		if (!mTwoPane && currSelectedOpr != null) {
			setCurrentLocalOpr(currSelectedOpr);
			setOperationDetails();
		}
	}

	/**
	 * Releases the speech engine only if one was created.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (textToSpeech != null) {
			textToSpeech.shutdown();
		}
	}

	/**
	 * Toggles the selected operation: a complete one is reopened with markInComplete(true),
	 * otherwise markComplete runs and the success message switches to the complete text. On
	 * success single-pane re-emits the operation, redraws and swaps the menu items. For example,
	 * an open operation becomes complete, so action_incomplete_opr is shown and
	 * action_complete_opr is hidden. Two-pane only notifies the activity. An error response shows
	 * nothing, and exceptions are only printed.
	 */
	private void changeOperationStatus() {
		// Default message for reopening; the complete branch below replaces it.
		int completeOprSuccess = R.string.msgOperationInCompleteSuccess;
		try {
		    if (currSelectedOpr.isComplete()) {
		        result = currSelectedOpr.markInComplete(true);
            } else {
                completeOprSuccess = R.string.msgOperationCompleteSuccess;
                result = currSelectedOpr.markComplete(null, true, true, true);
            }
			if (!result.isError()) {
				DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(completeOprSuccess));
				if (mTwoPane)
					onTabAlertCountChange();
				else {
					mMobileOprDetailViewModel.setCurrentOperation(currSelectedOpr.getWorkOrderNum(),
                            currSelectedOpr.getOperationNum(),
                            currSelectedOpr.getSubOperation());
					setOperationDetails();
					// The menu kept in the view model can be null before the options menu exists,
					// so both branches check it before touching items.
					if(currSelectedOpr.isComplete() && mMobileOprDetailViewModel.getMenu()!=null){
						mMobileOprDetailViewModel.getMenu().findItem(R.id.action_incomplete_opr).setVisible(true);
						mMobileOprDetailViewModel.getMenu().findItem(R.id.action_complete_opr).setVisible(false);
					}else if (mMobileOprDetailViewModel.getMenu()!=null) {
						mMobileOprDetailViewModel.getMenu().findItem(R.id.action_incomplete_opr).setVisible(false);
						mMobileOprDetailViewModel.getMenu().findItem(R.id.action_complete_opr).setVisible(true);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the Operations tab actions from configuration and binds them with the current
	 * operation. Complete and InComplete both call markComplete, which picks the direction from
	 * the operation's state. Any action not listed falls through to the inactive alert.
	 */
	@Override
	public void setTabActionsClickEvent() {

		try {
			listTabActions = (ListView) tabActionBar.findViewById(R.id.list_tabActions);
			AppSettings.TabList selectedTab = AppSettings.TabList.Operations;
			ArrayList<AppSettings.TabActions> tabActions = ConfigManager.getTabActionBarIcons(selectedTab);
			// Follow-up work order creation is not offered in the operation tab actions
			tabActions.remove(AppSettings.TabActions.OperationCreateFollowUpWo);
			listTabActions.setAdapter(new TabActionBarItemsListAdapter(getActivity(), tabActions, currSelectedOpr) {
				@Override
				protected void TabMenuItemClick(AppSettings.TabActions tabAction) {
					if (tabAction == AppSettings.TabActions.OperationAdd) {
						addOperation();
					} else if (tabAction == AppSettings.TabActions.OperationEdit) {
						editOperation();
					} else if (tabAction == AppSettings.TabActions.OperationAddNotes) {
						addViewNotes();
					} else if (tabAction == AppSettings.TabActions.OperationComplete) {
						markComplete();
					} else if (tabAction == AppSettings.TabActions.OperationInComplete) {
						markComplete();
					} else if (tabAction == AppSettings.TabActions.OperationCompleteAll) {
						completeAllOperations();
					}else if (tabAction == AppSettings.TabActions.OperationCreateFollowUpWo) {
						createFollowUpWo();
					}  else {
						Common.displayInactiveAlertmsg(OperationDetailsFragment.this.getActivity());
					}
				}
			});
			if(ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {

			}
		} catch (Exception e) {
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}
	/**
	 * Blocked for a work order that is neither active nor local. Otherwise it completes every
	 * operation in the adapter's static list when that list is non-empty or the check-all box is
	 * ticked. With an empty list and a ticked box, the loop does nothing but still unticks the box
	 * and shows "Completed".
	 */
	public void completeAllOperations() {
		if(!WorkOrder.getCurrWo().isActive() && !WorkOrder.getCurrWo().isLocal()) {
			DialogsUtility.showAlertPopup(getActivity(),getString(R.string.alertInActiveWOActionTitle), getString(R.string.alertInActiveWOActionMsg));
			return;
		}
		ArrayList<Operation> oprList = TabOperationsListAdapter.oprList;
		if (OperationsFragment.checkAllItems.isChecked() || oprList.size() > 0) {
			for (Operation opr : oprList) {
				opr.markComplete(null, true,true, true);
			}
			OperationsFragment.checkAllItems.setChecked(false);
			onTabAlertCountChange();
			DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), "Completed");
		} else {
			DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.alertAllOperationCheckMsg));
		}
	}

	/**
	 * Keeps the menu passed in by the framework.
	 */
	@Override
    public void onPrepareOptionsMenu(Menu menu) {
        this.menu = menu;
    }
	
	/**
	 * Needs currSelectedOpr and rootView to be set. In two-pane the title and selected number are
	 * updated before the header, date and additional panels are filled.
	 */
	protected void setOperationDetails() {
		if (mTwoPane) {
			WorkorderListActivity.selectedOperationNum = currSelectedOpr.getOperationNum();
			((WorkorderListActivity) getActivity()).setTitleText(currSelectedOpr.getTruncatedOprNum(currSelectedOpr.getOperationNum()));
		}
		setHeaderInfo();
		setDateInfo();
		setAdditionalInfo();
	}

	/**
	 * Each of the three fill methods passes the selected operation and its container view to
	 * PanelUtil, which fills that panel.
	 */
	protected void setHeaderInfo() {
		PanelUtil.getOperationHeaderInfoPanel(getActivity(), currSelectedOpr, rootView.findViewById(R.id.operationHeaderInfoPnl));
	}

	protected void setDateInfo() {
		PanelUtil.getOperationDatePanel(getActivity(), currSelectedOpr, rootView.findViewById(R.id.operationDatesPnl));
	}

	protected void setAdditionalInfo() {
		PanelUtil.getOperationAdditionInfoPanel(getActivity(), currSelectedOpr, rootView.findViewById(R.id.operationAdditionalPnl));
	}

	/**
	 * Looks the operation up from the work order number plus the operationNum and subOprNum
	 * fields. A null result leaves the work order's current operation unchanged.
	 */
	private void getCurrentSelectedOperation() {
		try {
			currSelectedOpr = Operation.getOperation(this.workOrder.getWorkOrderNum(), operationNum, subOprNum);
			if ((currSelectedOpr != null) && (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED)){
				WorkOrder.getCurrWo().setCurrentOperation(currSelectedOpr);
			}
		}catch (Exception e) {
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/**
	 * Falls back to the global current work order when no observer has delivered one yet. A null
	 * operation makes the dialog create a new one, and after a save only two-pane notifies the
	 * activity.
	 */
	public void addOperation() {
		
		try {
			if (workOrder == null) {
				workOrder = WorkOrder.getCurrWo();
			}
			if(!workOrder.isActive() && !workOrder.isLocal()) {
				Common.displayInactiveAlertmsg(getActivity());
				return;
			}
			addEditDialog = new OperationAddEdit(getActivity(),this, null, null, operationsCount) {
				@Override
				public void onOprSaveSuccess() {
					if (mTwoPane)
						OperationDetailsFragment.this.onTabAlertCountChange();
					dismiss();
				}
			};
			addEditDialog.show();
			addEditDialog.setWindowSize();
		}catch (Exception e) {
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/**
	 * Checks run in order: a completed operation is refused first. Then, with operation-level
	 * assignment off, the work order must be active or local; with it on, the operation itself
	 * must be active or local. After a save a one-button popup appears, and its button re-emits
	 * the operation so the panels redraw.
	 */
	public void editOperation() {
		try {
			
			if (currSelectedOpr != null && currSelectedOpr.isComplete()){
				DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.alertAlreadyCompletedOprActionTitle));
				return;
			}
			
			if (currSelectedOpr != null ) {
				if(!workOrder.isActive() && !workOrder.isLocal() && !ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
					Common.displayInactiveAlertmsg(getActivity());
					return;
				}
				else if(!currSelectedOpr.isActive() && !currSelectedOpr.isLocal() && ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
					DialogsUtility.showAlertPopup(getContext(), getString(R.string.alertInActiveOperationActionTitle), getString(R.string.alertInActiveOperationActionMsg));
					return;
				}
				addEditDialog = new OperationAddEdit(getActivity(),  this, currSelectedOpr, null, operationsCount) {
					@Override
					public void onOprSaveSuccess() {
						DialogsUtility.showAlertPopupWithOneOpt(OperationDetailsFragment.this.getActivity(),
								OperationDetailsFragment.this.getActivity().getString(R.string.alertTitle),
								OperationDetailsFragment.this.getActivity().getString(R.string.msgOperationEditSuccess),
								OperationDetailsFragment.this.getActivity().getString(R.string.txtNeutralBtn),
								new DialogsUtility.OnPositiveBtnClickListener() {
									@Override
									public void onPositiveBtnClick(Dialog dialog) {
										try {
											if (mTwoPane) {
                                                OperationDetailsFragment.this.onTabAlertCountChange();
                                                operationViewModel.setCurrentOperation(OperationDetailsFragment.currSelectedOpr.getWorkOrderNum(),
                                                        OperationDetailsFragment.currSelectedOpr.getOperationNum(),
                                                        OperationDetailsFragment.currSelectedOpr.getSubOperation());

                                            }else
                                                mMobileOprDetailViewModel.setCurrentOperation(OperationDetailsFragment.currSelectedOpr.getWorkOrderNum(),
                                                        OperationDetailsFragment.currSelectedOpr.getOperationNum(),
                                                        OperationDetailsFragment.currSelectedOpr.getSubOperation());
											dialog.dismiss();
										} catch (Exception e) {
											DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
										}
									}
								});
						dismiss();
					}
				};
				addEditDialog.show();
				addEditDialog.setWindowSize();
			} else {
				DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.lbl_no_operation_available));
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/**
	 * The long text key is the sub-operation number when it is set and non-empty, otherwise the
	 * operation number; an empty sub-operation string therefore uses the operation number. The
	 * note screen opens only if reading the text succeeded. A work order that is neither active
	 * nor local gets the four-argument screen with no save listener; otherwise the editable screen
	 * saves through the listener.
	 */
	public void addViewNotes() {
		try {
			if (currSelectedOpr != null) {
				String oprNumber;
				if(currSelectedOpr.getSubOperation() != null && !currSelectedOpr.getSubOperation().isEmpty()) {
					oprNumber = currSelectedOpr.getSubOperation();
				}
				else {
					oprNumber = currSelectedOpr.getOperationNum();
				}
				result = WOLongText.getOperationLongText(this.workOrder.getWorkOrderNum(), oprNumber, currSelectedOpr.getCounter());
				if (result != null && !result.isError() ) {
					ArrayList<String> longTextList = (ArrayList<String>) result.Content();
					if(!workOrder.isActive() && !workOrder.isLocal()) {
						this.addNoteScreen = new AddNoteScreen(getActivity(), longTextList, false, true);
					}else {
						this.addNoteScreen = new AddNoteScreen(getActivity(), this, longTextList);
						this.addNoteScreen.setOnSaveClickListener(new AddNoteScreen.OnClickSaveListener() {
							@Override
							public boolean onSaveClick(EditText edt_Addnote, View v, boolean forCompFlow) {
									// The count of texts already stored for this key is sent as
									// the new text id; for example, three existing texts give id
									// 3.
									int textID = WOLongText.getLongTextsCount(workOrder.getWorkOrderNum(), oprNumber,currSelectedOpr.getCounter(), ConfigManager.Fetch_Object_Type.Operation);
                                    WOLongText longText = new WOLongText();
                                    result = longText.SendOperationLongText(edt_Addnote.getText().toString(), currSelectedOpr, textID, workOrder.getTempID(), true);
									// Reports success only for a non-null response without error.
									return !(result == null || result.isError());
								}
						});
					}
					// Shown as a dialog fragment in both branches.
					showFragmentAsDialog(AddNoteScreen.TAG, this.addNoteScreen);
				}
			} else {
				DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.lbl_no_operation_available));
			}

		} catch (Exception e) {
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/**
	 * Needs a selected operation and an active work order; a local work order is not enough here.
	 * With assignment off and the confirm setting on, local operations get an alert instead of the
	 * change. With the setting off, the change runs without that local check. With assignment on,
	 * the operation must be active and not local before the same confirm-or-change choice.
	 */
	public void markComplete() {
		
		try {
			if (currSelectedOpr != null && (workOrder.isActive())) {
				if(!ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) {
					if (ConfigManager.SHOW_STATUS_CHANGE_ALERT) {

						if (!currSelectedOpr.isLocal()) {

							confirmOperationStatusChange();

						} else {
							DialogsUtility.showAlertPopup(getContext(), getString(R.string.alertLocalOperationMarkCompleteTitle), getString(R.string.alertLocalOperationMarkCompleteMsg));
						}
					} else {
						changeOperationStatus();
					}
				}else {
					if(!currSelectedOpr.isActive() || currSelectedOpr.isLocal()) {
						DialogsUtility.showAlertPopup(getContext(), getString(R.string.alertInActiveOperationActionTitle), getString(R.string.alertInActiveOperationActionMsg));
						return;
					}
					if (ConfigManager.SHOW_STATUS_CHANGE_ALERT) {
						confirmOperationStatusChange();
					} else {
						changeOperationStatus();
					}
				}
			} else {
				// Reached when no operation is selected or the work order is inactive; the
				// inactive alert takes priority over the no-operation message.
				if(!workOrder.isActive()) {
					Common.displayInactiveAlertmsg(getActivity());
					return;
				}else
				DialogsUtility.showAlertPopup(getActivity(), getString(R.string.alertTitle), getString(R.string.lbl_no_operation_available));
			}
			} catch (Exception e) {
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/** Asks before completing, or reopening, the selected operation; yes changes its status. */
	private void confirmOperationStatusChange() {
		// The question shown depends on the operation's current state, so the same dialog serves
		// both completing and reopening.
		DialogsUtility.showAlertPopupWithTwoOpt(getActivity(), getString(R.string.alertTitle), (currSelectedOpr.isComplete() ? getString(R.string.incompleteOprAlert) : getString(R.string.completeOprAlert)),
				getString(R.string.txtPositiveBtn), getString(R.string.txtNegativeBtn),
				dialog -> {
					dialog.dismiss();
					changeOperationStatus();
				},
				dialog -> {
					dialog.dismiss();
				});
	}

	/**
	 * Routes results by request code: 102 and 106 pass a scan to the open dialog, 104 passes
	 * speech text to the note screen, and 113 and 109 reload the work order through the view
	 * models.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
			// scan result of the follow-up work order dialog
			case 102:
				if (resultCode == Activity.RESULT_OK && followUpDialog != null)
					followUpDialog.onScanCompleted(data.getStringExtra("SCAN_RESULT"));
				break;
			// Speech input for notes
			case 104:
				try {
					Activity activity = getActivity();
					if (resultCode == Activity.RESULT_OK && data != null) {
						ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
						// Takes the first recognition candidate; an empty list throws, which is
						// caught and logged.
						String resultText = results.get(0);
						addNoteScreen.getNotesFromSpeech(resultText);
					}
				} catch (Exception e){
					DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
				}
				break;
			// Barcode scan
			case 106:
				try {
					Activity activity = getActivity();
					if (resultCode == Activity.RESULT_OK) {
						String contents = data.getStringExtra("SCAN_RESULT");
						if (addEditDialog != null) {
							addEditDialog.onScanCompleted(contents);
						}
					}
				} catch (Exception e){
					DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
				}
				break;
			case SUSPENSION_FLOW_REQ_CODE:
				if (resultCode == RESULT_OK) {
					try {
						// Two-pane reloads through the work order list view model, single-pane
						// through the mobile view model; the observers then refresh the stored
						// work order.
						if (mTwoPane)
							workOrderListViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
						else
							mMobileOprDetailViewModel.setCurrentSelectedWO(workOrder.getWorkOrderNum());
					} catch (Exception e) {
						DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
					}
				}
				break;
			case REQ_CODE_COMPLETINGOPERATION_INPUT:
				try {
					Activity activity = getActivity();
					if (resultCode == Activity.RESULT_OK) {
                        // Only two-pane re-emits the operation, but both layouts then reload the
                        // work order through the list view model.
                        if(mTwoPane)
                            operationViewModel.setCurrentOperation(this.workOrder.getWorkOrderNum(),
                                    OperationDetailsFragment.currSelectedOpr.getOperationNum(),
                                    OperationDetailsFragment.currSelectedOpr.getSubOperation());
						workOrderListViewModel.setCurrentWorkOrder(workOrder.getWorkOrderNum());
					}
				} catch (Exception e) {
					DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
				}
			// The completing-operation case has no break and falls into this default, which only
			// breaks.
			default:
				break;
		}
	}

	/**
	 * After the base handling, tells the hosting activity to refresh; the null check covers a
	 * fragment that is no longer attached.
	 */
	@Override
	public void onTabAlertCountChange() {
		super.onTabAlertCountChange();
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity != null) {
			activity.onTransmitCompleted();
		}
	}
}
