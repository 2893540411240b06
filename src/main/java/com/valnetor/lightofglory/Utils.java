/*
 * Bridges Java and the native game code in both directions. sendMessage posts a request string to
 * the handler stored by initialize, and the native methods let Java report purchase outcomes and
 * input events back to the game. initialize must run before sendMessage, because mainHandler
 * starts null. Network availability is checked separately by scanning every network the
 * connectivity service reports.
 */
package com.valnetor.lightofglory;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

public class Utils {
	
	/**
	 * Set only by initialize. LightOfGloryMMSMS.onCreate passes its static mainHandler, which
	 * splits the string on ";" and treats it as a purchase request.
	 */
	public static Handler mainHandler;
	public Utils() {
		
	}
	
	/**
	 * ctx is not used, and the result is always true.
	 */
	public static boolean initialize(Context ctx,Handler hdl) {
		mainHandler = hdl;
		return true;
	}
	
	public static void sendMessage(String msg) {
		// The string rides in obj while what stays 0; the receiving handler reads only obj.
		Message message = new Message();
		message.obj = msg;
		mainHandler.sendMessage(message);
	};
	
	/**
	 * Returns true as soon as any reported network is CONNECTED. A missing connectivity service or
	 * a null array counts as offline, so the result is false.
	 */
	public static boolean isNetworkAvailable(Activity mActivity) {
		 Context context = mActivity.getApplicationContext();
		 ConnectivityManager connectivity = (ConnectivityManager)context
				 .getSystemService(Context.CONNECTIVITY_SERVICE);
		 if(connectivity == null) {
			 return false;
		 }
		 
		 else{
			 NetworkInfo[] info = connectivity.getAllNetworkInfo();
			 if(info != null) {
				 for(int i = 0;i < info.length;i++) {
					 if(info[i].getState() == NetworkInfo.State.CONNECTED) {
						 return true;
					 }
				 }
			 }
			 return false;
		 }
	}
	
	
	/**
	 * These are bound to the library that LightOfGloryMMSMS loads in its static block, so they
	 * cannot be called before that load.
	 */
	public static native void activateGameSuccess();
	public static native void payForNextLevel();
	/**
	 * IAPListener passes the amount that was saved in rmbInt when the diamond order was placed.
	 */
	public static native void paySuccess(int rmb);
	public static native void payPackageSuccess(int packageID);
	public static native void rechargeEnegy();
	
	//key guide
	public static native void readyToShowKeyGuide();
	public static native void showKeyGuide();
	public static native void removeKeyGuide();
	
	public static native void touchKeyCode(int keyCode);
	public static native void touchKeyUp(int keyCode);
	public static native void exitGame();
	public static native void keyUp();
	public static native void clickBack();
	public static native void switchMainGunBullet();
	public static native void payFailed();
	
	//direction control
	public static native void moveUp();
	public static native void moveDown();
	public static native void moveLeft();
	public static native void moveRight();
	public static native void answerDialogOrPause();
	
	
	//skills
	public static native void useSkill(int index);
	public static native void currentGold(int gold);
	
	//color
	public static native void resetColor();
	public static native void selectLearningColor(int index);
	public static native void selectProp();
	public static native void useProp();
	public static native void touchPlane();
	public static native void leftStickChanged(float x,float y);
}
