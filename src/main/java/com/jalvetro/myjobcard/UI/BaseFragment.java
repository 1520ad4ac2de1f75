/*
 * Base DialogFragment for tabbed screens and dialogs. As a ViewPager listener it hides the tab
 * action bar when the user moves forward to any page but the last, and shows it again on moving
 * back or reaching the last page; subclasses must assign TabActionBar and pageCount for this. It
 * also sizes its own dialog to full screen on start and shows other fragments as dialogs in place
 * of one with the same tag. Finally, it confirms before cancelling a completion and checks runtime
 * permissions.
 */
package com.jalvetro.myjobcard.UI;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

public class BaseFragment extends DialogFragment implements ViewPager.OnPageChangeListener{

    private static final String TAG = "BaseFragment";
    /**
     * currPageIndex is the page last selected and is compared with the next selection to tell
     * forward from backward movement.
     */
    protected int currPageIndex = 0, pageCount;
    public DLiteAlertDialog alertDialog;
    protected View TabActionBar;
    protected View btnCancel, btnBack, btnNext, btnSave, btnReset;
    protected long dx;
    long duration = 200;
    /**
     * Tracks the action bar's visibility so that hide and show are each applied only on a change.
     */
    protected boolean isTabShown = true;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            dx = TabActionBar.getLayoutParams().width;

            // With pageCount 4 and currPageIndex 0, selecting page 1 hides the bar, while
            // selecting page 3 (the last) or going back to 0 shows it. A null TabActionBar throws
            // here and is logged, leaving currPageIndex unchanged.
            if (position > currPageIndex && position != (pageCount - 1)) {
                if (isTabShown)
                    hideTabActionBar();
            } else if (!isTabShown)
                showTabActionBar();

            currPageIndex = position;
        } catch (Exception e) {
            DliteLogger.WriteLog(BaseFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is sized only when the fragment is shown as a dialog; an embedded fragment
        // has none.
        if (getDialog() != null) {
            setWindowSize();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected void hideTabActionBar() {

        try {
            isTabShown = false;
            TabActionBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            DliteLogger.WriteLog(BaseFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    protected void showTabActionBar() {
        try {
            TabActionBar.setVisibility(View.VISIBLE);
            isTabShown = true;
        } catch (Exception e) {
            DliteLogger.WriteLog(BaseFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    public void showFragmentAsDialog(String tag, BaseFragment dialogFragment) {

        try {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // A fragment already shown under the same tag is removed in the same transaction,
                // so only one copy is on screen; addToBackStack lets Back undo the whole change.
                Fragment prev = fragmentManager.findFragmentByTag(tag);
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                dialogFragment.show(ft, tag);
                // The dialog may not exist yet right after show, in which case setWindowSize does
                // nothing and onStart sizes the window later.
                dialogFragment.setWindowSize();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(BaseFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void setDialogTitle(String title) {

        getDialog().setTitle(title);
    }

    public void setTitle(){

    }

    public void onBackClick() {

        try {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(BaseFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void onCancelClick() {
        try {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(BaseFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void onCompletionCancelClk() {
        try {
            // The positive button ends the host activity with RESULT_CANCELED; the negative one
            // only closes the alert.
            alertDialog = new DLiteAlertDialog(getString(R.string.alertTitle), getActivity());
            alertDialog.setAlertMessage(getString(R.string.alertOnCompletionCancelled));
            alertDialog.setOnNegativeBtnClickListener(new DialogsUtility.OnNegativeBtnClickListener() {
                @Override
                public void onNegativeBtnClick(Dialog dialog) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.setOnPositiveBtnClickListener(new DialogsUtility.OnPositiveBtnClickListener() {
                @Override
                public void onPositiveBtnClick(Dialog dialog) {
                    alertDialog.dismiss();
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            DliteLogger.WriteLog(BaseFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void setWindowSize() {
        try {
            if (getDialog() != null) {
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(BaseFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }
    public boolean checkPermission(String permission) {
        try {
            // Returns true when the permission is already granted or the device is below Android
            // M, where permissions are granted at install. Otherwise it requests the permission
            // with request code 0 and returns false, so the caller must act on the result later;
            // both branches request it the same way. An exception is logged and also gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {
                    if (shouldShowRequestPermissionRationale(permission)) {
                        requestPermissions(new String[]{permission}, 0);
                    } else {
                        //ask for permission for the first time
                        requestPermissions(new String[]{permission}, 0);
                    }
                }
            } else
                return true;
        } catch (Exception e) {
            DliteLogger.WriteLog(BaseFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }

        return false;
    }


    public void setTabActionsClickEvent() {

    }

    public void onRefreshContent(){}

    public void onTabAlertCountChange(){}


}
