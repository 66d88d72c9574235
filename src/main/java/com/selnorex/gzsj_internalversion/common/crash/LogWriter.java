/*
 * Writes a crash report to a text file: the device info as key=value lines, then the stack trace
 * of the throwable and of each cause. The file goes under gzsj_inner/log on external storage and
 * is named with the local time and the millisecond timestamp. When storage is not mounted or
 * writing fails, nothing is saved and writeLog returns null.
 */
package com.selnorex.gzsj_internalversion.common.crash;

import android.content.Context;
import android.os.Environment;

import com.selnorex.gzsj_internalversion.common.g.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class LogWriter implements CrashCallback {

    /**
     * Set by each writeLog call to the name of the latest report, even when the write then fails.
     */
    private String fileName;

    private File logDir;

    private String writeLog(Map<String, String> deviceInfo, Throwable ex) {
        // 保存错误报告文件
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\r\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();// 记得关闭
        String result = writer.toString();
        sb.append(result);
        // 保存文件，设置文件名
        long timestamp = System.currentTimeMillis();
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        // The millisecond suffix keeps names distinct when two reports fall in the same second,
        // giving exception-<time>-<millis>.txt.
        fileName = "exception-" + time + "-" + timestamp + ".txt";

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                logDir = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator
                        + "gzsj_inner"
                        + File.separator
                        + "log");
                LogUtil.logDebug(LogWriter.class, logDir.toString());
                if (!logDir.exists()) {
                    // mkdirs creates gzsj_inner and log together when neither exists.
                    logDir.mkdirs();
                }
                File filelog = new File(logDir, fileName);
                FileOutputStream fos = new FileOutputStream(filelog);
                try {
                    // getBytes uses the platform default charset.
                    fos.write(sb.toString().getBytes());
                } finally {
                    fos.close();
                }
                return fileName;

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    @Override
    public void onCrash(Map<String, String> deviceInfo, Throwable ex, Context context) {
        LogUtil.logWarning(LogWriter.class, "saveLog  logInfo=" + deviceInfo + "  ex=" + ex + "   mContext=" + context);
        // The returned file name is not used; onCrash only logs its inputs and writes the file.
        writeLog(deviceInfo, ex);
    }
}
