/*
 * Caches network images on local storage and decodes them into Bitmaps. The URL helpers take the
 * last path segment as the local file name, sometimes with a size prefix. The loaders build a path
 * from a directory plus that name. When the file is missing, they fetch bytes with
 * IO.getByteByUrl, write them with IO.sdCard_write, then decode the file with BitmapFactory. The
 * type helpers slice names at their dots.
 */
package com.selnorex.pad.tool.imagetool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.selnorex.pad.tool.URLAvailability;

import java.io.File;

/**类说明：图像工具类
 * 用于封装图像下载的DEMO */
public class BaseImageDowload {
	public static String getFileNameFromURL(String URL) {
		if (URL != null) {
			return URL.substring(URL.lastIndexOf("/") + 1, URL.length());
		}
		else {
			return null;
		}

	}

	/**
	 * Returns null for a null or empty URL; otherwise returns a File for path + fileName without
	 * checking that the download produced it.
	 */
	public static File getFile(String path, String URL, String fileName) {
		File file = null;
		if (URL != null && URL.length() > 0) {
			String localPath = path + fileName;

			file = new File(localPath);
			if (!file.exists() && URL != null) {
				URL = URL + "";
				IO.sdCard_write(IO.getByteByUrl(URL), path, fileName);
				file = new File(localPath);
			}
		}
		return file;
	}
    
	/**
	 * Same last-segment rule as getFileNameFromURL plus a prefix, e.g. "x/b.jpg" gives
	 * "big_b.jpg"; a null URL throws here.
	 */
	public static String getBigFileNameFromURL(String URL) {
		String fileName = URL.substring(URL.lastIndexOf("/") + 1, URL.length());	
		return "big_" + fileName;
	}
	public static String getMiddleFileNameFromURL(String URL) {
		String fileName = URL.substring(URL.lastIndexOf("/") + 1, URL.length());	
		return "middle_" + fileName;
	}
	public static String getSmallFileNameFromURL(String URL) {
		String fileName = URL.substring(URL.lastIndexOf("/") + 1, URL.length());	
		return "small_" + fileName;
	}
	

	/**
	 * The argument is used as a local file path, not fetched.
	 */
	public static boolean isExistFile(String url){ 
		
		File file = new File(url); 
		return file.exists();
		}
	/**
	 * 
	 * 读取一个图片文件并把它保存到本地
	 * @param path
	 *            本地保存目录
	 * @param URL
	 *            图片的网络路径
	 * @param fileName
	 *            本地文件名
	 * @return
	 */
	public static Bitmap getImageView(String path, String URL, String fileName) {
		Bitmap bitmap = null;
		if (URL != null && URL.length() > 0) {
			// 如果不存在文件夹，就建立
			File localPath = new File(path);
			if (!localPath.exists()) {
				localPath.mkdirs();
			}

			File localFile = new File(path + fileName);
			if (!localFile.exists() && URL != null) {
				URL = URL + "";
				// The download is attempted only when URLAvailability.isConnect passes; otherwise
				// decoding below runs on whatever is already on disk.
				if (URLAvailability.isConnect(URL)) {
					IO.sdCard_write(IO.getByteByUrl(URL), path, fileName);
				}
			}

			BitmapFactory.Options opts = new BitmapFactory.Options();
			// BitmapFactory.decodeFile yields null when the file is absent or cannot be decoded,
			// so a failed download returns null.
			bitmap = BitmapFactory.decodeFile(path + fileName, opts);
			if (bitmap == null) {
				bitmap = null;
			}
		}
		return bitmap;
	}

	/*
	 * * 读取一个文件并把它保存到本地
	 * @param url 图片的网络路径
	 * @param isBig 是否保存到大图目录
	 */
	public static Bitmap setImageView(String url, ImageView imageview,boolean isBig,Context context) {
		Bitmap bitmap = null;

		// isBig chooses the big or small subdirectory, created on first use.
		String path = isBig?"/sdcard/his/image/big/":"/sdcard/his/image/small/";
		File localPath = new File(path);
		if(!localPath.exists()){
			localPath.mkdirs();
		} 
		// With a null url the name becomes the text "null" and no download is attempted.
		String fileName =  getFileNameFromURL(url);
		String localPaths = path +fileName;
	
		File localFile = new File(path + fileName);
		if (!localFile.exists() && url != null) {
			if (URLAvailability.isConnect(url)) {
				IO.sdCard_write(IO.getByteByUrl(url), path, fileName);
			}
		}
		// Decoding is skipped unless the file exists after the optional download.
		if (localFile.exists()) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			bitmap = BitmapFactory.decodeFile(localPaths, opts);
			if (bitmap == null) {
				bitmap = null;
			}
		}		
		return bitmap;
	}

	/**
	 * 根据文件名字加载文件
	 * 
	 * @param path
	 * @param url
	 * @param fileName
	 * @return
	 */
	public static Bitmap setImageViewFromFileName(String path, String url, String fileName,
			ImageView imageview) {
		Bitmap bitmap = null;
		String localPath = path + fileName;

		File localFile = new File(localPath);
		if (!localFile.exists() && url != null && url.length() > 0) {
			url = url + "";
			if (URLAvailability.isConnect(url)) {
				IO.sdCard_write(IO.getByteByUrl(url), path, fileName);
			}
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		bitmap = BitmapFactory.decodeFile(localPath, opts);
		if (bitmap != null) {
			// The ImageView is touched only after a successful decode, so it must be non-null in
			// that case.
			imageview.setImageBitmap(bitmap);
		} else {
			bitmap = null;
		}
		return bitmap;
	}

	public static String getFileType(String fileName){
		String fileType = null;
		if(fileName!=null&&fileName.length()>0){
			if(fileName.indexOf(".")!=-1){
				// Cuts at the last dot, so "a.b.png" yields "png".
				String endStr = fileName.substring(fileName.lastIndexOf('.') + 1);
				if ("png".equals(endStr)) {
					fileType = "png";
				} else if("bmp".equals(endStr)){
					fileType = "bmp";
				} else if("jpg".equals(endStr)){
					fileType = "jpg";
				} else if("gif".equals(endStr)){
					fileType = "gif";
				}
			}
		}
		
		return fileType;
	}
	
	
	public static String getFileTypeFromURL(String URL) {
		// Keeps the last dot, so "x/b.jpg" gives ".jpg"; a URL without a dot gives "".
		int dot = URL.lastIndexOf(".");
		return dot != -1 ? URL.substring(dot, URL.length()) : "";
	}
	public static String getFileTypeCode(String url){
		String str = "";
		// When ObjectIsNull.objectIsNull(url) is true, the result runs from the name's first dot
		// with the dot included, e.g. "b.tar.gz" gives ".tar.gz"; otherwise it is empty.
		if (ObjectIsNull.objectIsNull(url)) {
			str = getFileNameFromURL(url);
			int dot = str.indexOf('.');
			return dot != -1 ? str.substring(dot) : "";
		}
		return str;
	}
	public static String getFileTypeFileCode(String url){
		String str = getFileNameFromURL(url);
		// With no dot, indexOf gives -1 + 1 = 0, so the whole name is returned.
		return str.substring(str.indexOf('.') + 1);
	}
}
