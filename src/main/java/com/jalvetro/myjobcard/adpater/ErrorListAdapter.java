/*
 * Turns each sync error into a row and sends clicks on all three action views to one listener
 * together with that row's error.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.ErrorObject;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.myjobcard.databinding.ContentErrorItemsBinding;

import java.util.ArrayList;

/**
 * Rows of the sync error log: the server's message, the failed request and its HTTP status, with the
 * clear, ignore and edit actions handed to the listener with the row's ErrorObject.
 */
public class ErrorListAdapter extends RecyclerView.Adapter<ErrorListAdapter.ViewHolder> {

    /**
     * A single callback serves clear, ignore and edit; the handler tells them apart by the view it
     * receives.
     */
    public interface OnItemClickListener {
        void onItemClick(ErrorObject errorObject, View v);
    }

    private Context context;
    private ArrayList<ErrorObject> errorObjects;
    private OnItemClickListener listener;

    public ErrorListAdapter(Context context, ArrayList<ErrorObject> errorObjects, OnItemClickListener listener) {
        this.context = context;
        this.errorObjects = errorObjects;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is inflated without attaching, because RecyclerView adds the row view
        // itself.
        return new ViewHolder(ContentErrorItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            final ErrorObject errorObject = errorObjects.get(position);
            holder.binding.textErrorMsg.setText(errorObject.getMessage());
            holder.binding.textErrorDes.setText(errorObject.getRequestMethod() + " " + errorObject.getRequestURL());
            // The field shows the HTTP status when there is one, and otherwise the error's app
            // store id.
            holder.binding.txtErrorReqId.setText(errorObject.getHTTPStatusCode() == null ? errorObject.getAppStoreId()
                    : String.valueOf(errorObject.getHTTPStatusCode()));
            // A new listener is made on each bind and captures this row's error, so a recycled
            // holder never reports the error it showed before.
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, taps do nothing.
                    if (listener != null) listener.onItemClick(errorObject, v);
                }
            };
            holder.binding.actionClearError.setOnClickListener(click);
            holder.binding.actionIgnoreError.setOnClickListener(click);
            holder.binding.actionEditError.setOnClickListener(click);
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return errorObjects == null ? 0 : errorObjects.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ContentErrorItemsBinding binding;

        ViewHolder(ContentErrorItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
