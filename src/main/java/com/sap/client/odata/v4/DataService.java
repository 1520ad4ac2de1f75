/*
 * Exposes every data-service operation of a provider both as a blocking call and as an Android
 * AsyncTask-based asynchronous call. Each blocking operation has shorter overloads that fill in
 * HttpHeaders.empty and RequestOptions.none, and most then forward to the DataServiceProvider held
 * in one field; loadEntity, refreshMetadata and applyChanges add their own logic on top. Each
 * async variant wraps its blocking call in an Action0 or Function0 and hands it to asyncAction or
 * asyncFunction. Those two methods check the cancel token, run the work on a background executor
 * and report the outcome on the thread that runs onPostExecute. Operations with no result run by
 * default on a serial executor, one after another, while operations that return a value run by
 * default on a thread pool.
 */
package com.sap.client.odata.v4;

import android.os.AsyncTask;

import com.sap.client.odata.v4.core.Action0;
import com.sap.client.odata.v4.core.Action1;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.Function0;
import com.sap.client.odata.v4.csdl.CsdlCompatibilityChecker;
import com.sap.client.odata.v4.csdl.CsdlDocument;
import com.sap.client.odata.v4.http.HttpHeaders;

import java.util.concurrent.Executor;

/**
 * Holds no metadata or entity state of its own: the provider passed to the constructor does the
 * network and metadata work, and this class chooses the thread and the default arguments. Its only
 * mutable state is the two executors and the provider field.
 */
public class DataService 
{
    /**
     * Default for work without a result (create, update, delete, load, batch and so on), so such
     * tasks run strictly in submission order. For example, a saveEntityAsync issued after a
     * createEntityAsync starts only once the create has finished.
     */
    private volatile Executor _actionExecutor = AsyncTask.SERIAL_EXECUTOR;
    /**
     * Default for work that returns a value (queries, downloads, method calls), so several reads
     * can be in flight at once on the shared AsyncTask pool.
     */
    private volatile Executor _functionExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
    
    /**
     * Each async call reads the executor once when the task is created, so a later setter call
     * does not move a task that is already queued.
     */
    public Executor getActionExecutor() {
		return _actionExecutor;
	}

	public Executor getFunctionExecutor() {
		return _functionExecutor;
	}

	/**
	 * Both executor fields are volatile, so a new executor set from one thread is seen by async
	 * calls started on any other thread afterwards.
	 */
	public void setActionExecutor(Executor executor) {
		this._actionExecutor = executor;
	}

	public void setFunctionExecutor(Executor executor) {
		this._functionExecutor = executor;
	}
	
	/**
	 * Passes null options, which checkIfCancelled accepts and treats as "never cancelled".
	 */
	public void asyncAction(final Action0 operation, final Action0 onSuccess, final Action1<RuntimeException> onFailure)
    {
        asyncAction(operation, onSuccess, onFailure, null, false);
    }
	
	public void asyncAction(final Action0 operation, final Action0 onSuccess, final Action1<RuntimeException> onFailure, final RequestOptions options)
    {
        asyncAction(operation, onSuccess, onFailure, options, false);
    }
	
	/**
	 * Passes null options, so no cancel check takes place before the function runs.
	 */
	public <T> void asyncFunction(final Function0<T> function, final Action1<T> onSuccess, final Action1<RuntimeException> onFailure)
    {
        asyncFunction(function, onSuccess, onFailure, null, false);
    }
	
	public <T> void asyncFunction(final Function0<T> function, final Action1<T> onSuccess, final Action1<RuntimeException> onFailure, final RequestOptions options)
    {
        asyncFunction(function, onSuccess, onFailure, options, false);
    }
	
	/**
	 * Checks the token once, just before the work starts. Cancelling after that point is not seen
	 * here; it is seen only by whatever inspects the same options further down, such as the
	 * provider call. A null options object or a null token means the work always proceeds.
	 */
	private void checkIfCancelled(RequestOptions options)
    {
        if (options != null) {
            CancelToken cancelToken = options.getCancelToken();

            if (cancelToken != null && cancelToken.isCancelled()) {
                // Thrown inside the try block of doInBackground, so a cancelled request is not
                // lost: the caller receives it through onFailure like any other RuntimeException.
                throw new RequestCancelledException();
            }
        }
    }
    
    /**
     * Written only by the constructor through set_provider. Every read goes through get_provider,
     * so the whole class shares one access path to the provider.
     */
    private DataServiceProvider _provider_;

    public DataService(DataServiceProvider provider)
    {
        set_provider(provider);
    }
    
    /**
     * Runs operation on a background thread and then calls exactly one of onSuccess or onFailure
     * from onPostExecute. Only RuntimeException is captured; any other Throwable does not reach
     * onFailure. swapExecutors=true sends the action to the function executor. For example,
     * asyncAction(op, ok, fail, null, true) runs op on the thread pool, so it does not wait behind
     * queued serial tasks.
     */
    public void asyncAction(final Action0 operation, final Action0 onSuccess, final Action1<RuntimeException> onFailure, final RequestOptions options, boolean swapExecutors)
    {
    	// Every public asyncAction overload passes false, so by default the serial action executor
    	// is used.
    	Executor executor = swapExecutors ? getFunctionExecutor(): getActionExecutor();

    	// The anonymous task keeps the outcome in its own fields, because doInBackground returns
    	// null and carries nothing to onPostExecute through its return value.
    	new AsyncTask<Object, Object, Object>()
        {
            // Written on the background thread and read in onPostExecute on another thread. A null
            // value after doInBackground means the operation completed without throwing.
            private volatile RuntimeException _error;

            @Override
            protected Object doInBackground(Object... params)
            {
                try
                {
                    // The cancel check comes before operation.call(), so a request cancelled while
                    // it waited in the serial queue never reaches the provider.
                    checkIfCancelled(options);
                    operation.call();
                }
                catch (RuntimeException e)
                {
                    // Caught rather than rethrown, so the failure is delivered to onFailure
                    // instead of escaping the executor thread, where the caller could not observe
                    // it.
                    _error = e;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object val)
            {
                // Runs on the thread AsyncTask posts results to. Callbacks can therefore touch UI
                // state, but they must stay short, because they block that thread.
                if (_error != null)
                {
                    onFailure.call(_error);
                }
                else
                {
                    onSuccess.call();
                }
            }
        } .executeOnExecutor(executor);
    }

	/**
	 * Same structure as asyncAction, but the function's return value is passed to onSuccess. With
	 * swapExecutors=true the function goes to the serial action executor instead of the pool,
	 * which orders it behind pending writes.
	 */
	public <T> void asyncFunction(final Function0<T> function, final Action1<T> onSuccess, final Action1<RuntimeException> onFailure, final RequestOptions options, boolean swapExecutors)
    {
        // Every public asyncFunction overload passes false, so by default the function runs on the
        // parallel pool.
        Executor executor = swapExecutors ? getActionExecutor(): getFunctionExecutor();

        new AsyncTask<Object, Object, Object>()
        {
            private volatile RuntimeException _error;
            // Stays null when the function throws. In that case onFailure is called and _result is
            // never handed out.
            private volatile T _result;

            @Override
            protected Object doInBackground(Object... params)
            {
                try
                {
                    checkIfCancelled(options);
                    _result = function.call();
                }
                catch (RuntimeException e)
                {
                    _error = e;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object val)
            {
                if (_error != null)
                {
                    onFailure.call(_error);
                }
                else
                {
                    // Passes on whatever the function returned. If the function itself returns
                    // null, onSuccess receives null; this does not count as a failure.
                    onSuccess.call(_result);
                }
            }
        } .executeOnExecutor(executor);
    }
    
    /**
     * Forwards with empty headers and no options; the three-argument overload does the work.
     */
    public void applyChanges(ChangeSet changes)
    {
        applyChanges(changes, HttpHeaders.empty, RequestOptions.none);
    }

	public void applyChanges(ChangeSet changes, HttpHeaders headers)
    {
        applyChanges(changes, headers, RequestOptions.none);
    }

	/**
	 * Wraps the single change set in a fresh RequestBatch, sends that batch through processBatch,
	 * and then reports the change set's own outcome. Because of this, a caller sees a failed
	 * change set as a thrown DataServiceException, even though processBatch itself returned
	 * normally.
	 */
	public void applyChanges(ChangeSet changes, HttpHeaders headers, RequestOptions options)
    {
        RequestBatch batch = new RequestBatch();
        batch.addChanges(changes);
        processBatch(batch, headers, options);
        // Read only after processBatch returns. This relies on the batch recording the result of
        // the change set in the same ChangeSet object that was added to it.
        DataServiceException error = changes.getError();
        if (error != null) { throw error; }
    }

	public void applyChangesAsync(final ChangeSet changes, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        applyChangesAsync(changes, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void applyChangesAsync(final ChangeSet changes, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders headers)
    {
        applyChangesAsync(changes, onSuccess, onFailure, headers, RequestOptions.none);
    }

	/**
	 * Runs the whole of applyChanges on the serial executor, including the final error check, so a
	 * change-set error arrives in onFailure rather than onSuccess.
	 */
	public void applyChangesAsync(final ChangeSet changes, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders headers, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                applyChanges(changes, headers, options);
            }
        }, onSuccess, onFailure, options);
    }
	
	/**
	 * Overloads in this group only add defaults: empty headers first, then RequestOptions.none.
	 */
	public void createEntity(EntityValue targetEntity)
    {
        createEntity(targetEntity, HttpHeaders.empty, RequestOptions.none);
    }

	public void createEntity(EntityValue targetEntity, HttpHeaders reqHeaders)
    {
        createEntity(targetEntity, reqHeaders, RequestOptions.none);
    }

	/**
	 * Delegates straight to the provider; this class adds no checks or state changes for creation.
	 */
	public void createEntity(EntityValue targetEntity, HttpHeaders reqHeaders, RequestOptions options)
    {
        getProvider().createEntity(targetEntity, reqHeaders, options);
    }

	public void createEntityAsync(final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        createEntityAsync(targetEntity, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void createEntityAsync(final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        createEntityAsync(targetEntity, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	/**
	 * Every async wrapper in this class follows this shape: the captured arguments call the
	 * blocking overload inside an Action0, and options go both to asyncAction for the early cancel
	 * check and to the blocking call itself.
	 */
	public void createEntityAsync(final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                createEntity(targetEntity, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }
	
	public void createLink(EntityValue entity, Property navProperty, EntityValue targetEntity)
    {
        createLink(entity, navProperty, targetEntity, HttpHeaders.empty, RequestOptions.none);
    }

	public void createLink(EntityValue entity, Property navProperty, EntityValue targetEntity, HttpHeaders reqHeaders)
    {
        createLink(entity, navProperty, targetEntity, reqHeaders, RequestOptions.none);
    }

	/**
	 * Pure delegation. entity, navProperty and targetEntity reach the provider unchanged.
	 */
	public void createLink(EntityValue entity, Property navProperty, EntityValue targetEntity, HttpHeaders reqHeaders, RequestOptions options)
    {
        getProvider().createLink(entity, navProperty, targetEntity, reqHeaders, options);
    }

	public void createLinkAsync(final EntityValue entity, final Property navProperty, final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        createLinkAsync(entity, navProperty, targetEntity, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void createLinkAsync(final EntityValue entity, final Property navProperty, final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        createLinkAsync(entity, navProperty, targetEntity, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	/**
	 * Link creation is an action, so by default it queues on the serial executor behind other
	 * writes.
	 */
	public void createLinkAsync(final EntityValue entity, final Property navProperty, final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                createLink(entity, navProperty, targetEntity, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }
	
	public void createMedia(EntityValue targetEntity, StreamBase stream)
    {
        createMedia(targetEntity, stream, HttpHeaders.empty, RequestOptions.none);
    }

	public void createMedia(EntityValue targetEntity, StreamBase stream, HttpHeaders reqHeaders)
    {
        createMedia(targetEntity, stream, reqHeaders, RequestOptions.none);
    }

	/**
	 * Sends the entity together with its media content in a single provider call. stream is passed
	 * on as it is.
	 */
	public void createMedia(EntityValue targetEntity, StreamBase stream, HttpHeaders reqHeaders, RequestOptions options)
    {
        getProvider().createMedia(targetEntity, stream, reqHeaders, options);
    }

	public void createMediaAsync(final EntityValue targetEntity, final StreamBase stream, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        createMediaAsync(targetEntity, stream, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void createMediaAsync(final EntityValue targetEntity, final StreamBase stream, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        createMediaAsync(targetEntity, stream, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	public void createMediaAsync(final EntityValue targetEntity, final StreamBase stream, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                createMedia(targetEntity, stream, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }

	public void createRelatedEntity(EntityValue targetEntity, EntityValue entity, Property navProperty)
    {
        createRelatedEntity(targetEntity, entity, navProperty, HttpHeaders.empty, RequestOptions.none);
    }

	public void createRelatedEntity(EntityValue targetEntity, EntityValue entity, Property navProperty, HttpHeaders reqHeaders)
    {
        createRelatedEntity(targetEntity, entity, navProperty, reqHeaders, RequestOptions.none);
    }

	/**
	 * Resolves the parent entity against the current metadata first, then records the parent and
	 * the navigation property on the new entity, and only after that creates it. The provider
	 * therefore sees the relationship when it builds the create request. If metadata has not been
	 * loaded, getMetadata may fail before anything is sent.
	 */
	public void createRelatedEntity(EntityValue targetEntity, EntityValue entity, Property navProperty, HttpHeaders reqHeaders, RequestOptions options)
    {
        getMetadata().resolveEntity(entity);
        // These two setters change targetEntity itself, so the parent link stays on the caller's
        // object after the call, whether the create succeeds or fails.
        targetEntity.setParentEntity(entity);
        targetEntity.setParentProperty(navProperty);
        createEntity(targetEntity, reqHeaders, options);
    }

	public void createRelatedEntityAsync(final EntityValue targetEntity, final EntityValue entity, final Property navProperty, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        createRelatedEntityAsync(targetEntity, entity, navProperty, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void createRelatedEntityAsync(final EntityValue targetEntity, final EntityValue entity, final Property navProperty, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        createRelatedEntityAsync(targetEntity, entity, navProperty, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	public void createRelatedEntityAsync(final EntityValue targetEntity, final EntityValue entity, final Property navProperty, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                createRelatedEntity(targetEntity, entity, navProperty, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }
	
	public void createRelatedMedia(EntityValue targetEntity, StreamBase stream, EntityValue entity, Property navProperty)
    {
        createRelatedMedia(targetEntity, stream, entity, navProperty, HttpHeaders.empty, RequestOptions.none);
    }

	public void createRelatedMedia(EntityValue targetEntity, StreamBase stream, EntityValue entity, Property navProperty, HttpHeaders reqHeaders)
    {
        createRelatedMedia(targetEntity, stream, entity, navProperty, reqHeaders, RequestOptions.none);
    }

	/**
	 * Sets the parent and the navigation property on the new media entity, then creates it through
	 * createMedia. Unlike createRelatedEntity, this path does not call resolveEntity on the
	 * parent.
	 */
	public void createRelatedMedia(EntityValue targetEntity, StreamBase stream, EntityValue entity, Property navProperty, HttpHeaders reqHeaders, RequestOptions options)
    {
        targetEntity.setParentEntity(entity);
        targetEntity.setParentProperty(navProperty);
        createMedia(targetEntity, stream, reqHeaders, options);
    }
	
	public void deleteByQuery(DataQuery query)
    {
        deleteByQuery(query, HttpHeaders.empty, RequestOptions.none);
    }

	public void deleteByQuery(DataQuery query, HttpHeaders reqHeaders)
    {
        deleteByQuery(query, reqHeaders, RequestOptions.none);
    }

	/**
	 * The query itself says which entities to delete; this layer forwards it with no changes.
	 */
	public void deleteByQuery(DataQuery query, HttpHeaders reqHeaders, RequestOptions options)
    {
        getProvider().deleteByQuery(query, reqHeaders, options);
    }

	public void deleteByQueryAsync(final DataQuery query, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        deleteByQueryAsync(query, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void deleteByQueryAsync(final DataQuery query, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        deleteByQueryAsync(query, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	public void deleteByQueryAsync(final DataQuery query, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                deleteByQuery(query, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }
	
	public void deleteEntity(EntityValue targetEntity)
    {
        deleteEntity(targetEntity, HttpHeaders.empty, RequestOptions.none);
    }

	public void deleteEntity(EntityValue targetEntity, HttpHeaders reqHeaders)
    {
        deleteEntity(targetEntity, reqHeaders, RequestOptions.none);
    }

	/**
	 * Pure delegation to the provider; the entity's state is left to the provider to handle.
	 */
	public void deleteEntity(EntityValue targetEntity, HttpHeaders reqHeaders, RequestOptions options)
    {
        getProvider().deleteEntity(targetEntity, reqHeaders, options);
    }

	public void deleteEntityAsync(final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        deleteEntityAsync(targetEntity, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void deleteEntityAsync(final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        deleteEntityAsync(targetEntity, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	public void deleteEntityAsync(final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                deleteEntity(targetEntity, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }
	
	/**
	 * With no target given, an entity of EntityType.undefined is passed as targetEntity, so a
	 * caller can remove a navigation link without naming the linked entity.
	 */
	public void deleteLink(EntityValue entity, Property navProperty)
    {
        deleteLink(entity, navProperty, EntityValue.ofType(EntityType.undefined), HttpHeaders.empty, RequestOptions.none);
    }
	
	public void deleteLink(EntityValue entity, Property navProperty, EntityValue targetEntity)
    {
        deleteLink(entity, navProperty, targetEntity, HttpHeaders.empty, RequestOptions.none);
    }

	public void deleteLink(EntityValue entity, Property navProperty, EntityValue targetEntity, HttpHeaders reqHeaders)
    {
        deleteLink(entity, navProperty, targetEntity, reqHeaders, RequestOptions.none);
    }

	/**
	 * Every deleteLink overload ends here with all five arguments filled in.
	 */
	public void deleteLink(EntityValue entity, Property navProperty, EntityValue targetEntity, HttpHeaders reqHeaders, RequestOptions options)
    {
        getProvider().deleteLink(entity, navProperty, targetEntity, reqHeaders, options);
    }

	public void deleteLinkAsync(final EntityValue entity, final Property navProperty, final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        deleteLinkAsync(entity, navProperty, targetEntity, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void deleteLinkAsync(final EntityValue entity, final Property navProperty, final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        deleteLinkAsync(entity, navProperty, targetEntity, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	public void deleteLinkAsync(final EntityValue entity, final Property navProperty, final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                deleteLink(entity, navProperty, targetEntity, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }
	
	public void deleteStream(EntityValue entity, StreamLink streamLink)
    {
        deleteStream(entity, streamLink, HttpHeaders.empty, RequestOptions.none);
    }

	public void deleteStream(EntityValue entity, StreamLink streamLink, HttpHeaders reqHeaders)
    {
        deleteStream(entity, streamLink, reqHeaders, RequestOptions.none);
    }

	/**
	 * Removes the content behind one stream property of the entity, identified by streamLink.
	 */
	public void deleteStream(EntityValue entity, StreamLink streamLink, HttpHeaders reqHeaders, RequestOptions options)
    {
        getProvider().deleteStream(entity, streamLink, reqHeaders, options);
    }

	public void deleteStreamAsync(final EntityValue entity, final StreamLink streamLink, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        deleteStreamAsync(entity, streamLink, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void deleteStreamAsync(final EntityValue entity, final StreamLink streamLink, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        deleteStreamAsync(entity, streamLink, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	public void deleteStreamAsync(final EntityValue entity, final StreamLink streamLink, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                deleteStream(entity, streamLink, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }
	
	/**
	 * Returns the open ByteStream from the provider. The synchronous overloads leave reading and
	 * closing it to the caller.
	 */
	public ByteStream downloadMedia(EntityValue targetEntity)
    {
        return downloadMedia(targetEntity, HttpHeaders.empty, RequestOptions.none);
    }

	public ByteStream downloadMedia(EntityValue targetEntity, HttpHeaders reqHeaders)
    {
        return downloadMedia(targetEntity, reqHeaders, RequestOptions.none);
    }

	public ByteStream downloadMedia(EntityValue targetEntity, HttpHeaders reqHeaders, RequestOptions options)
    {
        return getProvider().downloadMedia(targetEntity, reqHeaders, options);
    }

	public void downloadMediaAsync(final EntityValue targetEntity, Action1<byte[]> onSuccess, Action1<RuntimeException> onFailure)
    {
        downloadMediaAsync(targetEntity, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void downloadMediaAsync(final EntityValue targetEntity, Action1<byte[]> onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        downloadMediaAsync(targetEntity, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	/**
	 * Unlike downloadMedia, the async form hands the caller a byte array rather than a stream, and
	 * it uses asyncFunction, so by default downloads run on the parallel pool.
	 */
	public void downloadMediaAsync(final EntityValue targetEntity, Action1<byte[]> onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncFunction(new Function0<byte[]>()
        {
            public byte[] call()
            {
                ByteStream stream = downloadMedia(targetEntity, reqHeaders, options);
                // The stream is fully read and closed on the background thread. No open stream
                // reaches the callback, and the whole body is held in memory.
                return stream.readAndClose();
            }
        }, onSuccess, onFailure, options);
    }
	
	public ByteStream downloadStream(EntityValue entity, StreamLink streamLink) 
    {
        return downloadStream(entity, streamLink, HttpHeaders.empty, RequestOptions.none);
    }

	public ByteStream downloadStream(EntityValue entity, StreamLink streamLink, HttpHeaders reqHeaders)
    {
        return downloadStream(entity, streamLink, reqHeaders, RequestOptions.none);
    }

	/**
	 * Same as downloadMedia, but it targets a named stream property through streamLink rather than
	 * the entity's own media content.
	 */
	public ByteStream downloadStream(EntityValue entity, StreamLink streamLink, HttpHeaders reqHeaders, RequestOptions options)
    {
        return getProvider().downloadStream(entity, streamLink, reqHeaders, options);
    }

	public void downloadStreamAsync(final EntityValue entity, final StreamLink streamLink, Action1<byte[]> onSuccess, Action1<RuntimeException> onFailure)
    {
        downloadStreamAsync(entity, streamLink, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void downloadStreamAsync(final EntityValue entity, final StreamLink streamLink, Action1<byte[]> onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        downloadStreamAsync(entity, streamLink, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	public void downloadStreamAsync(final EntityValue entity, final StreamLink streamLink, Action1<byte[]> onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncFunction(new Function0<byte[]>()
        {
            public byte[] call()
            {
                ByteStream stream = downloadStream(entity, streamLink, reqHeaders, options);
                // As in downloadMediaAsync, reading and closing happen off the callback thread,
                // and onSuccess gets the complete content.
                return stream.readAndClose();
            }
        }, onSuccess, onFailure, options);
    }
	
	/**
	 * A method called without arguments gets ParameterList.empty, so the provider always receives
	 * a non-null parameter list.
	 */
	public DataValue executeMethod(DataMethod method)
    {
        return executeMethod(method, ParameterList.empty, HttpHeaders.empty, RequestOptions.none);
    }

	public DataValue executeMethod(DataMethod method, ParameterList parameters)
    {
        return executeMethod(method, parameters, HttpHeaders.empty, RequestOptions.none);
    }

	public DataValue executeMethod(DataMethod method, ParameterList parameters, HttpHeaders reqHeaders)
    {
        return executeMethod(method, parameters, reqHeaders, RequestOptions.none);
    }

	/**
	 * The DataValue returned by the provider comes back unchanged; this layer does no conversion
	 * of the result.
	 */
	public DataValue executeMethod(DataMethod method, ParameterList parameters, HttpHeaders reqHeaders, RequestOptions options)
    {
        return getProvider().executeMethod(method, parameters, reqHeaders, options);
    }

	public void executeMethodAsync(final DataMethod method, final ParameterList parameters, Action1<DataValue> onSuccess, Action1<RuntimeException> onFailure)
    {
        executeMethodAsync(method, parameters, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void executeMethodAsync(final DataMethod method, final ParameterList parameters, Action1<DataValue> onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        executeMethodAsync(method, parameters, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	/**
	 * Method calls are treated as functions. They run on the pool by default, and their DataValue
	 * result reaches onSuccess.
	 */
	public void executeMethodAsync(final DataMethod method, final ParameterList parameters, Action1<DataValue> onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncFunction(new Function0<DataValue>()
        {
            public DataValue call()
            {
                return executeMethod(method, parameters, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }
	
	public QueryResult executeQuery(DataQuery query)
    {
        return executeQuery(query, HttpHeaders.empty, RequestOptions.none);
    }

	public QueryResult executeQuery(DataQuery query, HttpHeaders reqHeaders)
    {
        return executeQuery(query, reqHeaders, RequestOptions.none);
    }

	/**
	 * The JSON path is chosen only when the query is FromJSON and the current provider is not
	 * already a JsonEntityProvider. This check keeps a JSON provider from being wrapped a second
	 * time. Every other query goes to the provider unchanged.
	 */
	public QueryResult executeQuery(DataQuery query, HttpHeaders reqHeaders, RequestOptions options)
    {
        // JSON-sourced queries go through a JSON provider wrapping the current one.
        if (query instanceof FromJSON 
            && !(getProvider() instanceof JsonEntityProvider)) {
            FromJSON queryJSON = (FromJSON)query;
            // Builds a new wrapper around the current provider on each such call. The cast lets
            // the JSON provider receive the query as FromJSON.
            return JsonEntityProvider.withProvider(getProvider()).executeQuery(queryJSON, reqHeaders, options);
        }

        return getProvider().executeQuery(query, reqHeaders, options);
    }

	public void executeQueryAsync(final DataQuery query, Action1<QueryResult> onSuccess, Action1<RuntimeException> onFailure)
    {
        executeQueryAsync(query, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void executeQueryAsync(final DataQuery query, Action1<QueryResult> onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        executeQueryAsync(query, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	/**
	 * Runs the query on the pool by default. The QueryResult is delivered to onSuccess, and any
	 * RuntimeException from the query, including a cancellation, goes to onFailure.
	 */
	public void executeQueryAsync(final DataQuery query, Action1<QueryResult> onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncFunction(new Function0<QueryResult>()
        {
            public QueryResult call()
            {
                return executeQuery(query, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }
    
    /**
     * Looks the name up in the provider's current metadata document, so the result depends on
     * metadata having been loaded.
     */
    public DataMethod getDataMethod(String name)
    {
        return getMetadata().getDataMethod(name);
    }
    
    /**
     * Like getDataMethod, this looks in the current metadata document, so after refreshMetadata it
     * searches the new document.
     */
    public EntitySet getEntitySet(String name)
    {
        return getMetadata().getEntitySet(name);
    }
    
    /**
     * Not cached here. Each call asks the provider, so it always returns the document the provider
     * holds at that moment.
     */
    public CsdlDocument getMetadata() {
		return getProvider().getMetadata();
	}

	public String getName()
    {
        return getProvider().getServiceName();
    }

	public DataServiceProvider getProvider()
    {
        return get_provider();
    }
	
	/**
	 * The raw field is never read directly. Its value passes through CheckProperty.isDefined under
	 * the name "_provider", and the result is cast back to DataServiceProvider.
	 */
	private DataServiceProvider get_provider() {
		return (DataServiceProvider)CheckProperty.isDefined(this, "_provider", _provider_);
	}
	
	public boolean hasMetadata() {
		return getProvider().hasMetadata();
	}
    
    /**
     * A null query is passed on. The full overload replaces it through
     * Default_new_DataQuery.ifNull before applying load(entity).
     */
    public void loadEntity(EntityValue entity) {
		loadEntity(entity, null);
	}
	
	public void loadEntity(EntityValue entity, DataQuery query) {
		loadEntity(entity, query, HttpHeaders.empty);
	}
	
	public void loadEntity(EntityValue entity, DataQuery query, HttpHeaders reqHeaders) {
		loadEntity(entity, query, reqHeaders, RequestOptions.none);
	}
	
    /**
     * Refreshes the caller's own EntityValue in place rather than returning a new one. The entity
     * is loaded with a query, and then its system state, media stream attributes, stream links and
     * property values are copied from the loaded copy. References the caller already holds to
     * entity therefore see the new state.
     */
    public void loadEntity(EntityValue entity, DataQuery query, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        if (entity.isNew()) {
            getMetadata().resolveEntity(entity);
        }

        // Resolution against metadata has to happen before load(entity) builds the request,
        // because the query is formed from the entity.
        getMetadata().resolveEntity(entity);
        // getRequiredEntity is used, so a result that does not contain exactly the entity cannot
        // reach the copying steps that follow.
        EntityValue loadedEntity = executeQuery(Default_new_DataQuery.ifNull(query).load(entity), reqHeaders, options).getRequiredEntity();
        // The type is taken from the caller's entity, not the loaded one. Its property list
        // decides which properties are copied or unset below.
        EntityType type = entity.getEntityType();
        // The system fields are copied one by one, including the key, the entity tag and the edit
        // and read links. After the load, the next update on this entity uses the server's tag and
        // links.
        entity.setSystemFlags(loadedEntity.getSystemFlags());
        entity.setOldEntity(loadedEntity.getOldEntity());
        entity.setValuePath(loadedEntity.getValuePath());
        entity.set_key(loadedEntity.get_key());
        entity.setEntitySet(loadedEntity.getEntitySet());
        entity.setEntityTag(loadedEntity.getEntityTag());
        entity.setEntityID(loadedEntity.getEntityID());
        entity.setEditLink(loadedEntity.getEditLink());
        entity.setReadLink(loadedEntity.getReadLink());
        entity.setDynamicProperties(loadedEntity.getDynamicProperties());

        // Media attributes are copied only for media types, because for other types there is no
        // media stream to update on either entity.
        if (type.isMedia())
        {
            entity.getMediaStream().setEditLink(loadedEntity.getMediaStream().getEditLink());
            entity.getMediaStream().setEntityTag(loadedEntity.getMediaStream().getEntityTag());
            entity.getMediaStream().setOffline(loadedEntity.getMediaStream().isOffline());
            entity.getMediaStream().setMediaType(loadedEntity.getMediaStream().getMediaType());
            entity.getMediaStream().setReadLink(loadedEntity.getMediaStream().getReadLink());
            entity.getMediaStream().setValuePath(loadedEntity.getMediaStream().getValuePath());
        }

        // Walks every property declared by the type, not only those in the response. This lets the
        // else branch below clear values the server did not return.
        PropertyList properties = type.getPropertyList();

        for (int i = 0, n = properties.length(); i < n; i++)
        {
            Property prop = properties.get(i);

            // A stream property holds no data value of its own, so only its link and metadata
            // attributes are copied.
            if (prop.isStream())
            {
                StreamLink entityStreamLink = prop.getStreamLink(entity);
                StreamLink loadedEntityStreamLink = prop.getStreamLink(loadedEntity);
                entityStreamLink.setEditLink(loadedEntityStreamLink.getEditLink());
                entityStreamLink.setEntitySet(loadedEntityStreamLink.getEntitySet());
                entityStreamLink.setEntityTag(loadedEntityStreamLink.getEntityTag());
                entityStreamLink.setOffline(loadedEntityStreamLink.isOffline());
                entityStreamLink.setMediaType(loadedEntityStreamLink.getMediaType());
                entityStreamLink.setOwningType(loadedEntityStreamLink.getOwningType());
                entityStreamLink.setReadLink(loadedEntityStreamLink.getReadLink());
                entityStreamLink.setValuePath(loadedEntityStreamLink.getValuePath());
            }
            else if (loadedEntity.hasDataValue(prop))
            {
                // The loaded value replaces the current one outright; nothing is merged.
                entity.setDataValue(prop, loadedEntity.getDataValue(prop));
            }
            else
            {
                // A property missing from the loaded copy is unset. For example, if the query
                // selected only one property, every other non-stream property of entity ends up
                // unset.
                entity.unsetDataValue(prop);
            }
        }
    }
    
    public void loadEntityAsync(final EntityValue entity, final DataQuery query, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        loadEntityAsync(entity, query, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void loadEntityAsync(final EntityValue entity, final DataQuery query, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        loadEntityAsync(entity, query, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	/**
	 * Loading changes entity, so it is queued as an action. It finishes in order after earlier
	 * async writes on the serial executor.
	 */
	public void loadEntityAsync(final EntityValue entity, final DataQuery query, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                loadEntity(entity, query, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }

	public void loadMetadata() 
    {
        loadMetadata(HttpHeaders.empty);
    }
    
    public void loadMetadata(HttpHeaders reqHeaders) 
    {
        loadMetadata(reqHeaders, RequestOptions.none);
    }
    
    /**
     * Loads the metadata document into the provider. Later calls such as getMetadata, getEntitySet
     * and resolveEntity read it from there.
     */
    public void loadMetadata(HttpHeaders reqHeaders, RequestOptions options)
    {
        DataServiceProvider provider = getProvider();
        provider.loadMetadata(reqHeaders, options);
    }

	public void loadMetadataAsync(Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        loadMetadataAsync(onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void loadMetadataAsync(Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        loadMetadataAsync(onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	/**
	 * Metadata loading counts as an action, so by default it waits behind any earlier serial
	 * tasks.
	 */
	public void loadMetadataAsync(Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                loadMetadata(reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }

	public void loadProperty(Property property, EntityValue entity)
    {
        loadProperty(property, entity, null);
    }

	public void loadProperty(Property property, EntityValue entity, DataQuery query)
    {
        loadProperty(property, entity, query, HttpHeaders.empty, RequestOptions.none);
    }
    
    public void loadProperty(Property property, EntityValue entity, DataQuery query, HttpHeaders reqHeaders)
    {
        loadProperty(property, entity, query, reqHeaders, RequestOptions.none);
    }

    /**
     * Resolves the entity, builds a query for just this property of this entity, and stores the
     * result on the entity through setOptionalValue. The caller's entity is updated in place and
     * nothing is returned.
     */
    public void loadProperty(Property property, EntityValue entity, DataQuery query, HttpHeaders reqHeaders, RequestOptions options)
    {
        getMetadata().resolveEntity(entity);
        // A null query goes through Default_new_DataQuery.ifNull before load(entity, property) is
        // applied. getResult supplies the value that is stored.
        entity.setOptionalValue(property, executeQuery(Default_new_DataQuery.ifNull(query).load(entity, property), reqHeaders, options).getResult());
    }

	public void loadPropertyAsync(final Property property, final EntityValue entity, final DataQuery query, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        loadPropertyAsync(property, entity, query, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void loadPropertyAsync(final Property property, final EntityValue entity, final DataQuery query, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        loadPropertyAsync(property, entity, query, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	public void loadPropertyAsync(final Property property, final EntityValue entity, final DataQuery query, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                loadProperty(property, entity, query, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }

	public void pingServer() 
    {
        pingServer(HttpHeaders.empty);
    }
    
    public void pingServer(HttpHeaders reqHeaders) 
    {
        pingServer(reqHeaders, RequestOptions.none);
    }
    
    /**
     * A reachability check passed to the provider. Failure shows up only as a thrown exception;
     * success returns nothing.
     */
    public void pingServer(HttpHeaders reqHeaders, RequestOptions options)
    {
        getProvider().pingServer(reqHeaders, options);
    }

	public void pingServerAsync(Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        pingServerAsync(onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void pingServerAsync(Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        pingServerAsync(onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	public void pingServerAsync(Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                pingServer(reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }
    
	public void processBatch(RequestBatch batch)
    {
        processBatch(batch, HttpHeaders.empty, RequestOptions.none);
    }

	public void processBatch(RequestBatch batch, HttpHeaders reqHeaders)
    {
        processBatch(batch, reqHeaders, RequestOptions.none);
    }

	/**
	 * Sends the batch in one provider call. Per-request outcomes are recorded on the batch and its
	 * parts, which is what applyChanges reads afterwards.
	 */
	public void processBatch(RequestBatch batch, HttpHeaders reqHeaders, RequestOptions options)
    {
        getProvider().processBatch(batch, reqHeaders, options);
    }
    
	public void processBatchAsync(final RequestBatch batch, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        processBatchAsync(batch, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void processBatchAsync(final RequestBatch batch, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        processBatchAsync(batch, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	/**
	 * Batches change server data, so they run on the serial executor by default. A following async
	 * write therefore starts only after the whole batch has finished.
	 */
	public void processBatchAsync(final RequestBatch batch, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                processBatch(batch, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }

	/**
	 * Replaces the loaded metadata with a fresh copy from the server and accepts it only if it
	 * stays compatible with the old one. If anything fails, the old document is put back.
	 */
	public void refreshMetadata()
	{
		// Holding the lock on this makes two concurrent refreshes run one after the other. Only
		// refreshMetadata takes this lock; direct calls to loadMetadata or unloadMetadata do not.
		synchronized (this) {
			// With nothing loaded yet there is nothing to compare against, so the document is
			// simply loaded.
			if (!hasMetadata()) { loadMetadata(); }
			else {
				// The provider is captured before unloading, so the catch block restores the old
				// document on the same provider object.
				DataServiceProvider provider = getProvider();
				CsdlDocument old = getMetadata();

				try {
					// Unloads before loading so that loadMetadata fetches a new document instead
					// of keeping the one it already has.
					unloadMetadata();
					loadMetadata();
					
					// Read only after loadMetadata returns, so this is the newly fetched document
					// that gets checked against old.
					CsdlDocument delta = getMetadata(); 

					//
					// Compatibility check: check that the new metadata supports
					// the old metadata, i.e. make sure there are no breaking
					// changes between old and delta.
					//
					new CsdlCompatibilityChecker(old, delta).check();
				}
				catch (RuntimeException e) {
					// Covers failures in unload, load and the compatibility check alike. After any
					// of them the provider holds the previous document again, and the original
					// exception reaches the caller.
					provider.setMetadata(old);
					throw e;
				}
			}
		}
	}

	/**
	 * Loads metadata only when the provider has none, using empty headers and no options, so
	 * calling it when metadata is already present does nothing.
	 */
	private void requiresMetadata() {
		DataServiceProvider provider = getProvider();
		if (!provider.hasMetadata()) { provider.loadMetadata(HttpHeaders.empty, RequestOptions.none); }
	}
	
	public void saveEntity(EntityValue entity) {
		saveEntity(entity, HttpHeaders.empty);
	}
	
	public void saveEntity(EntityValue entity, HttpHeaders reqHeaders) {
		saveEntity(entity, reqHeaders, RequestOptions.none);
	}
	
	/**
	 * isNew decides the path: a new entity is created and any other entity is updated. For
	 * example, after a successful createEntity the same object may be passed here again and would
	 * take the update path, if the provider has marked it as no longer new.
	 */
	public void saveEntity(EntityValue entity, HttpHeaders reqHeaders, RequestOptions options)
    {
        if (entity.isNew()) { createEntity(entity, reqHeaders, options); }
        else { updateEntity(entity, reqHeaders, options); }
    }
	
	public void saveEntityAsync(final EntityValue entity, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        saveEntityAsync(entity, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void saveEntityAsync(final EntityValue entity, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        saveEntityAsync(entity, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	/**
	 * Because create and update both go to the serial executor, two saveEntityAsync calls on the
	 * same entity run in submission order.
	 */
	public void saveEntityAsync(final EntityValue entity, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                saveEntity(entity, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }

	private void set_provider(DataServiceProvider provider) {
		this._provider_ = provider;
	}
    
    /**
     * Drops the provider's metadata. hasMetadata then reports whatever the provider now holds, and
     * refreshMetadata relies on this before it reloads.
     */
    public void unloadMetadata()
    {
        getProvider().unloadMetadata();
    }
    
	public void unloadMetadataAsync(Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        unloadMetadataAsync(onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void unloadMetadataAsync(Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        unloadMetadataAsync(onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	/**
	 * Only options are used here, for the early cancel check. unloadMetadata takes no headers or
	 * options, so reqHeaders has no effect on the call.
	 */
	public void unloadMetadataAsync(Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                unloadMetadata();
            }
        }, onSuccess, onFailure, options);
    }
    
	public void updateEntity(EntityValue entity) {
		updateEntity(entity, HttpHeaders.empty);
	}
	
	public void updateEntity(EntityValue entity, HttpHeaders reqHeaders) {
		updateEntity(entity, reqHeaders, RequestOptions.none);
	}
    
    /**
     * Sends the entity to the provider as it stands. The same path is used by saveEntity for
     * entities that are not new.
     */
    public void updateEntity(EntityValue entity, HttpHeaders reqHeaders, RequestOptions options)
    {
        getProvider().updateEntity(entity, reqHeaders, options);
    }
    
	public void updateEntityAsync(final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        updateEntityAsync(targetEntity, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void updateEntityAsync(final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        updateEntityAsync(targetEntity, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	public void updateEntityAsync(final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                updateEntity(targetEntity, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }
	
	public void updateLink(EntityValue entity, Property navProperty, EntityValue targetEntity)
    {
        updateLink(entity, navProperty, targetEntity, HttpHeaders.empty, RequestOptions.none);
    }

	public void updateLink(EntityValue entity, Property navProperty, EntityValue targetEntity, HttpHeaders reqHeaders)
    {
        updateLink(entity, navProperty, targetEntity, reqHeaders, RequestOptions.none);
    }

	/**
	 * Points an existing navigation link at targetEntity through a single provider call, without
	 * creating or deleting entities here.
	 */
	public void updateLink(EntityValue entity, Property navProperty, EntityValue targetEntity, HttpHeaders reqHeaders, RequestOptions options)
    {
        getProvider().updateLink(entity, navProperty, targetEntity, reqHeaders, options);
    }

	public void updateLinkAsync(final EntityValue entity, final Property navProperty, final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        updateLinkAsync(entity, navProperty, targetEntity, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void updateLinkAsync(final EntityValue entity, final Property navProperty, final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        updateLinkAsync(entity, navProperty, targetEntity, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	public void updateLinkAsync(final EntityValue entity, final Property navProperty, final EntityValue targetEntity, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                updateLink(entity, navProperty, targetEntity, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }
    
	public void uploadMedia(EntityValue targetEntity, StreamBase stream)
    {
        uploadMedia(targetEntity, stream, HttpHeaders.empty, RequestOptions.none);
    }

	public void uploadMedia(EntityValue targetEntity, StreamBase stream, HttpHeaders reqHeaders)
    {
        uploadMedia(targetEntity, stream, reqHeaders, RequestOptions.none);
    }

	/**
	 * Replaces the media content of an existing entity. createMedia is the matching call for a new
	 * entity.
	 */
	public void uploadMedia(EntityValue targetEntity, StreamBase stream, HttpHeaders reqHeaders, RequestOptions options)
    {
        getProvider().uploadMedia(targetEntity, stream, reqHeaders, options);
    }

	public void uploadMediaAsync(final EntityValue targetEntity, final StreamBase stream, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        uploadMediaAsync(targetEntity, stream, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void uploadMediaAsync(final EntityValue targetEntity, final StreamBase stream, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        uploadMediaAsync(targetEntity, stream, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	public void uploadMediaAsync(final EntityValue targetEntity, final StreamBase stream, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                uploadMedia(targetEntity, stream, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }
    
    public void uploadStream(EntityValue entity, StreamLink streamLink, StreamBase inputStream) 
    {
        uploadStream(entity, streamLink, inputStream, HttpHeaders.empty, RequestOptions.none);
    }

	public void uploadStream(EntityValue entity, StreamLink streamLink, StreamBase inputStream, HttpHeaders reqHeaders)
    {
        uploadStream(entity, streamLink, inputStream, reqHeaders, RequestOptions.none);
    }

	/**
	 * Writes inputStream as the content of the stream property named by streamLink on entity, and
	 * forwards all arguments unchanged.
	 */
	public void uploadStream(EntityValue entity, StreamLink streamLink, StreamBase inputStream, HttpHeaders reqHeaders, RequestOptions options)
    {
        getProvider().uploadStream(entity, streamLink, inputStream, reqHeaders, options);
    }
	
	public void uploadStreamAsync(final EntityValue entity, final StreamLink streamLink, final StreamBase inputStream, Action0 onSuccess, Action1<RuntimeException> onFailure)
    {
        uploadStreamAsync(entity, streamLink, inputStream, onSuccess, onFailure, HttpHeaders.empty, RequestOptions.none);
    }

	public void uploadStreamAsync(final EntityValue entity, final StreamLink streamLink, final StreamBase inputStream, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders)
    {
        uploadStreamAsync(entity, streamLink, inputStream, onSuccess, onFailure, reqHeaders, RequestOptions.none);
    }

	/**
	 * Uploads change server data, so they go to the serial executor by default. onSuccess fires
	 * only after the provider call has returned.
	 */
	public void uploadStreamAsync(final EntityValue entity, final StreamLink streamLink, final StreamBase inputStream, Action0 onSuccess, Action1<RuntimeException> onFailure, final HttpHeaders reqHeaders, final RequestOptions options)
    {
        asyncAction(new Action0()
        {
            public void call()
            {
                uploadStream(entity, streamLink, inputStream, reqHeaders, options);
            }
        }, onSuccess, onFailure, options);
    }
}
