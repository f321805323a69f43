package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

/**
 * Stand-in for the Xiaomi game SDK (sign-in and billing), which is not rebuilt here. It signs no
 * one in and charges nothing: login answers failed (-102) and payment answers unpaid (-18003),
 * unless a test's own call sets another code. It keeps the last order so a test can read it.
 */
public class MiCommplatform {

	private static MiCommplatform instance;

	private int loginCode = -102;
	private int payCode = -18003;
	private MiBuyInfoOffline lastOrder;

	public static void Init(Context context, MiAppInfo appInfo) {
		instance = new MiCommplatform();
		System.out.println("MiCommplatform.Init");
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		System.out.println("MiCommplatform.miLogin -> " + loginCode);
		listener.finishLoginProcess(loginCode, loginCode == 0 ? new MiAccountInfo() : null);
	}

	public void miUniPayOffline(Activity activity, MiBuyInfoOffline order, OnPayProcessListener listener) {
		lastOrder = order;
		System.out.println("MiCommplatform.miUniPayOffline " + order.getProductCode() + " x" + order.getCount()
				+ " -> " + payCode);
		// Answers at once with a preset code and charges nothing; the Xiaomi SDK shows its payment
		// screens first.
		listener.finishPayProcess(payCode);
	}

	/** For tests only: the code that the next logins answer. */
	public void setLoginCode(int loginCode) {
		this.loginCode = loginCode;
	}

	/** For tests only: the code that the next payments answer. */
	public void setPayCode(int payCode) {
		this.payCode = payCode;
	}

	public MiBuyInfoOffline getLastOrder() {
		return lastOrder;
	}
}
