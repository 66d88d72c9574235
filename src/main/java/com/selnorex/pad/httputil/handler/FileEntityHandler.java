/*
 * Streams an HTTP entity into a file at the given path, appending when resuming a partial
 * download, and reports byte progress through an EntityCallBack. The stop flag, set through
 * setStop, is checked between steps and in the copy loop to abandon the transfer.
 */
package com.selnorex.pad.httputil.handler;

import android.text.TextUtils;

import com.selnorex.pad.httputil.request.EntityCallBack;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class FileEntityHandler {
	
	private boolean mStop = false;
	public Object handleEntity(HttpEntity entity, EntityCallBack callBack,
			String targetUrl, boolean isResume ) {
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			File targetFile = null;
			if (!TextUtils.isEmpty(targetUrl) && targetUrl.trim().length() != 0) {
				targetFile = new File(targetUrl);
			} else {
				// A blank path returns null without reading the entity.
				return targetFile;
			}
			if (!targetFile.exists()) {
				targetFile.createNewFile();
			}
			if (mStop){
				return targetFile;
			}
			long current = 0;
			if (isResume) {
				// Bytes already on disk count as progress: 400 bytes on disk plus a 600-byte
				// entity gives total 1000, with current starting at 400.
				current = targetFile.length();
				fos = new FileOutputStream(targetUrl, true);
			} else {
				fos = new FileOutputStream(targetUrl);
			}
			if (mStop){
				return targetFile;
			}
			is = entity.getContent();
			long total = entity.getContentLength() + current;
			// A content length of zero, or a negative one when the length is unknown, makes total
			// no larger than current, so nothing is copied.
			if (current >= total){
				return targetFile;
			}
			if (mStop){
				return targetFile;
			}
			byte[] tmp = new byte[1024];
			int len;
			while ( !mStop && current < total && (len = is.read(tmp, 0,tmp.length)) > 0) {
				fos.write(tmp, 0, len);
				current += len;
				callBack.callBack(total, current, false);
			}
			// The final call with true is made even when the loop ended through the stop flag.
			callBack.callBack(total,current, true);
			if ( mStop && current < total) {
				// An early stop surfaces as an IOException, which rethrow passes on without a
				// checked declaration.
				throw new IOException("user stop download thread");
			}
			return targetFile;
		} catch (Throwable e) {
			throw FileEntityHandler.<RuntimeException>rethrow(e);
		} finally {
			closeQuietly(fos);
			closeQuietly(is);
		}
	}

	
	public boolean isStop() {
		return mStop;
	}

	public void setStop(boolean stop) {
		this.mStop = stop;
	}

	// Passes checked exceptions on to the caller without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}
}
