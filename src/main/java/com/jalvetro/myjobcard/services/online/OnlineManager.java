package com.jalvetro.myjobcard.services.online;

import android.content.Context;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.AppSettings.EntityMode;
import com.jalvetro.myjobcard.AppSettings.LogLevel;
import com.jalvetro.myjobcard.services.CredentialsProvider;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.appsettings.AppStoreSet;
import com.jalvetro.myjobcard.util.ConfigManager.Status;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.client.odata.v4.ChangeSet;
import com.sap.client.odata.v4.DataQuery;
import com.sap.client.odata.v4.DataService;
import com.sap.client.odata.v4.DataServiceException;
import com.sap.client.odata.v4.EntitySet;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.OnlineODataProvider;
import com.sap.client.odata.v4.QueryResult;
import com.sap.client.odata.v4.RequestOptions;
import com.sap.client.odata.v4.UpdateMode;
import com.sap.client.odata.v4.core.AndroidSystem;
import com.sap.client.odata.v4.http.HttpHeaders;
import com.sap.client.odata.v4.http.SDKHttpHandler;
import com.sap.smp.client.httpc.HttpConversationManager;
import com.sap.smp.client.httpc.authflows.CommonAuthFlowsConfigurator;

import java.util.HashMap;

/**
 * Talks to the backend through one DataService per service name. All state is static, so every
 * instance shares the same connection data.
 */
public class OnlineManager {

	// variable defintion
	public static final String TAG = OnlineManager.class.getSimpleName();

	private static OnlineManager onlineManager = null;
	/**
	 * Holds the provider opened most recently, whichever service it was for.
	 */
	private static OnlineODataProvider onlineStore = null;
	/**
	 * Keyed by AppStoreSet service name. A service is opened once and reused until
	 * resetDataServicesMap clears the map.
	 */
	private static HashMap<String, DataService> dataServices = new HashMap<String, DataService>();
	/**
	 * Set only when a service is first opened. The instance methods pass it back into
	 * openOnlineStore.
	 */
	private static Context contextMain = null;

	/***
	 * Method used to return the instance of OnlineManager.
	 * 
	 * @return OnlineMangager returns the instance of OnlineManager
	 */
	public static OnlineManager getInstance() {
		// Created lazily on the first call.
		try {
			if (onlineManager == null)
				onlineManager = new OnlineManager();
		} catch (Exception e) {
			DliteLogger.WriteLog(OnlineManager.class,
					LogLevel.Error, e.getMessage());
		}
		return onlineManager;
	}

	/***
	 * Opens the online store for the service of the given set, if no data
	 * service is registered for it yet.
	 * 
	 * @param context
	 *            Context used by the response filter
	 * @param appStoreSet
	 *            Set holding the store and service name
	 * @throws OnlineODataStoreException
	 *             Throws exception when opening OnlineODataStore
	 */
	public static boolean openOnlineStore(final Context context,
			final AppStoreSet appStoreSet) throws OnlineODataStoreException {
		String isHttps_Flag = "";
		HttpConversationManager connManager = null;

		try {
			XCSRFTokenRequestFilter xCSRFTokenRequestFilter = null;
			XCSRFTokenResponseFilter xCSRFTokenResesponseFilter = null;

			// A new connection is built only for a service with no entry, or a null entry.
			// Otherwise the stored DataService is reused as is.
			if (!dataServices.containsKey(appStoreSet.getServiceName())
					|| dataServices.get(appStoreSet.getServiceName()) == null) {
				contextMain = context;
				CredentialsProvider loginCredentials = CredentialsProvider
						.getInstance(AppSettings.strUser, AppSettings.strPswd);
				connManager = new CommonAuthFlowsConfigurator(
						AndroidSystem.getContext())
						.supportBasicAuthUsing(loginCredentials).configure(
								new HttpConversationManager(
										AndroidSystem.getContext()));
				// The request filter is created first because the response filter needs it to pass
				// on each received token.
				xCSRFTokenRequestFilter = XCSRFTokenRequestFilter.getInstance(
						AppSettings.App_Connection_ID);
				xCSRFTokenResesponseFilter = XCSRFTokenResponseFilter
						.getInstance(contextMain, xCSRFTokenRequestFilter);
				connManager.addFilter(xCSRFTokenRequestFilter);
				connManager.addFilter(xCSRFTokenResesponseFilter);
				SDKHttpHandler handler = null;

				try {
					if (AppSettings.isHttps)
						isHttps_Flag = "https://";
					else
						isHttps_Flag = "http://";

					handler = new SDKHttpHandler(AndroidSystem.getContext(),
							connManager);
					AndroidSystem.setContext(AndroidSystem.getContext());
					String serviceUrl = new StringBuilder()
							.append(isHttps_Flag).append(AppSettings.App_IP)
							.append(":").append(AppSettings.App_Port)
							.append("/").append(appStoreSet.getServiceName())
							.toString();
					onlineStore = new OnlineODataProvider(
							appStoreSet.getAppStoreName(), serviceUrl, handler);
					// Stored under the service name that the other methods later look up.
					dataServices.put(appStoreSet.getServiceName(), new DataService(onlineStore));

				} catch (Exception e) {
					DliteLogger.WriteLog(OnlineManager.class, LogLevel.Error,
							e.getMessage());
					throw new OnlineODataStoreException(e);
				}
			}
		} catch (Exception e) {
			// Any failure while setting up the connection reaches the caller as
			// OnlineODataStoreException.
			DliteLogger.WriteLog(OnlineManager.class, LogLevel.Error,
					e.getMessage());
			throw new OnlineODataStoreException(e);
		}
		// True once any store has been opened by this class, not only the store for this set.
		return onlineStore == null ? false : true;
	}
	
	/**
	 * The next openOnlineStore call then rebuilds connections from the current AppSettings user,
	 * password, host and port.
	 */
	public static void resetDataServicesMap(){
		dataServices.clear();
		CredentialsProvider.reset();
	}
	
	/**
	 * Reads one entity from the URL and returns the value of its "Line" property as content.
	 */
	public ResponseObject downloadMedia(AppStoreSet appStoreSet,String url,String setName){
		ResponseObject response=new ResponseObject(Status.Error);
		try {
			if(openOnlineStore(contextMain, appStoreSet)){
				DataService dataService = dataServices.get(appStoreSet.getServiceName());
                EntitySet entitySet = dataService.getEntitySet(setName);
                DataQuery query = new DataQuery().from(entitySet).withURL(url);
                query.setExpectSingle(true);                  
                EntityValue resultValue = dataService.executeQuery(query).getRequiredEntity();
				response.setContent(resultValue.getEntityType().getProperty("Line").getValue(resultValue));
				response.setStatus(Status.Success);
			}
			
		} catch (DataServiceException e) {
			// Status stays Error. The server message is copied only when it is non-empty.
			if (e.getResponse() != null) {
				if (!e.getResponse().getMessage().isEmpty()) {
					response.setMessage(e.getResponse().getMessage());
				}
			}
		}catch (Exception e) {
			DliteLogger.WriteLog(OnlineManager.class, LogLevel.Error,
					e.getMessage());
			// For other exceptions the error text goes into content, not message.
			response.setContent(e.getMessage());
		}
		return response;
	}

	/***
	 * Downloading the data from server.
	 * 
	 * @param url
	 *            the Url to be query.
	 * 
	 * @param setName
	 *            name of the set .
	 * @return ResponseObject Returns the status of the operation.
	 */
	public ResponseObject downloadEntity(AppStoreSet appStoreSet, String url,
			String setName) {
		ResponseObject resposnse = new ResponseObject(Status.Error);
		QueryResult queryResult = null;
		try {
			if (openOnlineStore(contextMain,appStoreSet)) {
				// Data service which creates the Entity set.
				DataService dataService = dataServices.get(appStoreSet.getServiceName());
				// Entity set to be queries.
				EntitySet entitySet = dataService.getEntitySet(setName);
				// Query to get the data from Backend.
				DataQuery dataQuery = new DataQuery().from(entitySet).withURL(
						url);
				// Queries the backend
				queryResult = dataService.executeQuery(dataQuery);
				resposnse.setStatus(Status.Success);
				resposnse.setContent(queryResult.getEntityList());
			}
		} catch (DataServiceException e) {
			if (e.getResponse() != null) {
				if (!e.getResponse().getMessage().isEmpty()) {
					resposnse.setMessage(e.getResponse().getMessage());
				}
			}
			// The exception's own message replaces the server message whenever it is non-empty.
			if (e.getMessage() != null) {
				if (!e.getMessage().isEmpty()) {
					resposnse.setMessage(e.getMessage());
				}
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(OnlineManager.class, LogLevel.Error,
					e.getMessage());
			resposnse.setContent(e.getMessage());
		}
		return resposnse;
	}

	/***
	 * Method use to get the EntityValue with all allocated Properties.
	 * 
	 * @param url
	 *            the url to be queried.
	 * @param entitySetName
	 *            Name of the entity set.
	 * @param appStoreSet
	 *            Set holding the service name.
	 * @return ResponseObject Response of the EntityValue.
	 */
	public ResponseObject getEntityValueWithAllocatedProperties(String url,
			String entitySetName, AppStoreSet appStoreSet) {
		// Stays null when no store is open, so callers must check for null.
		ResponseObject responseObject = null;
		try {
			if (openOnlineStore(contextMain,appStoreSet)) {
				// Data service which creates the Entity set.
				DataService dataService = dataServices.get(appStoreSet.getServiceName());
				// Entity set to be queries.
				EntitySet entitySet = dataService.getEntitySet(entitySetName);
				// Creates an empty entity value of the set's type
				EntityValue entityValue = EntityValue.ofType(entitySet
						.getEntityType());
				// Nothing is sent to the server. The empty value is built from the set's entity
				// type.
				responseObject = new ResponseObject(Status.Success, null,
						entityValue);
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), LogLevel.Error, e.getMessage());
			responseObject = new ResponseObject(Status.Error, e.getMessage(),
					null);
		}
		return responseObject;
	}

	/***
	 * Create/Update/Delete the entity on the backend based on the transaction
	 * mode.
	 * 
	 * @param entityValue
	 *            Entity Value to be sent to the backend.
	 * @param appStoreSet
	 *            Set holding the service name.
	 * @param entityMode
	 *            Mode of the entity. Create/update/delete.
	 * @return ResponseObject status of the operation. Success/Failure
	 */
	public ResponseObject saveUpdateDeleteEntity(EntityValue entityValue,
			AppStoreSet appStoreSet, EntityMode entityMode) {
		ResponseObject responseObject = new ResponseObject(Status.Error);
		try {
			if (openOnlineStore(contextMain,appStoreSet)) {

				try {
					// Get the data service of the set's service.
					DataService dataService = dataServices.get(appStoreSet.getServiceName());
					// Checking for the transaction Mode to to update on the
					// server from Created Entity
					if (entityMode.equals(EntityMode.Create)) {
						// Creating the Entity to the backend.
						dataService.createEntity(entityValue);
					} else if (entityMode.equals(EntityMode.Update)) {
						// Updating the Entity to the backend.
						RequestOptions requestOptions = new RequestOptions();
						// REPLACE sends the entity as a whole instead of merging it, so it should
						// carry every property.
						requestOptions.setUpdateMode(UpdateMode.REPLACE);
						dataService.updateEntity(entityValue, new HttpHeaders(),
								requestOptions);
					} else if (entityMode.equals(EntityMode.Delete)) {
						// Deleting the Entity to the backend.
						dataService.deleteEntity(entityValue);
					}
					// Loging the response as Success.
					responseObject = new ResponseObject(Status.Success);
				} catch (DataServiceException e) {
					if (e.getResponse() != null) {
						if (!e.getResponse().getMessage().isEmpty()) {
							responseObject.setMessage(e.getResponse()
									.getMessage());
						}
					}
				}
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(OnlineManager.class, LogLevel.Error,
					e.getMessage());
			responseObject.setMessage(e.getMessage());
		}
		return responseObject;
	}

	/***
	 * Applies the change set to the backend.
	 * 
	 * @param changeSet
	 *            Changes to be applied.
	 * @param appStoreSet
	 *            Set holding the service name.
	 * @return ResponseObject status of the operation. Success/Failure
	 */
	public ResponseObject applyChanges(ChangeSet changeSet,
			AppStoreSet appStoreSet) {
		ResponseObject responseObject = new ResponseObject(Status.Error);
		try {
			if (openOnlineStore(contextMain, appStoreSet)) {
				// Get the data service of the set's service.
				DataService dataService = dataServices.get(appStoreSet.getServiceName());
				// All changes in the set are sent together in one call.
				dataService.applyChanges(changeSet);
				// Loging the response as Success.
				responseObject.setStatus(Status.Success);
			}
		} catch (DataServiceException e) {
			if (e.getResponse() != null) {
				if (!e.getResponse().getMessage().isEmpty()) {
					responseObject.setMessage(e.getResponse().getMessage());
				}
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(OnlineManager.class, LogLevel.Error,
					e.getMessage());
			responseObject.setMessage(e.getMessage());

		}
		return responseObject;
	}
}
