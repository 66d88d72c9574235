/*
 * Display options handed to a Displayer with a loaded bitmap; the image tools set none yet.
 */
package com.selnorex.pad.tool.imagetool.imagedownload.bitmap;

public class BitmapDisplayConfig {
}
