/*
 * Thin class for the name the app gives Universal-Image-Loader 1.9.5's DisplayImageOptions.Builder
 * (served library; only the methods ChatActivity calls, under their one-letter names).
 */
package com.b.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class e_2 extends DisplayImageOptions.Builder {

    /** cacheInMemory */
    public e_2 a(boolean cache) {
        cacheInMemory(cache);
        return this;
    }

    /** cacheOnDisk */
    public e_2 b(boolean cache) {
        cacheOnDisk(cache);
        return this;
    }

    /** showImageOnLoading */
    public e_2 a(int resId) {
        showImageOnLoading(resId);
        return this;
    }

    /** showImageForEmptyUri */
    public e_2 b(int resId) {
        showImageForEmptyUri(resId);
        return this;
    }

    /** showImageOnFail */
    public e_2 c(int resId) {
        showImageOnFail(resId);
        return this;
    }

    /** bitmapConfig */
    public e_2 a(Bitmap.Config config) {
        bitmapConfig(config);
        return this;
    }

    /** displayer */
    public e_2 a(BitmapDisplayer displayer) {
        displayer(displayer);
        return this;
    }

    /** build */
    public d_2 a() {
        return new d_2(build());
    }
}
