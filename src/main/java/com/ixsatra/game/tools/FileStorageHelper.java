/*
 * Saves and loads Serializable objects and JPEG bitmaps, either in the app's private file area
 * through the Context set by init, or at a directory and file name the caller gives. The
 * private-area methods need init first because they go through context; the path-based ones use
 * plain File streams. Every method catches and prints its own exceptions. Failure therefore shows
 * only as false from saveObject, null from the readers, or nothing at all for the other savers.
 */
package com.ixsatra.game.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class FileStorageHelper {
	private static FileStorageHelper	fileStoreHelper	= new FileStorageHelper();
	private Context					context;
	
	public static FileStorageHelper getInstance() {
		return fileStoreHelper;
	}
	
	public void init(Context context) {
		this.context = context;
	}
	
	// 保存序列化对象
	public boolean saveObject(Serializable ser, String file) {
		boolean isSucceed = true;
		FileOutputStream out = null;
		ObjectOutputStream objOut = null;
		try {
			// MODE_PRIVATE replaces any existing file of this name and keeps it readable by this
			// app only.
			out = context.openFileOutput(file, Context.MODE_PRIVATE);
			objOut = new ObjectOutputStream(out);
			objOut.writeObject(ser);
			objOut.flush();
		} catch (Exception e) {
			isSucceed = false;
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (objOut != null) {
					objOut.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// False for any caught exception, e.g. a NotSerializableException when the object graph
		// holds a non-serializable field; a failure while closing is printed but does not change
		// the result.
		return isSucceed;
	}
	
	// 读取序列化对象
	public Serializable readObject(String file) {
		Serializable object = null;
		FileInputStream in = null;
		ObjectInputStream objIn = null;
		try {
			in = context.openFileInput(file);
			objIn = new ObjectInputStream(in);
			// Null comes back when the file is missing, the data is not a valid object stream, or
			// the stored class cannot be loaded.
			object = (Serializable) objIn.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (objIn != null) {
					objIn.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return object;
	}
	
	public void saveImageToData(String file, Bitmap bitmap) {
		try (FileOutputStream out = context.openFileOutput(file, Context.MODE_PRIVATE)) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// JPEG at quality 70 is lossy and drops transparency, so the bitmap read back is not
			// identical to the one saved.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
			out.write(baos.toByteArray());
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Bitmap readBitmapFromData(String fileName) {
		Bitmap bitmap = null;
		try (FileInputStream in = context.openFileInput(fileName)) {
			// decodeStream yields null for data it cannot decode, and a missing file ends in the
			// catch, so callers get null either way.
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("FileStorageHelper", "readBitmapFromData=" + e);
		}
		
		return bitmap;
	}
	
	public void saveDataToSdcard(Serializable ser, String path, String file) {
		FileOutputStream out = null;
		ObjectOutputStream objOut = null;
		try {
			// Path and name are joined with "/", e.g. path "saves" and file "p1.dat" give
			// "saves/p1.dat".
			String filePath = path+"/"+file;
			File f = new File(path);
			// mkdir creates only the last directory level; if a parent is missing it returns
			// false, and the stream below then throws into the catch.
			if(!f.exists()){
				f.mkdir();
			}
			out = new FileOutputStream(filePath);
			objOut = new ObjectOutputStream(out);
			objOut.writeObject(ser);
			objOut.flush();
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (objOut != null) {
					objOut.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public Serializable readDataToSdcard(String path, String file) {
		Serializable object = null;
		FileInputStream in = null;
		ObjectInputStream objIn = null;
		try {
			// Same join as saveDataToSdcard, so a read must use the same path and file as the save
			// to get the object back.
			String filePath = path+"/"+file;
			System.out.println("filePath "+filePath);
			File f = new File(filePath);
			in = new FileInputStream(f);
			System.out.println("serializable  1");
			objIn = new ObjectInputStream(in);
			System.out.println("serializable  2");
			object = (Serializable) objIn.readObject();
			System.out.println("serializable  "+(object==null));
		} catch (Exception e) {
			Log.e("readDataToSdcard", "readDataToSdcard="+e);
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (objIn != null) {
					objIn.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return object;
	}
	
	public void saveImageToSdcard(String path, String file, Bitmap bitmap) {
		try {
			String filePath = path+"/"+file;
			File f = new File(path);
			if(!f.exists()){
				f.mkdir();
			}
			try (FileOutputStream out = new FileOutputStream(filePath)) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
				out.write(baos.toByteArray());
				out.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Bitmap readBitmapFromSdcard(String path, String fileName) {
		Bitmap bitmap = null;
		try {
			String filePath = path+"/"+fileName;
			File f = new File(filePath);
			try (FileInputStream in = new FileInputStream(f)) {
				bitmap = BitmapFactory.decodeStream(in);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("FileStorageHelper", "readBitmapFromData=" + e);
		}
		return bitmap;
	}
}
