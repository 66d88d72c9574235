/*
 * Stand-in for xUtils 2.x BitmapUtils (not served by any registry): display(view, uri) decodes a
 * local file path or an http URL's bytes with BitmapFactory on a background thread, then sets it on
 * the ImageView on the main thread. When a view is given a newer uri before an older one has loaded
 * (recycled list rows), only the newest is shown.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

    /** The app hands in a Context; the bitmaps need none. */
    public BitmapUtils(Context context) {
    }

    public void display(final ImageView container, final String uri) {
        synchronized (PENDING) {
            PENDING.put(container, uri);
        }
        HttpUtils.POOL.execute(() -> {
            final Bitmap bitmap = load(uri);
            HttpUtils.onMain(() -> {
                synchronized (PENDING) {
                    if (bitmap == null || !uri.equals(PENDING.get(container))) {
                        return;
                    }
                    PENDING.remove(container);
                }
                container.setImageBitmap(bitmap);
            });
        });
    }

    private static Bitmap load(String uri) {
        if (uri == null || !uri.startsWith("http://")) {
            return uri == null ? null : BitmapFactory.decodeFile(uri);
        }
        try (CloseableHttpResponse response = HttpUtils.CLIENT.execute(new HttpGet(uri))) {
            byte[] data = response.getStatusLine().getStatusCode() < 300 ? EntityUtils.toByteArray(response.getEntity()) : null;
            return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }
}
