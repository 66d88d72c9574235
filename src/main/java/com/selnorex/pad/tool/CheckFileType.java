/*
 * Maps a file name to a display type by its extension, returning an empty string when the
 * extension is neither a listed image type nor html.
 */
package com.selnorex.pad.tool;

/**
 * 检测用于显示的数据是何种类型文件
 *
 */
public class CheckFileType
{
    /**
     * 获取判断文件类型
     *
     * @param fileName
     * @return
     */
    public static String getFileType(String fileName)
    {

        String type = "";
        if (fileName != null && fileName.length() > 0 && fileName.indexOf(".") != -1)
        {
            // Takes everything after the last dot, so "a.b.png" yields "png".
            // Matching is case-sensitive, so "x.PNG" also returns "".
            String strueFileName = fileName.substring(fileName.lastIndexOf('.') + 1);
            if ("png".equals(strueFileName) || "bmp".equals(strueFileName) || "jpg".equals(strueFileName) || "gif".equals(strueFileName))
            {
                type = TypeSetting.TypeImage;

            }
            else if ("html".equals(strueFileName))
            {
                type = TypeSetting.TypeHtml;
            }
        }

        return type;
    }

}
