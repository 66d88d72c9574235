/*
 * Two display callbacks for a view: one gets the loaded bitmap with its display config, the other
 * an error bitmap on failure.
 */
package com.selnorex.pad.tool.imagetool.imagedownload.download;

import android.graphics.Bitmap;
import android.view.View;

import com.selnorex.pad.tool.imagetool.imagedownload.bitmap.BitmapDisplayConfig;

public interface Displayer {
    
    public void loadCompletedisplay(View view, Bitmap bitmap,
            BitmapDisplayConfig config);
    
    public void loadFailDisplay(View view, Bitmap errorBitmap);
}
