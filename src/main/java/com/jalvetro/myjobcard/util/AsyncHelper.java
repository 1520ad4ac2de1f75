/*
 * Runs one online data call off the main thread and hands the ResponseObject to a Callbacks
 * listener on the main thread. The constructor used picks the call: the four-argument one leads
 * doInBackground to fetch an entity set through DataHelper, and the entity one leads it to save
 * that entity online.
 */
package com.jalvetro.myjobcard.util;

import android.os.AsyncTask;

import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.appsettings.AppStoreSet;

public class AsyncHelper extends AsyncTask <Void, Void, ResponseObject> {

    public interface Callbacks {
        void onResult (ResponseObject value);
    }

    private Callbacks callbacks;
    private String resPath;
    private AppStoreSet store;
    private String entitySetName;
    private BaseEntity entity;

    public AsyncHelper(String _resPath, AppStoreSet _store, Callbacks _callbacks, String _entitySetname) {
        resPath = _resPath;
        store = _store;
        callbacks = _callbacks;
        entitySetName = _entitySetname;
    }

    public AsyncHelper(BaseEntity _baseEntity, Callbacks _callbacks) {
        entity = _baseEntity;
        callbacks = _callbacks;
    }
    
    @Override
    protected ResponseObject doInBackground(Void... voids) {

        ResponseObject result;

        // A null entity means the fetch constructor was used; resPath, entitySetName and store are
        // then passed through unchanged.
        if (entity == null)
            result = DataHelper.getInstance().getEntitiesOnline(resPath, entitySetName, store);
        else
            result = entity.saveToOnlineStore();
        return result;
    }

    @Override
    protected void onPostExecute(ResponseObject response) {
        super.onPostExecute(response);

        callbacks.onResult(response);
    }
}
