/*
 * Activity that only logs its creation and sets no content.
 */
package com.ixsatra.game.corntower;

import android.app.Activity;
import android.os.Bundle;

public class WelcomeActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		System.out.println("Activity is onCreate!");
		
	}
}
