/*
 * The Cocos2d-x activity loads the native game library, sets up the purchase SDK and turns request
 * strings from Utils.sendMessage into SDK orders. onCreate publishes the instance in the static
 * lightOfGlory, hands mainHandler to Utils, then builds the IAPHandler and IAPListener pair and
 * initializes the shared Purchase singleton. mainHandler parses the request strings and records
 * payType and rmbInt, which IAPListener reads back when billing completes. It then places the
 * order with a fixed or amount-derived pay code.
 */
package com.valnetor.lightofglorymmsms;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valnetor.lightofglory.Utils;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class LightOfGloryMMSMS extends Cocos2dxActivity{
	// 游戏在管理端的appid
	private static final String APPID = "YOUR_APP_ID";
	// 游戏在管理端的appkey
	private static final String APPKEY = "YOUR_APP_KEY";
	
	
	public static LightOfGloryMMSMS lightOfGlory;
	public static String payType;
	public static int rmbInt;
	
	public static Purchase purchase;
	private IAPListener mListener;

	static {
        // Runs once when the class loads, before any native method in Utils can be used.
        System.loadLibrary("cocos2dcpp");
    }
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Const, the handler and the orders all read this static, so it is set before anything
        // else.
        lightOfGlory = this;
    	try {
    		// A failure here is only printed, and onCreate carries on with the SDK setup.
    		Utils.initialize(this, mainHandler);
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	final IAPHandler iapHandler = new IAPHandler(this);
    	mListener = new IAPListener(this, iapHandler);

    	purchase = Purchase.getInstance();
    	try {
    		purchase.setAppInfo(APPID, APPKEY);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	try {
    		// The listener receives the init status in onInitFinish, which forwards it to
    		// iapHandler.
    		purchase.init(LightOfGloryMMSMS.this, mListener);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    
    public Cocos2dxGLSurfaceView onCreateView() {
    	// The config asks for RGB 5-6-5 color with no alpha, a 16-bit depth buffer and an 8-bit
    	// stencil buffer.
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// test2dx should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
    	return glSurfaceView;
    }
    
    
    /**
     * Created during class initialization, so it handles messages on the looper of the thread that
     * loaded this class.
     */
    static Handler mainHandler = new Handler (){
    	public void handleMessage(Message msg){
    		String message=(String)msg.obj;
    		// For "pay_to_diamond;4", parts is ["pay_to_diamond", "4"]; the other types need no
    		// second part. payType is stored for every message, even one that matches no branch.
    		String[] parts=message.split(";");
    		payType = parts[0];
    		if(parts[0].compareTo("pay_to_diamond")==0){
    			// A non-numeric amount throws NumberFormatException before any order is placed.
    			int rmb = Integer.parseInt(parts[1]);
    			rmbInt = rmb;
    			
    			String paycode = lightOfGlory.getDiamondCode(rmb);
    			
    	    	purchase.order(lightOfGlory, paycode, 1, "gold", false, lightOfGlory.mListener);
    		}
    		else if(parts[0].compareTo("pay_for_next_level")==0){
    			purchase.order(lightOfGlory, "30000835870014", 1, "gold", false, lightOfGlory.mListener);
    		}
    		else if(parts[0].compareTo("activate_game")==0){
    			purchase.order(lightOfGlory, "30000835870010", 1, "gold", false, lightOfGlory.mListener);
    		}
    		
    	}
    };
    
    /**
     * Maps the diamond amounts 2, 4, 6, 8 and 10 to pay codes. Any other amount returns null,
     * which the handler passes to order unchanged.
     */
    public String getDiamondCode(int rmb){
		String payCode = null;
		
		switch(rmb){
			case 2:
				payCode = "30000835870008";
				break;
			case 4:
				payCode = "30000835870009";
				break;
			case 6:
				payCode = "30000835870011";
				break;
			case 8:
				payCode = "30000835870012";
				break;
			case 10:
				payCode = "30000835870013";
				break;
		}		
		
		return payCode;
	}
}
