/*
 * Receives callbacks from the MM purchase SDK and turns a successful order into the matching
 * native game call. A billing success is matched to its request by reading the static payType and
 * rmbInt that LightOfGloryMMSMS's handler set when it placed the order, so the outcome applies to
 * whichever request set them last. Init results go to an IAPHandler as an INIT_FINISH message,
 * while billing, query and unsubscribe results are only logged or printed.
 */
package com.valnetor.lightofglorymmsms;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.valnetor.lightofglory.Utils;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler = null;
	private LightOfGloryMMSMS context = null;

	public IAPListener(Context context, IAPHandler handler) {
		// The cast requires a LightOfGloryMMSMS; passing any other Context throws
		// ClassCastException here.
		this.context = (LightOfGloryMMSMS) context;
		this.iapHandler = handler;
	}

	@Override
	public void onAfterApply() {}

	@Override
	public void onAfterDownload() {}

	@Override
	public void onBeforeApply() {}

	@Override
	public void onBeforeDownload() {}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);

		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		// The empty-string prefix makes the SDK's reason a String, which is what the handler
		// receives in obj.
		msg.obj = "" + Purchase.getReason(code);
		msg.sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);

		// These three codes count as a successful order. Any other code only prints the SDK's
		// reason and reaches no native callback.
		if (code == 102 || code == 104 || code == 1001) {
			// Each optional field is appended only when present and non-blank, and it is used only
			// for the printed result text.
			if (arg1 != null) {
				String LeftDay = (String) arg1.get("LeftDay");
				if (LeftDay != null && LeftDay.trim().length() != 0) {
					result = result + ",剩余时间 ： " + LeftDay;
				}
				String OrderId = (String) arg1.get("OrderId");
				if (OrderId != null && OrderId.trim().length() != 0) {
					result = result + ",OrderID ： " + OrderId;
				}
				String Paycode = (String) arg1.get("Paycode");
				if (Paycode != null && Paycode.trim().length() != 0) {
					result = result + ",Paycode:" + Paycode;
				}
				String TradeID = (String) arg1.get("TradeID");
				if (TradeID != null && TradeID.trim().length() != 0) {
					result = result + ",tradeID:" + TradeID;
				}
				String OrderType = (String) arg1
						.get("OrderType");
				if (OrderType != null && OrderType.trim().length() != 0) {
					result = result + ",ORDERTYPE:" + OrderType;
				}
			}

			// If payType matches none of the three request types, the game is told nothing even
			// though billing succeeded.
			String payType = this.context.payType;
			if(payType.compareTo("pay_to_diamond")==0){
				
				// For a request of "pay_to_diamond;6", rmbInt is 6, so the game receives
				// paySuccess(6).
				Utils.paySuccess(this.context.rmbInt);
			}
			else if(payType.compareTo("pay_for_next_level")==0){
			    Utils.payForNextLevel();
			}
			else if(payType.compareTo("activate_game")==0){
				Utils.activateGameSuccess();
			}
		} else {
			result = "订购结果：" + Purchase.getReason(code);
		}
		
		System.out.println(result);
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);

		String result = "查询成功,该商品已购买";

		// Only code 101 is reported as already purchased, with the optional fields appended as in
		// billing.
		if (code != 101) {
			result = "查询结果：" + Purchase.getReason(code);
		} else {
			String LeftDay = (String) arg1.get("LeftDay");
			if (LeftDay != null && LeftDay.trim().length() != 0) {
				result += ",剩余时间 ： " + LeftDay;
			}
			String OrderId = (String) arg1.get("OrderId");
			if (OrderId != null && OrderId.trim().length() != 0) {
				result += ",OrderID ： " + OrderId;
			}
			String Paycode = (String) arg1.get("Paycode");
			if (Paycode != null && Paycode.trim().length() != 0) {
				result += ",Paycode:" + Paycode;
			}
		}
		
		System.out.println(result);
	}

	@Override
	public void onUnsubscribeFinish(int result) {
		// The outcome is printed only and is not forwarded to the game.
		System.out.println("退订结果：" + Purchase.getReason(result));
	}
}
