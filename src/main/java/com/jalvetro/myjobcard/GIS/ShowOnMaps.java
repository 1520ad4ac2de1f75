/*
 * Builds Intents that open or highlight assets on a map, either through an in-app map activity or
 * through an external map app reached by its package's launch intent. The GIS-ID and query
 * searches always target the external app. The SAP-ID search and openAssetMap compare
 * ConfigManager.DEFAULT_ASSET_MAP, ignoring case, with the two configured map names. The plural
 * methods join their IDs with commas and delegate to the single-ID ones. Each public method logs
 * any exception and returns whatever Intent it had, possibly null, for the caller to start.
 */
package com.jalvetro.myjobcard.GIS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.GISMap.GISMapActivity;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

public class ShowOnMaps {	
	
	// Show in Latlongo 
	public static Intent searchUsingGISID(Activity activity, String GISID){
		
		Intent intent = null;
		Uri uri = null;
		
		try{
			// If the external package is not installed, getLaunchIntentForPackage returns null, so
			// setData throws; the error is logged and null is returned. The same holds in the
			// other launch-intent branches.
			uri = Uri.parse("latlongo:highlight?ids=" + GISID);
			intent = activity.getPackageManager().getLaunchIntentForPackage("com.wedoit.latlongo");
			intent.setData(uri);
			
		}catch(Exception ex){
			DliteLogger.WriteLog(ShowOnMaps.class, AppSettings.LogLevel.Error, ex.getMessage());
		}

		return intent;
	}	
	
	// Show in Latlongo 
	public static Intent searchUsingQuery(Activity activity, String QueryString){
			
		Intent intent = null;
		Uri uri = null;
		
		try{
			// Uri.encode keeps free text inside the q parameter, so "pump A&B" is sent as
			// "pump%20A%26B".
			uri = Uri.parse("latlongo:highlight?q=" + Uri.encode(QueryString));
			intent = activity.getPackageManager().getLaunchIntentForPackage("com.wedoit.latlongo");
			intent.setData(uri);
			
		}catch(Exception ex){
			DliteLogger.WriteLog(ShowOnMaps.class, AppSettings.LogLevel.Error, ex.getMessage());
		}
	
		return intent;
	}
	
	// Show in the configured asset map (ESRI or Latlongo)
	public static Intent searchUsingSAPID(Context context, String SAPID){
		
		Intent intent = null;
		Uri uri = null;
		
		try{
			// The in-app map gets the ID as the WoDetail extra plus a receiver for its error
			// result. If neither configured name matches, no branch runs and null is returned.
			if (ConfigManager.DEFAULT_ASSET_MAP.equalsIgnoreCase(ConfigManager.ESRI_ASSET_MAP)) {
				intent = new Intent(context, GISMapActivity.class);
				intent.putExtra("WoDetail", SAPID);
				assetMapCatchExceptionHandler(intent, context);
			}
			else if (ConfigManager.DEFAULT_ASSET_MAP.equalsIgnoreCase(ConfigManager.LATLONGO_ASSET_MAP)) {
				
				uri = Uri.parse("latlongo:highlight?sapids=" + SAPID);
				intent = context.getPackageManager().getLaunchIntentForPackage("com.wedoit.latlongo");
				intent.setData(uri);
			}
			
		}catch(Exception ex){
			DliteLogger.WriteLog(ShowOnMaps.class, AppSettings.LogLevel.Error, ex.getMessage());
		}

		return intent;
	}

	// Open the configured asset map (ESRI or Latlongo)
	public static Intent openAssetMap(Context context){
			
		Intent intent = null;
		
		try{

			if (ConfigManager.DEFAULT_ASSET_MAP.equalsIgnoreCase(ConfigManager.ESRI_ASSET_MAP)) {
				intent = new Intent(context, GISMapActivity.class);
				assetMapCatchExceptionHandler(intent, context);
			}
			else if (ConfigManager.DEFAULT_ASSET_MAP.equalsIgnoreCase(ConfigManager.LATLONGO_ASSET_MAP)) {
				// Unlike the search branches, this Intent is not taken from the package's launch
				// intent; it carries only the URI.
				intent = new Intent();
				intent.setData(Uri.parse("latlongo:bringtofront"));
			}
		}catch(Exception ex){
			DliteLogger.WriteLog(ShowOnMaps.class, AppSettings.LogLevel.Error, ex.getMessage());
		}
	
		return intent;
	}
	
	// Show in Latlongo 
	public static Intent searchUsingGISIDs(Activity activity, String[] GISID){
		
		Intent intent = null;
		
		try{
			// For example, {"A1","B2"} is joined to "A1,B2" and sent as one ids value.
			intent = ShowOnMaps.searchUsingGISID(activity, TextUtils.join(",",GISID));
			
		}catch(Exception ex){
			DliteLogger.WriteLog(ShowOnMaps.class, AppSettings.LogLevel.Error, ex.getMessage());
		}

		return intent;
	}	
	
	// Show in the configured asset map (ESRI or Latlongo)
	public static Intent searchUsingSAPIDs(Activity activity, String[] SAPID){
		
		Intent intent = null;
	
		try{
			intent = ShowOnMaps.searchUsingSAPID(activity, TextUtils.join(",",SAPID));
		}catch(Exception ex){
			DliteLogger.WriteLog(ShowOnMaps.class, AppSettings.LogLevel.Error, ex.getMessage());
		}
	
		return intent;
	}
	
	/**
	 * Puts a ResultReceiver under the "Reciever" extra so the map activity can report back, and
	 * shows a warning alert from string resources. The no-argument Handler binds to the calling
	 * thread's Looper, so the callback runs on the thread that built the Intent.
	 */
	private static void assetMapCatchExceptionHandler(Intent intent, final Context context) {
		Handler mHandler = new Handler();
		ResultReceiver myResultReceiver = new ResultReceiver(mHandler) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle b) {
				super.onReceiveResult(resultCode, b);
				// 101: the asset map reported an error
				if (resultCode == 101) {
					b.getString("ErrorMessage");
					DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
							context.getString(R.string.warningAssetMapcatcherrorhandlingMsg));
				}
			}
		};
		intent.putExtra("Reciever", myResultReceiver);
	}

}
