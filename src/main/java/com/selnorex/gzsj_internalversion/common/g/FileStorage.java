/*
 * Holds static storage paths under external storage, computed once at class load. Its helpers
 * build a File under the base directory, create that directory while the card is mounted, test
 * whether a path exists and save a Bitmap as JPEG.
 */
package com.selnorex.gzsj_internalversion.common.g;

import android.graphics.Bitmap;
import android.os.Environment;

import com.selnorex.gzsj_internalversion.common.App.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * FileStorage provides file storage accesses for applications internal use.<br>
 *
 */
public class FileStorage {
	
	public static File resolveFile(String child,boolean prependAppDir){
		File file;
		if(prependAppDir){
			file = new File(baseDir+child);
		}
		else{
			file = new File(child);
		}
		
	    //若SD卡可用，创建目录
	    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){

	        String dbAbsPath = file.getAbsolutePath();
	        // mkdir makes only the last level, so the parent must already exist. An empty child
	        // makes resolveFile and fileExists act on the base directory itself, which is how
	        // saveBitmap creates it.
	        file.mkdir();
	    }
		
		return file;
	}
	
	public static String saveBitmap(Bitmap bitmap, String childName){
		String grandFather = baseDir;
		
		if(!FileStorage.fileExists("", true)){
			FileStorage.resolveFile("", true);
		}
		
		File childFile = new File(grandFather, childName+".JPEG");
		if(childFile.exists()){
			childFile.delete();
		}
		try{		
			//Write the bitmap to the file
			FileOutputStream out = new FileOutputStream(childFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		}
		catch(FileNotFoundException e){
			e.printStackTrace();
		}
		catch(IOException e){
			e.printStackTrace();
		}
		// The path is returned even when writing failed, because those exceptions are only
		// printed.
		return childFile.getPath();
	}
	
	public static boolean fileExists(String child,boolean useAppDir){
		File file;
		if(useAppDir){
			file = new File(baseDir+child);
		}
		else{
			file = new File(child);
		}
		boolean isFile = file.isFile();
		return file.exists();
	}
	
	
	
	public static String baseDir = Environment.getExternalStorageDirectory()
			+ "/gzsj_inner/";
	
	/**
	 * Evaluated at class load, so App.getCurrentInstance() must already return an instance, or
	 * loading this class fails.
	 */
	public static String appChatDir = App.getCurrentInstance().getCacheDirectory()+"/chat/";
	public static String chatDir = Environment.getExternalStorageDirectory()
			+ "/gzsj_inner/"+"/chat/";
	
	private static int timeoutMillis = 300000;
}
