/*
 * Formats the current system time, or a given Date, into fixed patterns in the default time zone
 * and locale. Each call builds its own SimpleDateFormat, so no formatter instance is shared
 * between calls or threads.
 */
package com.selnorex.pad.tool;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataTime {

	/**
	 * 获取系统当前时间 (yyyy:MM:dd)
	 */
	public static String getDataTimeyyyymmdd() {
		// Colons separate the date fields here, unlike the dash patterns used by the other
		// methods.
		Format f = new SimpleDateFormat("yyyy:MM:dd");
		Date date = new Date(System.currentTimeMillis());
		return f.format(date);
	}

	/**
	 * 获取系统当前时间 (yyyy:MM:dd HH:mm)
	 */
	public static String getDataTimeyyyymmddhhmm() {
		Format f = new SimpleDateFormat("yyyy:MM:dd HH:mm");
		Date date = new Date(System.currentTimeMillis());
		return f.format(date);
	}

	/**
	 * 获取系统当前时间yyyy-MM-dd HH:mm
	 */
	public static String getDataTimeyyyy_MM_ddhhmm() {
		Format f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date(System.currentTimeMillis());
		return f.format(date);
	}

	public static String getStringDateyyyymmddHHmm(Date date) {
		Format f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return f.format(date);
	}
	
	/**
	 * 获取系统当前时间yyyy-MM-dd
	 */
	public static String getDataTimeyyyy_mm_dd() {
		Format f = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(System.currentTimeMillis());
		return f.format(date);
	}
	public static String getStringDateyyyymmdd(Date date) {
		Format f = new SimpleDateFormat("yyyy-MM-dd");
		return f.format(date);
	}
	
	/**
	 * 获取系统当前时间 (yyyy-MM-dd HH)
	 */
	public static String getDataTimeyyyy_MM_ddhh() {
		Format f = new SimpleDateFormat("yyyy-MM-dd HH");
		Date date = new Date(System.currentTimeMillis());
		return f.format(date);
	}
	/**
	 * 获取系统当前年份(yyyy)
	 */
	public static String getDataTimeyyyy() {
		Format f = new SimpleDateFormat("yyyy");
		Date date = new Date(System.currentTimeMillis());
		return f.format(date);
	}
	
	public static String getDataTimeyyyy_MM_ddHHmmss(){		
		// Produces a stamp with milliseconds and a numeric zone offset such as +0800, in the "date
		// T time" shape that StringTool splits on "T".
		Format f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		Date date = new Date(System.currentTimeMillis());
		return f.format(date);
	}
	/**
	 * 
	 * @param date
	 * @return 对比获取年龄
	 */
	public static String getAgeData(Date date){
		Format f1=new SimpleDateFormat("yyyy");
		Date today=new Date(System.currentTimeMillis());
		String todays=f1.format(today);
		String dates=f1.format(date);
		// Subtracts calendar years, then takes one off if this year's birthday (month and day)
		// has not yet come. A date in December of year Y checked in January of Y+10 gives "9".
		int n=Integer.parseInt(todays)-Integer.parseInt(dates);
		Format f2=new SimpleDateFormat("MMdd");
		if(f2.format(today).compareTo(f2.format(date))<0) n--;
		String pmIndex=n+"";
		return pmIndex;
	}
}
