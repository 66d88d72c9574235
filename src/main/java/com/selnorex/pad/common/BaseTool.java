/*
 * Static helpers for an Android app: converting between byte arrays, hex strings, ints and longs
 * in big-endian order, reading and writing files under the SD card root held in BaseData, reading
 * raw resources line by line, rotating and mirroring bitmaps, launching an APK install and showing
 * or hiding the soft keyboard. The number and hex converters pair up as inverses, such as
 * int2bytes with bytes2int and hexStringToBytes with bytes2HexString. Every method that touches
 * resources, activities or system services reads the static context, so init must run first, and
 * with an Activity for getString and the keyboard methods. Most I/O failures are swallowed and
 * show up only as null, empty or partial results.
 */
package com.selnorex.pad.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selnorex.pad.tool.imagetool.IO;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 基础tool类
 *
 *
 */
@SuppressWarnings({"unused"})
public class BaseTool
{
    // Set true by init and never reset; nothing in this class reads it.
    private static boolean isInit = false;
    // Shared by getListFromRaw, getString, local_installApk and the keyboard methods; stays null
    // until init, and each init call replaces it.
    private static Context context = null;

    /**
     * 将byte[]转换为16进制字符串(String)
     *
     * @param byt byte[]
     * @return String 16进制字符串
     */

    public static String bytes2HexString(byte[] byt)
    {
        // Null and empty input both give null rather than an empty string.
        if (byt == null || byt.length <= 0) return null;
        StringBuilder sb = new StringBuilder("");
        String tmp;
        for (int i = 0; i < byt.length; i++) {
            // Masking with 0xFF drops sign extension, so byte -1 becomes 255 and prints as "ff";
            // output is lowercase.
            tmp = Integer.toHexString(byt[i] & 0xFF);
            // Single-digit values get a leading zero, so byte 5 gives "05" and every byte takes
            // exactly two characters.
            if (tmp.length() < 2) sb.append(0);
            sb.append(tmp);
        }

        return sb.toString();
    }

    /**
     * 按字节将byte[]转换为int
     *
     * @param b      byte[]
     * @param offset 从offset位置，加4字节转换为int
     * @return int
     */

    public static int bytes2int(byte[] b, int offset)
    {
        int value;
        // Big-endian: the first byte lands in the top 8 bits, and each mask clears the sign
        // extension a negative byte carries through the shift. Example: bytes 12 34 56 78 (hex) at
        // offset 0 give 0x12345678. Needs offset + 4 <= b.length, else
        // ArrayIndexOutOfBoundsException.
        value = (int) ((b[offset++] << 24) & 0xFF000000);
        value |= (int) ((b[offset++] << 16) & 0x00FF0000);
        value |= (int) ((b[offset++] << 8) & 0x0000FF00);
        value |= (int) ((b[offset++] << 0) & 0X000000FF);
        return value;
    }

    /**
     * 将byte[]转换为long
     *
     * @param buf    byte[]
     * @param offset 从offset位置，加8字节转换为long
     * @return long
     */

    public static long bytesToLong(byte[] buf, int offset)
    {
        // Each byte is masked to 0..255 before widening, so the eight shifted pieces never overlap
        // and adding them equals OR-ing them; the byte at offset is the most significant, matching
        // longToBytes.
        long a = (long) (buf[offset++] & 255) << 56;
        long b = (long) (buf[offset++] & 255) << 48;
        long c = (long) (buf[offset++] & 255) << 40;
        long d = (long) (buf[offset++] & 255) << 32;
        long e3 = (long) (buf[offset++] & 255) << 24;
        long f = (long) (buf[offset++] & 255) << 16;
        long g = (long) (buf[offset++] & 255) << 8;
        long h = (long) (buf[offset++] & 255) << 0;
        return ((a + b + c + d + e3 + f + g + h));
    }

    /**
     * 自定义dialog是否可以cancel
     *
     * @param dialog dialog对象
     * @param able   boolean true - 可以,false - 不可以
     */

    public static void cancelAble(DialogInterface dialog, boolean able)
    {
        try {
            // Looks up mShowing on the dialog's direct superclass, not its own class, and writes
            // able into it by reflection; any failure, such as a missing field, is ignored.
            Field field = dialog.getClass().getSuperclass().getDeclaredField(
                    "mShowing");
            field.setAccessible(true);
            field.set(dialog, able);
        } catch (Exception e) {
        }
    }

    /**
     * 换算char到byte
     *
     * @param c char
     * @return byte
     */

    private static byte char2byte(char c)
    {
        // The position in the uppercase digit string is the nibble, so 'A' gives 10; any other
        // character, lowercase included, gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 读取SD卡文件
     *
     * @param strPath 文件所在地址
     * @return byte[]
     */

    public static byte[] file_load(String strPath)
    {
        byte[] ret = null;
        if (BaseData.SDCard.SDCardPath != null
                && BaseData.SDCard.SDCardPath.length() < 1) ;

        // The path is appended directly to the SD card root, so it must carry its own leading
        // separator; a null path, a missing file or any read error all yield null.
        if (strPath != null) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(new File(BaseData.SDCard.SDCardPath
                        + strPath));
                // Sizes the buffer from available() and fills it with a single read call.
                byte[] data = new byte[in.available()];
                in.read(data);
                ret = data;
            } catch (Exception e) {
            } finally {
                try {
                    if (in != null) in.close();
                } catch (IOException e) {
                }
            }
        }

        return ret;
    }

    /**
     * 保存文件到制定SD卡路径下
     *
     * @param strPath  指定SD卡路径
     * @param value    文件的Byte参数
     * @param isPutend 是否覆盖源文件,true - 覆盖,false - 添加到源文件的尾部
     */

    public static void file_save(String strPath, byte[] value, boolean isPutend)
    {
        DataOutputStream out = null;
        FileOutputStream fout = null;
        if (BaseData.SDCard.SDCardPath != null
                && BaseData.SDCard.SDCardPath.length() < 1) ;

        try {
            // The append flag is the inverse of isPutend: true truncates and overwrites, false
            // appends to the end. Errors are swallowed, so the caller gets no signal of failure.
            fout = new FileOutputStream(new File(BaseData.SDCard.SDCardPath
                    + strPath), !isPutend);

            out = new DataOutputStream(fout);
            out.write(value);
        } catch (Exception e) {
        } finally {
            try {
                if (out != null) out.close();
                if (fout != null) fout.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 读取/res/raw/文件夹下文件，按行组成ArrayList<String>
     *
     * @param rawid rawid
     * @return ArrayList<String>
     */

    public static ArrayList<String> getListFromRaw(int rawid)
    {
        Log.e("BaseTool", "context=" + context);
        ArrayList<String> arrayList = new ArrayList<String>();
        // Without init the method returns an empty list instead of failing.
        if (context == null) return arrayList;
        InputStream textFileStream = context.getResources().openRawResource(
                rawid);
        if (textFileStream == null) return arrayList;
        BufferedReader br = null;

        try {
            InputStreamReader isr = new InputStreamReader(textFileStream);
            br = new BufferedReader(isr);
            String strLine;
            // Lines come without their terminators; if an IOException interrupts reading, the
            // lines read so far are returned.
            while ((strLine = br.readLine()) != null) {
                arrayList.add(strLine);
            }
        } catch (java.io.IOException e) {

        } finally {
            try {
                if (br != null) br.close();
            } catch (IOException e) {
            }
        }
        return arrayList;
    }

    /**
     * 从strings.xml中获取字符串
     *
     * @param id String的资源id
     * @return String
     */

    public static String getString(int id)
    {
        // Casts the static context to Activity, so init must have received an Activity; a plain
        // Context throws ClassCastException and a missing init throws NullPointerException.
        return ((Activity) (context)).getResources().getString(id);
    }

    /**
     * 通过map得到Value的值
     *
     * @param map map对象
     * @param key 键值
     * @return value的值
     */

    public static String getValueFormMap(Map<String, ? extends Object> map,
                                         String key)
    {
        // A null map, a null key or an empty key give an empty string.
        if (null == map || null == key || "".equals(key)) {
            return "";
        }
        // The value's toString is called directly, so the key must be present with a non-null
        // value.
        return map.get(key).toString();
    }

    /**
     * Hex2ASCII,解码Hex字符,组成String
     *
     * @param hexString Hex
     * @return String
     */

    public static String hexStringToASCII(String hexString)
    {
        String str = "";
        try {
            // Null or empty input makes hexStringToBytes return null, which the String constructor
            // rejects; the catch turns that into an empty result.
            byte[] bArray = hexStringToBytes(hexString);
            // Bytes are decoded as GBK, and trim strips leading and trailing characters up to
            // space, including zero bytes.
            str = new String(bArray, "gbk").trim();
        } catch (Exception e) {

        }
        return str;
    }


    /**
     * Hex2Bytes Hex字符解码生成byte[]
     *
     * @param hexString Hex
     * @return byte[]
     */

    public static byte[] hexStringToBytes(String hexString)
    {
        if (hexString == null || hexString.equals("")) return null;
        // Uppercasing first lets lowercase digits match the uppercase table in char2byte.
        hexString = hexString.toUpperCase();
        // Integer division drops a trailing odd character, so "ABC" gives one byte.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // High nibble from the first character, low from the second: "1A" gives 1 << 4 | 10 =
            // 26.
            d[i] = (byte) (char2byte(hexChars[pos]) << 4 | char2byte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * 图片按照指定的角度旋转
     *
     * @param res    Resource对象
     * @param resId  图片资源Id
     * @param degree 旋转角度
     * @return bitmap图片
     */

    public static Bitmap imgRotate(Resources res, int resId, int degree)
    {
        Bitmap btp = BitmapFactory.decodeResource(res, resId);
        Matrix mat = new Matrix();
        // Rotation is about the origin; createBitmap with a matrix sizes the result to the rotated
        // bounds, so 90 degrees turns a 100x50 image into 50x100, and filter true smooths the
        // resampled pixels.
        mat.postRotate(degree);
        return Bitmap.createBitmap(btp, 0, 0, btp.getWidth(),
                btp.getHeight(), mat, true);
    }

    /**
     * 图片旋转
     *
     * @param btp    bitmap
     * @param degree 旋转角度
     * @return bitmap
     */

    public static Bitmap imgRotate(Bitmap btp, int degree)
    {
        Matrix mat = new Matrix();
        mat.postRotate(degree);
        if (btp != null) {
            return Bitmap.createBitmap(btp, 0, 0, btp.getWidth(), btp.getHeight(), mat, true);
        } else {
            return btp;
        }
    }

    /**
     * 图片左右翻转
     *
     * @param res   Resource对象
     * @param resId 资源id
     * @return bitmap对象
     */

    public static Bitmap imgTrance(Resources res, int resId)
    {
        Bitmap btp = BitmapFactory.decodeResource(res, resId);
        Matrix mat = new Matrix();
        Camera cam = new Camera();
        // A 180-degree turn about the Y axis maps x to -x, mirroring the image left to right.
        cam.rotateY(180);
        cam.getMatrix(mat);
        int w = btp.getWidth();
        int h = btp.getHeight();
        // Shifting by the width maps x to w - x, bringing the mirrored image back onto 0..w.
        mat.postTranslate(w, 0);
        return Bitmap.createBitmap(btp, 0, 0, w, h, mat, true);
    }

    /**
     * BaseTool初始化
     *
     * @param rootContext 上下文
     */

    public static void init(Context rootContext)
    {
        // The context is replaced on every call, though isInit changes only the first time.
        context = rootContext;
        if (!isInit) {
            isInit = true;
        }
    }

    /**
     * int转化为byte[]
     *
     * @param res int值
     * @return byte[]
     */

    public static byte[] int2bytes(int res)
    {
        byte[] targets = new byte[4];
        // Big-endian, the inverse of bytes2int: 258 gives 00 00 01 02.
        targets[0] = (byte) (res >> 24 & 0xff);
        targets[1] = (byte) (res >> 16 & 0xff);
        targets[2] = (byte) (res >> 8 & 0xff);
        targets[3] = (byte) (res & 0xff);
        return targets;
    }

    /**
     * 判断List是否为空
     *
     * @param list List对象
     * @return List是否是Empty
     */

    public static boolean isEmptyOfList(List<?> list)
    {
        if (list == null || list.size() <= 0)
            return true;
        return false;
    }

    /**
     * 判断一个String是否为数字
     *
     * @param str String值
     * @return string是否为数字
     */

    public static boolean isNumeric(String str)
    {
        // A null string throws inside the loop and the catch returns false.
        try {
            for (int i = 0; i < str.length(); i++) {
                // Accepts only ASCII '0' to '9' (48 to 57), so signs, decimal points and other
                // digits return false; an empty string returns true.
                if (str.charAt(i) < 48 || str.charAt(i) > 57) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 安装apk
     *
     * @param apk File对象
     */

    public static void local_installApk(File apk)
    {
        if (apk == null)
            return;
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required to start an activity from a non-Activity context, which the static
        // context may be.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apk),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * long转化为byte[]
     *
     * @param res long值
     * @return byte[]
     */

    public static byte[] longToBytes(long res)
    {
        byte[] buffer = new byte[8];
        // Big-endian, most significant byte first, the inverse of bytesToLong: 1L gives seven zero
        // bytes then 01.
        buffer[0] = (byte) (res >> 56 & 0xff);
        buffer[1] = (byte) (res >> 48 & 0xff);
        buffer[2] = (byte) (res >> 40 & 0xff);
        buffer[3] = (byte) (res >> 32 & 0xff);
        buffer[4] = (byte) (res >> 24 & 0xff);
        buffer[5] = (byte) (res >> 16 & 0xff);
        buffer[6] = (byte) (res >> 8 & 0xff);
        buffer[7] = (byte) (res & 0xff);
        return buffer;
    }

    /**
     * 从网络上下载图片到SD卡指定目录
     *
     * @param image_url  图片的url
     * @param path       指定要保存到的路径(SD卡)
     * @param image_name 图片的名字
     * @param type       图片的类型(jpg,png等格式)
     * @return bmp名称
     */

    public static String save_bmp(String image_url, String path,
                                  String image_name, String type)
    {
        // An empty URL is returned unchanged, with no download.
        if (!("").equals(image_url)) {
            byte[] bt = null;
            bt = IO.getByteByUrl(image_url);

            // A failed download makes the method return an empty string.
            if (bt != null) {
                IO.sdCard_write(bt, path, image_name + "." + type);
                // The returned value joins path, name, a dot and type with no separator added, so
                // path must end with one to form a file path.
                image_url = path + image_name + "." + type;
            } else
                image_url = "";
        }

        return image_url;
    }

    /**
     * 通过图片路径获取bitMap
     *
     * @param filePath 图片路径
     * @return bitmap对象,路径为空时返回null
     */
    public static Bitmap getBitMapImage(String filePath)
    {
        Bitmap bitmap = null;
        if (null != filePath && !filePath.equals("")) {
            // decodeFile returns null when the file is missing or is not a decodable image.
            bitmap = BitmapFactory.decodeFile(filePath);
        }
        return bitmap;
    }

    /**
     * 自定义隐藏软键盘接口
     */
    public void hideSoftKeyboard(Activity context) {
        // The service comes from the static context, but the window token comes from the given
        // activity's focused view; with nothing focused, getCurrentFocus returns null and this
        // throws. Both keyboard methods are instance methods, so they need a BaseTool object.
        InputMethodManager inputMgr = (InputMethodManager) ((Activity) BaseTool.context).getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 自定义显示软键盘接口
     */
    public void showSoftKeyboard(final View view) {
        InputMethodManager inputManager = (InputMethodManager) ((Activity) BaseTool.context).getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
        inputManager.showSoftInput(view, 0);
    }

}
