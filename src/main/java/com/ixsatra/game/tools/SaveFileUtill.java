package com.ixsatra.game.tools;

import android.content.Context;
import android.os.Environment;

import java.io.Serializable;

/**
 * Keeps the app check state between starts. readFile() has no Context, so the state lives in a
 * fixed file on the external storage.
 */
public class SaveFileUtill {
	
	private static final String	FOLDER	= "corntower";
	private static final String	FILE	= "check.dat";
	
	private static String path() {
		// The folder sits under the external storage root, so every caller shares the same single
		// file.
		return Environment.getExternalStorageDirectory() + "/" + FOLDER;
	}
	
	public static void saveFile(Context context, String state) {
		FileStorageHelper.getInstance().saveDataToSdcard(state, path(), FILE);
	}
	
	// 没有保存过时返回null
	public static String readFile() {
		Serializable state = FileStorageHelper.getInstance().readDataToSdcard(path(), FILE);
		// Null passes through the cast, but any non-String object stored in the file throws
		// ClassCastException here.
		return (String) state;
	}
}
