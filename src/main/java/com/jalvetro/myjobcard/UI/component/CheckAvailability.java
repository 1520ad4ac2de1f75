/*
 * Shows a list dialog in which the user picks one row and confirms it, with optional column
 * headers, a search box and a last-sync time. The setters only store values, and onCreate reads
 * them, so they must be called before the dialog is first shown. The subclass supplies three
 * callbacks: onClickDone gets the chosen position, onSearchTextChanged returns a replacement
 * adapter for each edit of the query, and updateList loads more rows when stock-material paging
 * reaches the end of the list. The selected position and the static allLoaded flag link the list,
 * scroll and button handlers.
 */
package com.jalvetro.myjobcard.UI.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.util.Common;

import java.util.Date;

public abstract class CheckAvailability extends BaseDialog implements View.OnClickListener {
    private Context context;
    private BaseAdapter listAdapter;
    private ArrayAdapter<String> searchOptionAdapter;
    private ListView list;
    private Spinner spinnerSearchOptions;
    private EditText searchQueryEditTxt;
    private TextView idHeaderText, descHeaderTxt, lastSyncTimeTxt, val1HeaderTxt, val2HeaderTxt, val3HeaderTxt;
    private View searchLayout, lastSyncLayout, doneBtn, cancelBtn, noneBtn, loadListProgress;

    private String idHeadTxtVal, descHeadTxtVal, val1HeadTxtVal, val2HeadTxtVal, val3HeadTxtVal, lastSyncTime;
    private boolean isSearchVisible, isLastSyncVisible;
    /**
     * A value of -1 means no row is chosen. It is reset whenever the adapter is swapped or the
     * dialog is reset, because an old position would point into a different list.
     */
    private int selectedItemPosition = -1;

    private boolean isStockMaterial;
    /**
     * This flag is static, so one value is shared by every instance. Only the stock-material
     * constructor resets it to false, and nothing in this class sets it to true.
     */
    public static boolean allLoaded;
    /**
     * This is set only by a touch-driven scroll. Without it, the onScroll calls made during layout
     * could start loading on their own.
     */
    private boolean userScrolled;

    public CheckAvailability(Context ctx, BaseAdapter adapter,
                             ArrayAdapter<String> searchAdapter) {
        super(ctx);
        context = ctx;
        listAdapter = adapter;
        searchOptionAdapter = searchAdapter;
    }

    public CheckAvailability(Context ctx, BaseAdapter adapter, ArrayAdapter<String> searchAdapter, boolean isStockMaterial) {
        super(ctx);
        context = ctx;
        listAdapter = adapter;
        searchOptionAdapter = searchAdapter;
        this.isStockMaterial = isStockMaterial;
        allLoaded = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_check_availability);
        // The shared layout has a filter button that this dialog hides.
        findViewById(R.id.btn_filter).setVisibility(View.GONE);
        setTitle("Component Availability");

        list = (ListView) findViewById(R.id.itemsList);
        spinnerSearchOptions = (Spinner) findViewById(R.id.spinnerSearchOptions);
        searchQueryEditTxt = (EditText) findViewById(R.id.editText_querySearch);
        idHeaderText = (TextView) findViewById(R.id.idHeaderTxt);
        descHeaderTxt = (TextView) findViewById(R.id.descHeaderTxt);
        lastSyncTimeTxt = (TextView) findViewById(R.id.lastSyncTime);
        val1HeaderTxt = (TextView) findViewById(R.id.val1HeaderTxt);
        val2HeaderTxt = (TextView) findViewById(R.id.val2HeaderTxt);
        val3HeaderTxt = (TextView) findViewById(R.id.val3HeaderTxt);
        searchLayout = findViewById(R.id.searchLayout);
        lastSyncLayout = findViewById(R.id.lastSyncLayout);
        doneBtn = findViewById(R.id.saveBtn);
        noneBtn = findViewById(R.id.resetBtn);
        cancelBtn = findViewById(R.id.cancelBtn);
        loadListProgress = findViewById(R.id.loadList_progress);

        doneBtn.setOnClickListener(this);
        noneBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        // Each header is filled and shown only when its text was set. A null header keeps whatever
        // visibility the layout gives it.
        if (idHeadTxtVal != null) {
            idHeaderText.setText(idHeadTxtVal);
            idHeaderText.setVisibility(View.VISIBLE);
        }

        if (descHeadTxtVal != null) {
            descHeaderTxt.setText(descHeadTxtVal);
            descHeaderTxt.setVisibility(View.VISIBLE);
        }

        if (val1HeadTxtVal != null) {
            val1HeaderTxt.setText(val1HeadTxtVal);
            val1HeaderTxt.setVisibility(View.VISIBLE);
        }

        if (val2HeadTxtVal != null) {
            val2HeaderTxt.setText(val2HeadTxtVal);
            val2HeaderTxt.setVisibility(View.VISIBLE);
        }

        if (val3HeadTxtVal != null) {
            val3HeaderTxt.setText(val3HeadTxtVal);
            val3HeaderTxt.setVisibility(View.VISIBLE);
        }

        // An explicit sync time takes priority. Otherwise the stored epoch-millisecond value is
        // formatted as date then time, and if no value is stored the text is left unchanged.
        if (isLastSyncVisible) {
            if (lastSyncTime != null) {
                lastSyncTimeTxt.setText(lastSyncTime);
            } else {
                SharedPreferences settings = context.getSharedPreferences("ServerDetails_SP", Context.MODE_PRIVATE);
                if (settings.contains("LastMasterDataSync")) {
                    Date d = new Date(settings.getLong("LastMasterDataSync", 0));
                    lastSyncTimeTxt.setText(Common.getFormattedDate(d) + " " + Common.getFormattedTime(d));
                }
            }
        } else {
            lastSyncLayout.setVisibility(View.GONE);
        }

        list.setAdapter(listAdapter);

        loadListProgress.setVisibility(View.GONE);

        // A tap only records the position. Nothing is confirmed until Done is pressed.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
                v.setSelected(true);
                selectedItemPosition = position;
            }

        });

        if (isSearchVisible) {

            if (searchOptionAdapter != null) {
                spinnerSearchOptions.setAdapter(searchOptionAdapter);
            }
            searchQueryEditTxt.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The spinner's current option goes in as a String, or null when it has
                    // nothing selected. The returned adapter replaces the list's adapter, so the
                    // original adapter is dropped until a reset.
                    BaseAdapter adapter = onSearchTextChanged((String) spinnerSearchOptions.getSelectedItem(), s.toString());
                    list.setAdapter(adapter);
                    selectedItemPosition = -1;
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });

        } else {
            searchLayout.setVisibility(View.GONE);
        }

        if(isStockMaterial) {
            // Load further items when the user scrolls to the end of the list
            list.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Only a drag by the user's finger arms loading. A fling or a programmatic
                    // scroll does not count.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        userScrolled = true;
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (userScrolled && !allLoaded) {
                        // This loads when the list has moved past its first row and the last
                        // visible row is the last item. For example, with first 12, visible 8 and
                        // total 20, 12 + 8 equals 20, so it loads. Clearing userScrolled first
                        // limits each drag to one updateList call.
                        if (firstVisibleItem > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
                            userScrolled = false;
                            loadListProgress.setVisibility(View.VISIBLE);
                            updateList();
                        }
                    } else if (!userScrolled && (firstVisibleItem + visibleItemCount) < totalItemCount || allLoaded) {
                        loadListProgress.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        if (v == doneBtn) {
            // Done needs a tapped row. If there is none, the user gets a toast and the dialog
            // stays open.
            if (selectedItemPosition != -1) {
                onClickDone(selectedItemPosition);
            } else {
                Toast.makeText(context, "You haven't selected any item!!!", Toast.LENGTH_SHORT).show();
            }

        } else if (v == noneBtn) {
            selectedItemPosition = -1;
            // Re-running onCreate inflates the layout again, rebinds every view and listener, and
            // restores the original adapter, which also clears any search results.
            onCreate(null);
        } else if (v == cancelBtn) {
            // The progress view is hidden before dismissing so that a load in progress does not
            // leave it showing.
            loadListProgress.setVisibility(View.GONE);
            dismiss();
        }
    }

    public void setIdHeaderText(String idHeaderTxt) {
        this.idHeadTxtVal = idHeaderTxt;
    }

    public void setDescHeaderTxt(String txt) {
        this.descHeadTxtVal = txt;
    }

    public void setLastSyncTime(String val) {
        lastSyncTime = val;
    }

    public void setVal1HeaderText(String val1HeaderText) {
        this.val1HeadTxtVal = val1HeaderText;
    }

    public void setVal2HeaderText(String val2HeaderText) {
        this.val2HeadTxtVal = val2HeaderText;
    }

    public void setVal3HeaderText(String val3HeaderText) {
        this.val3HeadTxtVal = val3HeaderText;
    }

    /**
     * This sets all five headers in one call. Passing null for one of them leaves that header
     * unfilled.
     */
    public void setHeaderTexts(String idVal, String descVal,
                               String val1, String val2, String val3) {
        idHeadTxtVal = idVal;
        descHeadTxtVal = descVal;
        val1HeadTxtVal = val1;
        val2HeadTxtVal = val2;
        val3HeadTxtVal = val3;
    }

    public void setSearchVisible(boolean isVisible) {
        isSearchVisible = isVisible;
    }

    public void setLastSyncVisible(boolean isVisible) {
        isLastSyncVisible = isVisible;
    }


    /**
     * This is called only with a position of 0 or more taken from a row tap.
     */
    public abstract void onClickDone(int position);

    /**
     * This is called on every change to the query text. The adapter it returns becomes the list's
     * adapter, and it must not be null.
     */
    public abstract BaseAdapter onSearchTextChanged(String selectedSearchOption, String searchText);

    /**
     * This is called on the UI thread once per armed scroll to the end, and only when allLoaded is
     * false. The progress view is shown just before the call.
     */
    public abstract void updateList();
}
