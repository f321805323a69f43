/*
 * Round-trips a list and a 20x10 bitmap through FileStorageHelper. The first test stores them by
 * name in the app's own files. The second stores them in a folder "new" under the external files
 * dir, so the helper must create it. Each test checks that the object read back equals the saved
 * one and that the bitmap keeps its size.
 */
package com.ixsatra.game.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileStorageHelperTest {

	private final FileStorageHelper helper = FileStorageHelper.getInstance();
	/**
	 * Holds a non-ASCII string, so the round trip covers it.
	 */
	private final ArrayList<String> object = new ArrayList<>(Arrays.asList("塔", "1"));
	private final Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
	private Context context;

	@Before
	public void init() {
		context = RuntimeEnvironment.getApplication();
		helper.init(context);
	}

	@Test
	public void objectAndImageRoundTripInAppFiles() {
		assertTrue(helper.saveObject(object, "obj"));
		helper.saveImageToData("img", bitmap);

		assertEquals(object, helper.readObject("obj"));
		// A name that was never saved reads as null, not an exception.
		assertNull(helper.readObject("missing"));
		Bitmap read = helper.readBitmapFromData("img");
		// Only the size is compared, not the pixels.
		assertEquals(20, read.getWidth());
		assertEquals(10, read.getHeight());
	}

	@Test
	public void objectAndImageRoundTripInANewFolder() {
		String path = new File(context.getExternalFilesDir(null), "new").getPath();

		// Saving into a folder that isn't there yet shows the helper creates the path.
		helper.saveDataToSdcard(object, path, "obj");
		helper.saveImageToSdcard(path, "img", bitmap);

		assertEquals(object, helper.readDataToSdcard(path, "obj"));
		Bitmap read = helper.readBitmapFromSdcard(path, "img");
		assertEquals(20, read.getWidth());
		assertEquals(10, read.getHeight());
	}
}
