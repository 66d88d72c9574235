package com.selnorex.pad.tool.office;

public class Define {

	public static final String BROAD_FILE_CLOSE = "cn.wps.moffice.file.close";

	public static final String BROAD_FILE_SAVE = "cn.wps.moffice.file.save";

	public static final String PACKAGE = "cn.wps.moffice";

	public static final String PACKAGE_ENT = "cn.wps.moffice_ent";

	public static final String PACKAGE_ENG = "cn.wps.moffice_eng";

	public static final String CLASS_NAME = "cn.wps.moffice.documentmanager.PreStartActivity2";

	// use thirdpackage can add this extra to the bundle(extras)
	// will let "back to xxx" button to back to pre activity instead of
	// back to package's main activity
	public static final String THIRD_PACKAGE = "ThirdPackage";

	/** define open mode **/
	/** nomal open file */
	public static final String OPEN_MODE = "OpenMode";
	public static final String NORMAL = "Normal";
	/** only open file,use this *Protected* mode */
	public static final String READ_ONLY = "ReadOnly";
	/** open file than finished Activity */
	public static final String AUTO_JUMP = "AutoJump";
	/** only save file,no interface */
	public static final String SAVE_ONLY = "SaveOnly";
	/** open and read file */
	public static final String READ_MODE = "ReadMode";
	/** check file */
	public static final String OTHER = "Other";

	/** user name */
	public static final String USER_NAME = "UserName";

	/** send close broadcase when close Activity */
	public static final String SEND_CLOSE_BROAD = "SendCloseBroad";

	/** send save broadcase when save file */
	public static final String SEND_SAVE_BROAD = "SendSaveBroad";

	/** clear the trace,use boolean value */
	public static final String CLEAR_TRACE = "ClearTrace";

	/** clear file,use boolean value */
	public static final String CLEAR_FILE = "ClearFile";

	/**
	 * clear copy path
	 */
	public static final String CLEAN_COPY = "CleanCopy";
	/**
	 * path to clear
	 */
	public static final String CLEAN_COPY_PATH = "CleanCopyPath";

	// 清除缓存，use boolean
	public static final String CLEAR_BUFFER = "ClearBuffer";

	/** file close,for send broadcase */
	public static final String CLOSE_FILE = "CloseFile";
	public static final String SAVE_PATH = "SavePath";

	public static final String ITEM_TITLE = "ItemTitle";
	public static final String ITEM_TEXT = "ItemText";

	// the progress of file opened
	public static final String VIEW_PROGRESS = "ViewProgress";
	// the scale of file opened
	public static final String VIEW_SCALE = "ViewScale";
	public static final String VIEW_SCROLL_X = "ViewScrollX";
	public static final String VIEW_SCROLL_Y = "ViewScrollY";

}
