/*
 * Judges from default-zone day-of-year fields whether date a lies more than two days after date b.
 */
package com.selnorex.gzsj_internalversion.common.g;

import java.util.Calendar;
import java.util.Date;

/**
 * 一些日期时间处理函数<br>
 */
public class DateUtils {

	/**
	 * 判断两个时间相隔超过两天
	 * @param a
	 * @param b
	 * @return true:相隔超过两天
	 */
	public static boolean isFarApart(Date a, Date b){
		boolean isFarApart = true;
		Calendar acal = Calendar.getInstance();
		Calendar bcal = Calendar.getInstance();
		acal.setTime(a);
		bcal.setTime(b);

		//be2 like if a is 2013-1-3 b is 2013-1-2
		if(acal.get(Calendar.YEAR) == bcal.get(Calendar.YEAR)){
			// Day 5 minus day 2 gives 3, so the dates are far apart; if a precedes b the
			// difference is negative, so never far.
			if((acal.get(Calendar.DAY_OF_YEAR) - bcal.get(Calendar.DAY_OF_YEAR))<=2){
				isFarApart = false;
			}
		}
		//if a is 2013-1-1 b is 2012-12-31 should be false
		else if( acal.get(Calendar.YEAR) - bcal.get(Calendar.YEAR) == 1){
			// a on day 1 and b on the last day of its year are one day apart, so not far; any other year gap stays true.
			if( bcal.getActualMaximum(Calendar.DAY_OF_YEAR) - bcal.get(Calendar.DAY_OF_YEAR) + acal.get(Calendar.DAY_OF_YEAR)<=2){
				isFarApart = false;
			}	
		}	
		return isFarApart;
	}
}
