/*
 * Derives file names and type suffixes from URL strings and caches images on external storage,
 * downloading through IO.getByteByUrl and IO.sdCard_write only when the local file is missing. The
 * image methods then decode the local file with BitmapFactory, so a download failure shows up as a
 * null Bitmap rather than an exception.
 */
package com.selnorex.pad.tool.imagetool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.selnorex.pad.tool.URLAvailability;

import java.io.File;

public class InitImage {

	/**
	 * 通过URL肢解 取得文件类型:.png,.bmp,.jpg,.gif
	 * 
	 * @param url
	 * @return
	 */
	public static String getFileTypeFromURL(String url) {
		int dot = url.lastIndexOf(".");
		return dot != -1 ? url.substring(dot, url.length()) : "";
	}

	/**
	 * 通过URL肢解 取得文件名字带后缀: xxxxxxx.png
	 * 
	 * @param url
	 * @return
	 */
	public static String getFileNameFromURL(String url) {
		if (url != null) {
			return url.substring(url.lastIndexOf("/") + 1, url.length());
		} else {
			return null;
		}
	}

	public static String getSmallFileNameFromURL(String url) {
		String fileName = "small_" + url.substring(url.lastIndexOf("/") + 1,
				url.length());
		return fileName;
	}
	public static String getMiddleFileNameFromURL(String url) {
		String fileName = "middle_" + url.substring(url.lastIndexOf("/") + 1,
				url.length());
		return fileName;
	}
	public static String getBigFileNameFromURL(String url) {
		String fileName = "big_" + url.substring(url.lastIndexOf("/") + 1,
				url.length());
		return fileName;
	}
	
	public static  String getFileTypeFileCode(String url) {
		String fileName = getFileNameFromURL(url);
		// Cuts at the first dot of the file name, so "a.tar.png" gives "tar.png"; a name with no
		// dot is returned unchanged.
		String type = fileName.substring(fileName.indexOf(".")+1);
		return type;
	}
	
	public static  String getFileTypeCode(String url) {
		// When the check passes the result keeps the dot and starts at the first one, so
		// "pic.tar.png" gives ".tar.png"; otherwise, or with no dot, an empty string is returned.
		if(ObjectIsNull.objectIsNull(url)){
			String fileName = getFileNameFromURL(url);
			int dot = fileName.indexOf(".");
			return dot != -1 ? fileName.substring(dot) : "";
		}else{
			return "";
		}
	}

	public static  String getFileType(String type_code) {
		String flieTye=null;
		if(type_code==null||type_code.length()<=0||type_code.indexOf(".")==-1){
				
		}else{
			// Only the exact lowercase suffixes after the last dot, png, bmp, jpg and gif, map to a
			// value: ".png" gives "png", while ".PNG", ".jpeg" or a missing dot give null.
			String fileType = type_code.substring(type_code.lastIndexOf(".")+1);
			if("png".equals(fileType)){
				flieTye="png";
			}else if("bmp".equals(fileType)){
				flieTye="bmp";
			}else if("jpg".equals(fileType)){
				flieTye="jpg";
			}else if("gif".equals(fileType)){
				flieTye="gif";
			}
		}
		return flieTye;
	}
	
	
	/**
	 * 拿出一个file,本地不存在时从网络下载
	 * @param path
	 * @param url
	 * @param fileName
	 */
	public static File getFile(String path,String url,String fileName){
		File fileFront =null;
		if(url != null && url.length() >0 ){
			String filePath = path + fileName;
			fileFront = new File(filePath);
			// When the file is missing it is downloaded and written, and a File for the same path
			// is returned whether or not that succeeded; a null or empty url returns null.
			if (!fileFront.exists()) {
				if (url != null) {
					String url_middle = "" + url;
					IO.sdCard_write(IO.getByteByUrl(url_middle),path,fileName);
					fileFront = new File(filePath);
				}
			}	
		}		
		return fileFront;
	}
	
	
	/**
	 * 取得图片,本地不存在时从网络下载
	 * @param path
	 * @param url
	 * @param fileName
	 * @return
	 */
	public static Bitmap getImageView(String path,String url,String fileName) {
		Bitmap bitmap = null;
		if(url != null && url.length()>0){
			File loacl = new File(path);
			if (!loacl.exists()) {
				loacl.mkdirs();
			}
			File fileFront = new File(path + fileName);
			if (!fileFront.exists()) {
				if (url != null) {
					String url_middle = "" + url;
					// Downloads only when the local file is missing and URLAvailability.isConnect
					// accepts the URL; afterwards the file is decoded, so a missing or undecodable
					// file gives null.
					boolean httpStatusOk = URLAvailability.isConnect(url_middle);
					if(httpStatusOk) {
						byte[] byteByUrl = IO.getByteByUrl(url_middle);
						IO.sdCard_write(byteByUrl,path,fileName);
					}
				}
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			 bitmap = BitmapFactory.decodeFile(path + fileName, options);
			if(bitmap != null) {
			} else {
				bitmap = null;
			}			
		}		
		return bitmap;
	}

	/**
	 * 判断某个路径下的文件是否存在
	 * @param bitmapPath
	 * @return
	 */
	public static boolean isExistFile(String bitmapPath) {
		File fileFront = new File(bitmapPath);
		if (!fileFront.exists()) {
			return false;
		} else {
			return true;
		}
	}

	
	/**
	 * 设置Image
	 * @param url	网络图片URL
	 * @param fileName	需要使用的那张小图的文件名
	 * @param imageView	需要设置的视图
	 * @param bigNetUrl	是否是顶部大图
	 * @return	返回图片
	 */
	public static Bitmap setImageView(String url, String fileName,ImageView imageView,boolean bigNetUrl){
		Bitmap bitmap = null;
		String path = "";
		// Big images go under the big folder and all others under the small folder; the folder is
		// created when it does not exist.
		if(bigNetUrl) {
			path = "/sdcard/his/image/big/";				
		} else {
			path = "/sdcard/his/image/small/";	
		}
		File loacl = new File(path);
		if (!loacl.exists()) {
			loacl.mkdirs();
		}
		if(fileName != null && fileName.length() >0 ){			
			// The cached name is built from fileName, so "42" becomes "42_user_small.jpg" in
			// either folder.
			String fileName_small = fileName + "_user_" + "small" + ".jpg";
			
			String filePath = path + fileName_small;
			File fileFront = new File(filePath);
			if (!fileFront.exists()) {
				if (url != null) {
					String url_middle = "" + url;
					boolean httpStatusOk = URLAvailability.isConnect(url_middle);
					if(httpStatusOk) {
						byte[] byteByUrl = IO.getByteByUrl(url_middle);
						IO.sdCard_write(byteByUrl,path,fileName_small);
					}
				}
			}
			// exists() checks the disk again, so a file written just above is decoded and shown;
			// the ImageView is only updated when decoding succeeds.
			if(fileFront.exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				 bitmap = BitmapFactory.decodeFile(filePath, options);
				if(bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}else {
					bitmap = null;
				}	
			}
		}else {
			bitmap = null;
		}
		return bitmap;
	}
	
	public static Bitmap setImageViewFromFileName(String path, String url,String fileName,ImageView imageView){
		Bitmap bitmap = null;
		String filePath = path + fileName;
		File fileFront = new File(filePath);
		if (!fileFront.exists()) {
			// Unlike setImageView, the caller supplies the folder and file name and the URL is
			// used unchanged; decoding is tried even when nothing was downloaded, and null comes
			// back when no usable file exists.
			if (url != null&&url.length()>0) {
				String url_middle = "" + url;
				boolean httpStatusOk = URLAvailability.isConnect(url_middle);
				if(httpStatusOk) {
					byte[] byteByUrl = IO.getByteByUrl(url_middle);
					IO.sdCard_write(byteByUrl,path,fileName);
				}
			}
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		 bitmap = BitmapFactory.decodeFile(filePath, options);
		if(bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}else {
			bitmap = null;
		}	
		return bitmap;
	}

}
