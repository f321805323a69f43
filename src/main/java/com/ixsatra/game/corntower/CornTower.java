/*
 * Hosts the Cocos2d-x game and links its native code to the Xiaomi game SDK for login and offline
 * purchases, and to Umeng analytics. Native code calls the static methods, and most of them post a
 * Message to the static handler so that SDK and analytics calls run on that handler's thread.
 * iappPay's message stores the charge point in pointIndex before mobliePay starts the purchase.
 * The SDK then calls finishPayProcess on this activity, which sends the status and that same
 * pointIndex back to native payResult on the GL thread. Every static helper uses the cornTower
 * instance set in onCreate, so onCreate must have run first.
 */
package com.ixsatra.game.corntower;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.ixsatra.game.tools.AppCheckManager;
import com.ixsatra.game.tools.Constants;
import com.ixsatra.game.tools.MD5;
import com.ixsatra.game.tools.ShareMethod;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;
import com.zmplay.smspay.PayTools;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Acts as the activity and as the listener for both SDK callbacks, so the same instance is passed
 * twice to miLogin and to miUniPayOffline.
 */
public class CornTower extends Cocos2dxActivity implements
		OnLoginProcessListener, OnPayProcessListener {
	/**
	 * Message.what codes for the static handler; messages with SHOW_AD and USER_FEEDBACK reach it
	 * but trigger no action there.
	 */
	public static final byte IAPPPAY = 1;
	public static final byte UMENGEVENT1 = 2;
	public static final byte UMENGEVENT2 = 3;
	public static final byte SHOW_AD = 4;
	public static final byte USER_FEEDBACK = 5;
	static {
		// Loads the native game library when the class is first used, before any native method
		// such as payResult can be called.
		System.loadLibrary("cocos2dcpp");
	}
	/**
	 * Set in onCreate and used by every static helper as its context or listener.
	 */
	private static CornTower cornTower = null;
	public static MiAppInfo appInfo;
	/**
	 * One-based charge point of the latest purchase, written by the handler and read by mobliePay
	 * and finishPayProcess; a newer iappPay call overwrites it.
	 */
	public static int pointIndex = 1;

	private static final String EGAME_PROPID[] = { "TOOL1", "TOOL2", "TOOL3",
			"TOOL4", "TOOL5", "TOOL6", "TOOL7", "TOOL8", "TOOL9", "TOOL10",
			"TOOL11", "TOOL12", "", "TOOL13", "TOOL14", "TOOL15" };
	private static final String EGAME_PROPNAME[] = { "钻石2000", "钻石8500",
			"钻石11000", "钻石16500", "炸弹道具礼包", "金币道具礼包", "眩晕道具礼包", "回复道具礼包",
			"新手礼包", "道具礼包", "成长礼包", "超值礼包", "解锁卡槽6", "关卡解锁", "特惠礼包" };
	private static final String H_GAME_INFO[] = { "001", "002", "003", "004",
			"005", "006", "007", "008", "009", "010", "011", "012", "013",
			"014", "015", "016" };
	/**
	 * Indexed by pointIndex - 1, so charge point 1 maps to mdsd_001 and valid points run from 1 to
	 * 16.
	 */
	private static final String Xiaomi_PROPID[] = { "mdsd_001", "mdsd_002",
			"mdsd_003", "mdsd_004", "mdsd_005", "mdsd_006", "mdsd_007",
			"mdsd_008", "mdsd_009", "mdsd_010", "mdsd_011", "mdsd_012",
			"mdsd_013", "mdsd_014", "mdsd_015", "mdsd_016" };
	private static final String WO_PROPID[] = { "001", "002", "003", "004",
			"005", "006", "007", "008", "009", "010", "011", "012", "013",
			"014", "015" };
	/** Umeng event ids: event number n is Constants.EVENTn. */
	private static final String UMENG_EVENT[] = { Constants.EVENT1,
			Constants.EVENT2, Constants.EVENT3, Constants.EVENT4,
			Constants.EVENT5, Constants.EVENT6, Constants.EVENT7,
			Constants.EVENT8, Constants.EVENT9, Constants.EVENT10,
			Constants.EVENT11, Constants.EVENT12, Constants.EVENT13,
			Constants.EVENT14, Constants.EVENT15, Constants.EVENT16,
			Constants.EVENT17, Constants.EVENT18, Constants.EVENT19 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static instance is set before SDK init so that callbacks and static helpers already
		// have a context.
		cornTower = this;
		appInfo = new MiAppInfo();
		appInfo.setAppId("YOUR_XIAOMI_APP_ID");
		appInfo.setAppKey("YOUR_XIAOMI_APP_KEY");
		// 初始化小米Sdk
		MiCommplatform.Init(this, appInfo);
		AppCheckManager.getInstance().init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PayTools.send();
		// Umeng session tracking pairs this call with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Implemented in the native library and called only through runNativeCallback; status is 1 for
	 * a paid purchase and 0 otherwise.
	 */
	public native static void payResult(int status, int chargePoint);

	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case IAPPPAY:
				// The charge point is stored before mobliePay reads it; the price is only logged.
				pointIndex = msg.arg1;
				int payPrice = msg.arg2;
				System.out.println("ting andriod 产品id=" + pointIndex + "价格=="
						+ payPrice);
				mobliePay();
				break;
			case UMENGEVENT1:
				int gameType = msg.arg1;
				uMengclickAgent(gameType);
				break;
			case UMENGEVENT2:
				int eventType = msg.arg1;
				int thisLevel = msg.arg2;
				uMengclickAgent2(eventType, thisLevel);
			case SHOW_AD:
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	private static void uMengclickAgent(int gameType) {
		MobclickAgent.onEvent(cornTower, UMENG_EVENT[gameType - 1]);
	}
	private static void uMengclickAgent2(int eventType, int thisLevel) {
		// The level is the event's label.
		MobclickAgent.onEvent(cornTower, UMENG_EVENT[eventType - 1],
				String.valueOf(thisLevel));
	}

	public static int checkSIM(Context context) {
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();
		int simCardState = telManager.getSimState();
		System.out.println("simCardState " + simCardState);
		// The default of 2 means a null operator or any unlisted code returns the same value as
		// the second group.
		int ret = 2;
		if (operator != null) {
			// Compares the SIM operator code against three fixed lists, returning 1, 2 or 3 for
			// the first, second and third list.
			if (operator.equals("46000") || operator.equals("46002")
					|| operator.equals("46007")) {
				/** 中国移动 */
				ret = 1;
			} else if (operator.equals("46001") || operator.equals("46006")) {
				/** 中国联通 */
				ret = 2;
			} else if (operator.equals("46003") || operator.equals("46009")
					|| operator.equals("46011")) {
				/** 中国电信 */
				ret = 3;
			}
		}
		return ret;
	}

	public static void miLogin() {
		System.out.println("%%%%%%%%%%%%%%%%%%%%%%");
		System.out.println("In Come");
		System.out.println("%%%%%%%%%%%%%%%%%%%%%%");
		
		// The result of the login arrives later in finishLoginProcess.
		MiCommplatform.getInstance().miLogin(cornTower, cornTower);
	}

	public static int getSIM() {
		return checkSIM(cornTower);
	}

	public static void mobliePay() {
		MiBuyInfoOffline mBuyInfoOffline = new MiBuyInfoOffline();
		// A random UUID gives each purchase a new order id.
		mBuyInfoOffline.setCpOrderId(UUID.randomUUID().toString());
		// 计费点ID
		mBuyInfoOffline.setProductCode(Xiaomi_PROPID[pointIndex - 1]);
		// 购买数量
		mBuyInfoOffline.setCount(1);
		// The SDK reports the outcome through finishPayProcess, which reads pointIndex again, so
		// it must not change while the purchase is in progress.
		MiCommplatform.getInstance().miUniPayOffline(
				cornTower, mBuyInfoOffline, cornTower);
	}

	public static void exitGame() {
		// Finishes the activity held in cornTower, ending the game screen.
		cornTower.finish();
	}

	public static int isOpenMusic() {
		// Always reports music as on.
		return 1;
	}

	/**
	 * Called from native code; it only posts the message, and the handler sets pointIndex and
	 * starts the purchase on its own thread.
	 */
	public static void iappPay(int productId, int price) {
		Message msg = new Message();
		msg.what = IAPPPAY;
		msg.arg1 = productId;
		msg.arg2 = price;
		handler.sendMessage(msg);
	}

	public static void showAD() {
		Message msg = new Message();
		msg.what = SHOW_AD;
		handler.sendMessage(msg);
	}

	public static void uMengEvent(int gameType) {
		Message msg = new Message();
		msg.what = UMENGEVENT1;
		msg.arg1 = gameType;
		handler.sendMessage(msg);
	}

	/**
	 * Both values travel in the Message args, so the Umeng call runs on the handler's thread
	 * rather than the caller's.
	 */
	public static void uMengEvent2(int eventType, int thisLevel) {
		Message msg = new Message();
		msg.what = UMENGEVENT2;
		msg.arg1 = eventType;
		msg.arg2 = thisLevel;
		handler.sendMessage(msg);
	}

	public static void uMengfeedBack() {
		Message msg = new Message();
		msg.what = USER_FEEDBACK;
		handler.sendMessage(msg);
	}

	public static String getDeviceNumber() {
		return ShareMethod.getDeviceId(cornTower);

	}

	public static String getChannelName() {
		return ShareMethod.getUmengMetaDataValue(cornTower);
	}

	public static String getSign() {
		// Hashes the device id between fixed text with # separators: device id X gives the MD5 of
		// TowerDefense#X#sanlian.
		return MD5.md5("TowerDefense#" + getDeviceNumber() + "#sanlian");
	}

	public static void runNativeCallback(final int code, final int params) {
		// Queues the call onto the GL thread, so native payResult runs on the engine's render
		// thread and not on the SDK callback's thread.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				CornTower.payResult(code, params);
			}
		});
	}

	@Override
	public void finishLoginProcess(int code, MiAccountInfo accountInfo) {

		// Maps SDK codes to LoginHandler messages: 0 gives 1, -102 gives 2, -12 gives 3, -18006
		// sends nothing, and any other code gives 4.
		switch (code) {
		case 0:
			LoginHandler.sendEmptyMessage(1);
			break;
		case -18006: // 该功能不需要处理
			break;
		case -12:
			LoginHandler.sendEmptyMessage(3);

			break;
		case -102:
			LoginHandler.sendEmptyMessage(2);

			break;
		default:
			LoginHandler.sendEmptyMessage(4);
			break;
		}
	}

	/**
	 * 支付结果回调，判断支付是否成功
	 * 
	 * @param code
	 *            支付结果码
	 */
	@Override
	public void finishPayProcess(int code) {

		// Only code 0 reports status 1 and -18006 reports nothing; every other code reports 0 with
		// the current pointIndex.
		switch (code) {
		case 0:
			runNativeCallback(1, pointIndex);
			break;
		case -18006: // 该功能不需要处理
			break;
		case -18004:
			runNativeCallback(0, pointIndex);
			break;
		case -18003:
			runNativeCallback(0, pointIndex);
			break;
		default:
			runNativeCallback(0, pointIndex);
			break;
		}
	}

	/**
	 * Shows one toast per code sent by finishLoginProcess; any other code shows nothing.
	 */
	public static Handler LoginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			System.out.println("msg.what=" + msg.what);
			switch (msg.what) {
			case 1:
				System.out.println("111");
				Toast.makeText(cornTower, "登陆成功！", Toast.LENGTH_SHORT).show();
				System.out.println("222");
				break;
			case 2:
				Toast.makeText(cornTower, "登陆失败01！", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(cornTower, "取消登陆！", Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Toast.makeText(cornTower, "登陆失败！", Toast.LENGTH_SHORT).show();
				break;
			}

			super.handleMessage(msg);
		}

	};

}
