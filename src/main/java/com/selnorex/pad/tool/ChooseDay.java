/*
 * Steps a "year-month-day" string one day back or forward using Gregorian month lengths. Parts
 * pass through Integer.parseInt, so results lose leading zeros: "05" comes back as "5".
 */
package com.selnorex.pad.tool;

public class ChooseDay {

	public static int getDayByMonth(int year, int month) {
		// 1,3,5,7,8,10,12 each month is 31
		// 4,6,9,11 each month is 30
		// 2 the days are 28 or 29 relies on if is a leap year
		int[] days = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		if (month == 2) {
			return isLeapYear(year) ? 29 : 28;
		}
		// A month outside 1 to 12 throws ArrayIndexOutOfBoundsException.
		return days[month - 1];
	}
	public static String getLastDay(String day){
		String[] new_day=day.split("-");
		int year=Integer.parseInt(new_day[0]);//年
		int month=Integer.parseInt(new_day[1]);//月
		int date=Integer.parseInt(new_day[2])-1;//日
		// Day 1 rolls back to the previous month. From January the month becomes 0 and the year
		// drops; the check below then turns month 0 into 12, and the day becomes 31.
		if(date==0){
			month--;
			if(month==0){
				year--;
			}
		}
		if(month==0){
			month=12;
		}
		if(date==0){
			date=getDayByMonth(year, month);
		}
		return year+"-"+month+"-"+date;
	}
	public static String getNextDay(String day){
		String[] new_day=day.split("-");
		int year=Integer.parseInt(new_day[0]);//年
		int month=Integer.parseInt(new_day[1]);//月
		int date=Integer.parseInt(new_day[2])+1;//日
		// 超过当月天数时进入下个月
		if(month>=1&&month<=12&&date>getDayByMonth(year, month)){
			date=1;
			month++;
			if(month==13){
				month=1;
				year++;
			}
		}
		return year+"-"+month+"-"+date;
	}
	public static boolean isLeapYear(int year) {
		// A year divisible by 4 but not by 100, or divisible by 400, is a leap year: 2000 is, 1900
		// is not.
		return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
	}

}
