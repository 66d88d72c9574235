/* Thin class for the name the app gives Universal-Image-Loader 1.9.5's ImageLoader (served library). */
package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    /** getInstance */
    public static f_2 a() {
        return INSTANCE;
    }

    /** init */
    public void a(ImageLoaderConfiguration configuration) {
        ImageLoader.getInstance().init(configuration);
    }
}
