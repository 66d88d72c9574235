/* Thin class for the name the app gives Universal-Image-Loader 1.9.5's Md5FileNameGenerator (served library). */
package com.b.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
