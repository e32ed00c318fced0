/*
 * Runs DownloadImageTask on an ImageView whose tag holds the image URL, then checks the view and
 * the copy saved under RechargeXP/DownloadImages on external storage. The server serves files from
 * its images folder by the path's last name and answers 404 otherwise.
 */
package com.mobile.rechargeind;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class DownloadImageTaskTest {
	@ClassRule
	public static final StandIn server = new StandIn();

	private ImageView download(String name) {
		// Each download gets a fresh paused executor; runAll and then idling the main looper
		// complete the task before the view is returned.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		// The saved copy goes to external storage, which is marked mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		view.setTag(AppUtils.OFFER_IMAGE_URL + "/" + name);
		new DownloadImageTask().execute(view);
		background.runAll();
		shadowOf(getMainLooper()).idle();
		return view;
	}

	private File saved(String name) {
		return new File(Environment.getExternalStorageDirectory(),
				"RechargeXP/DownloadImages/" + name);
	}

	@Test
	public void showsTheImageAndSavesItAsJpeg() throws Exception {
		ImageView view = download("placeholder.png");
		// 48 is the pixel width expected of the served placeholder.png.
		assertEquals(48, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
		byte[] jpeg = Files.readAllBytes(saved("placeholder.png").toPath());
		// a JPEG starts with the start-of-image marker FF D8
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8 }, Arrays.copyOf(jpeg, 2));
	}

	@Test
	public void aUrlWithNoImageChangesNothing() {
		// The server answers 404 for this name, so no drawable is set and no file is written.
		ImageView view = download("missing.png");
		assertNull(view.getDrawable());
		assertFalse(saved("missing.png").exists());
	}
}
