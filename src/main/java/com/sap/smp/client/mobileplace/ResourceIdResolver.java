/*
 * Looks up an integer resource ID by field name through reflection on an app's generated R class,
 * using its nested class whose canonical name ends in "string". The package defaults to the
 * context's own, but one set through setPackageName overrides it for all callers, since it is held
 * in a static field.
 */
package com.sap.smp.client.mobileplace;

import android.content.Context;

import com.sap.smp.client.supportability.Supportability;

public class ResourceIdResolver {
	private static String pName;
    public enum ResourceGroupEnum{
    	id,layout,string,drawable,raw,menu,styleable,anim
    }
	
	public static int getResourceId(Context context,String resourceName){
		Class<?>[] cls;	
	    // Returned unchanged as -1 when no matching nested class exists, or on any exception, such
	    // as a missing field, which is logged.
	    int ret = -1;
	    Class<?> resourceGroupClass = null; 
		try {	
			Class<?> classR = null;
			if(pName != null){
				classR = Class.forName(pName+".R");				
			}else{
				classR = Class.forName(context.getPackageName()+".R");
			}
			
			cls = classR.getDeclaredClasses();
			for( Class<?> clazz : cls ) {
				
				if( clazz.getCanonicalName().endsWith(ResourceGroupEnum.string.toString() ) ) {
					resourceGroupClass = clazz;
					break;
				}
			}
	
			if(resourceGroupClass != null)
				ret = resourceGroupClass.getField(resourceName).getInt(null);
		} catch (Exception e) {
			Supportability.getInstance().getClientLogger(context, ConfigurationController.LOGGER_ID).logError("exception got in getResourceId() = " + e.getMessage(), e);
		}
		return ret;
	}
	
	public static void setPackageName(String packageName){
	   pName = packageName;
	}

}
