/*
 * Holds the type strings that CheckFileType returns for image and HTML files.
 */
package com.selnorex.pad.tool;

/**
 * 设置显示数据类型
 *
 */
public class TypeSetting
{

    // 设置浏览器的数据类型
    public static final String TypeImage = "iamge";  //图片类型
    public static final String TypeHtml = "html";             //html文本类型

}
