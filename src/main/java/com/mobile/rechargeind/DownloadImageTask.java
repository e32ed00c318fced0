/*
 * Downloads the image whose URL is stored in an ImageView's tag, shows it in that view and saves a
 * JPEG copy on external storage. doInBackground fetches and decodes the bitmap off the UI thread
 * and records the target view and the file name in fields. onPostExecute, on the UI thread, reads
 * those fields to set the image and write the file under RechargeXP/DownloadImages.
 */
package com.mobile.rechargeind;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class DownloadImageTask extends AsyncTask<ImageView, Void, Bitmap> {
	ImageView imageView = null;
	String imgnm = "";

	@Override
	protected Bitmap doInBackground(ImageView... imageViews) {
		this.imageView = imageViews[0];
		// The tag must be a String URL; any other tag type throws ClassCastException here.
		return loadImageFromURL((String) imageView.getTag());
	}

	private Bitmap loadImageFromURL(String fileUrl) {

		// The name keeps its leading slash, so ".../img/offer.png" gives "/offer.png"; this runs
		// outside the try, so a URL with no "/" throws StringIndexOutOfBoundsException and fails
		// the task.
		imgnm = fileUrl.substring(fileUrl.lastIndexOf("/"));
		System.out.println("imgurl==" + fileUrl);
		System.out.println("imgurl==" + fileUrl);
		String decodedUrl = URLDecoder.decode(fileUrl);
		System.out.println("imgurl decode==" + decodedUrl);
		Bitmap bm = null;
		try {
			// The connection uses the URL as given; the decoded form is only printed.
			URL myFileUrl = new URL(fileUrl);
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			// decodeStream returns null for bytes that are not an image, and any exception also
			// leaves bm null, so callers get null on every failure.
			bm = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bm;
	}

	protected void onPostExecute(Bitmap result) {
		if (result != null) {

			System.out.println("img size=" + result.getWidth() + "x"
					+ result.getHeight());

			imageView.setImageBitmap(result);

			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED))
			// We can read and write the media
			{
				String extStorageDirectoryMain = Environment
						.getExternalStorageDirectory().toString();

				File bonrixNewFolder = new File(extStorageDirectoryMain
						+ "/RechargeXP");
				// Each mkdir makes a single level, so the parent is created before DownloadImages;
				// an existing folder is left as is.
				bonrixNewFolder.mkdir();

				// simply you can store these files in a folder path having
				// folder name as your app name.
				String extStorageDirectory = Environment
						.getExternalStorageDirectory().toString()
						+ "/RechargeXP";
				File myNewFolder = new File(extStorageDirectory
						+ "/DownloadImages");
				myNewFolder.mkdir();

				File file = new File(Environment.getExternalStorageDirectory()
						.toString()
						+ "/RechargeXP/DownloadImages"
						, imgnm);
				if (file.exists()) {
					file.delete();
				}
				try {
					FileOutputStream out = new FileOutputStream(file);
					// Saved as JPEG at quality 90 whatever the source format, even if the file
					// name ends in .png.
					result.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.flush();
					out.close();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

}
