/*
 * Fixed local directories, each ending in a slash, where downloaded files and images are stored.
 */
package com.selnorex.pad.tool.dowload;

/**
 * Description: 下载时的下载路径设置类
 */
public class FttpImageSetting {
    public static final String fileLocal= "/mnt/sdcard/his/file/";
    public static final String imageLocal = "/mnt/sdcard/his/image/";
}
