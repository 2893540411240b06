/*
 * Static helpers return a fixed login type and read the app's version code and name from the
 * package manager. The version helpers reach it through the activity held in
 * LightOfGloryMMSMS.lightOfGlory, so that activity must have been created first.
 */
package com.valnetor.lightofglory;

import android.content.pm.PackageManager;

import com.valnetor.lightofglorymmsms.LightOfGloryMMSMS;

public class Const {
	public static int getLoginType(){
		return 15;
	}
	
	public static int getVersionCode() { 
		int version = 0;
		try {
			version = LightOfGloryMMSMS.lightOfGlory.getPackageManager().getPackageInfo(LightOfGloryMMSMS.getContext().getPackageName(), 0).
			versionCode; 
		} catch (PackageManager.NameNotFoundException e) {	}
		
		// Stays 0 when the package lookup throws NameNotFoundException.
		return version; 
	} 
	
	public static String getVersionName() { 
		String version = "1.0";
		try { 
			version = LightOfGloryMMSMS.lightOfGlory.getPackageManager().getPackageInfo(LightOfGloryMMSMS.getContext().getPackageName(), 0).versionName; 
		} catch (Exception e) {
		} 
		// Any exception here, not only a failed lookup, leaves the "1.0" default.
		return version; 
	}
}
