/*
 * Reads a whole HTTP entity into memory and decodes it as a String in the given charset, reporting
 * byte progress to an optional callback.
 */
package com.selnorex.pad.httputil.handler;

import com.selnorex.pad.httputil.request.EntityCallBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class StringEntityHandler {
	public Object handleEntity(HttpEntity entity, EntityCallBack callBack,
			String charset) {
		if (entity == null) {
			return null;
		}
		String entityStr = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			// May be negative when the length is unknown; it is passed to the callback unchanged.
			long total = entity.getContentLength();
			long current = 0;
				InputStream stream = entity.getContent();
			while ((len = stream.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
				current += len;
				if(callBack!=null)
				{
					callBack.callBack(total, current, false);
				}
			}
			if(callBack!=null)
			{
				callBack.callBack(total, current, true);
			}
			byte[] data = bos.toByteArray();
			bos.close();
			stream.close();
			entityStr = new String(data, charset);
		} catch (Exception e) {
			entityStr = null;
		}
		return entityStr;
		}
}
