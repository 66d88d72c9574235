/*
 * Thin class for the name the app gives Universal-Image-Loader 1.9.5's
 * ImageLoaderConfiguration.Builder (served library; only the methods App calls, under their
 * one-letter names).
 */
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class h extends ImageLoaderConfiguration.Builder {

    public h(Context context) {
        super(context);
    }

    /** threadPoolSize */
    public h a(int size) {
        threadPoolSize(size);
        return this;
    }

    /** denyCacheImageMultipleSizesInMemory */
    public h a() {
        denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** memoryCacheSize */
    public h b(int bytes) {
        memoryCacheSize(bytes);
        return this;
    }

    /** diskCacheSize */
    public h c(int bytes) {
        diskCacheSize(bytes);
        return this;
    }

    /** diskCacheFileNameGenerator */
    public h a(FileNameGenerator generator) {
        diskCacheFileNameGenerator(generator);
        return this;
    }

    /** tasksProcessingOrder */
    public h a(com.b.a.b.a.h order) {
        tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
        return this;
    }

    /** imageDownloader */
    public h a(ImageDownloader downloader) {
        imageDownloader(downloader);
        return this;
    }

    /** build */
    public ImageLoaderConfiguration b() {
        return build();
    }
}
