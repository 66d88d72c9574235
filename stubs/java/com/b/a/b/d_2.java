/* Thin class for the name the app gives Universal-Image-Loader 1.9.5's DisplayImageOptions (served library). */
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
