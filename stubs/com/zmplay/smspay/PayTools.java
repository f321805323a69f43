package com.zmplay.smspay;

/**
 * Stand-in for the SMS billing SDK, which can't be had here: send() only reports that it was
 * called. No message is sent and nothing is charged.
 */
public class PayTools {

	public static void send() {
		System.out.println("PayTools.send()");
	}
}
