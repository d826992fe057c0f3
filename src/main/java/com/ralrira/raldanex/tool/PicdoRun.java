/*
 * Each call walks the list once and returns a map whose values are of two kinds, byte[] for assets
 * and InputStream for files, so the caller must handle both. Keys follow list position, not a
 * count of entries. A skipped or failed entry therefore leaves a gap: [a, camera_default, b] gives
 * file1 and file3.
 */
package com.ralrira.raldanex.tool;

import android.content.Context;
import android.os.Environment;

import com.shz.photosel.util.PictureUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the photo part of a publish screen's post from its photo list: one entry per photo,
 * keyed "file1", "file2", ... by list position, the "camera_default" add cell left out. A model
 * image of the app's assets (file:///android_asset/...) goes as its bytes, a photo file as a
 * stream of its bytes; with compress set, of a copy compressed at quality 60 (in
 * /TakePhotoCaches/ on the external storage). A photo that can't be read is left out.
 */
public class PicdoRun {
	private static final String ASSET = "file:///android_asset/";
	/**
	 * Resolved once per instance, when it is constructed.
	 */
	private String targetPath = Environment.getExternalStorageDirectory()
			.getPath() + "/TakePhotoCaches/";

	public HashMap<String, Object> PicdoRunCe(ArrayList<String> dataList,
			Context context, boolean compress) {
		HashMap<String, Object> p = new HashMap<String, Object>();
		for (int i = 0; i < dataList.size(); i++) {
			String path = dataList.get(i);
			// A substring test, so any path that merely contains this text is skipped too.
			if (path.contains("camera_default")) {
				continue;
			}
			try {
				if (path.startsWith(ASSET)) {
					p.put("file" + (i + 1), readBytes(context.getAssets().open(
							path.substring(ASSET.length()))));
				} else {
					if (compress) {
						// The path returned for the compressed copy replaces the original, so the
						// copy is what gets read below.
						path = PictureUtil.compressImage(context, new File(path),
								targetPath, 60, false);
					}
					// The whole file is read into memory and the file stream closed at once, so
					// the stored stream holds no file open.
					p.put("file" + (i + 1), new ByteArrayInputStream(
							readBytes(new FileInputStream(path))));
				}
			} catch (IOException e) {
				// A failure drops only this entry; the loop goes on with the rest.
				e.printStackTrace();
			}
		}
		return p;
	}

	/**
	 * Reads the stream to its end and closes it.
	 */
	private byte[] readBytes(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = is.read(b)) != -1) {
				bos.write(b, 0, n);
			}
			return bos.toByteArray();
		} finally {
			// In finally, so the stream is also closed when a read fails.
			is.close();
		}
	}
}
