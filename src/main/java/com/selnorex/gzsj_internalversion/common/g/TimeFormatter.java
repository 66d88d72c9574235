/*
 * Formats a millisecond count as m:ss below one hour or h:m:ss from one hour up.
 */
package com.selnorex.gzsj_internalversion.common.g;

public class TimeFormatter {

	public static String formatDuration(int millis){
		int h;
		int m;
		int s;
		String time = null;
		// Example: 3,725,000 ms gives s 3725, m 62 and h 1, then m 2 and s 5, so the result is
		// "1:2:05".
		s = millis/1000;
		m = s/60;
		h = m/60;
		// minutes within the current hour
		m = m%60;
		s = s%60;
	    if ( h == 0 ) {
	        if ( s < 10 ) {
	                time =m + ":0" + s;    
	        }
	        else {
	                time = m + ":" + s;    }
	         
	    }
	    else if ( h > 0 ){   
	    	if ( s < 10 ) {    
	    		time = h + ":" + m + ":0" + s;    
	    	}
	    	else {    
	    		time = h + ":" + m + ":" + s;    
	    	} 	
	    }
		return time;
	}
	
}
