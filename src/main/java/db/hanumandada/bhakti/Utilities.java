package db.hanumandada.bhakti;

public class Utilities {
	/**
	 * Formats milliseconds as [h:]m:ss, with seconds padded and minutes not. For example, 3725000
	 * gives "1:2:05" and 65000 gives "1:05".
	 */
	public String milliSecondsToTimer(long milliseconds) 
	{
		String finalTimerString = "";
		String secondsString = "";
		
		// Convert total duration into time
		   int hours = (int)( milliseconds / (1000*60*60));
		   int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
		   int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
		   // Add hours if there
		   if(hours > 0)
		   {
			   finalTimerString = hours + ":";
		   }
		   
		   // Prepending 0 to seconds if it is one digit
		   if(seconds < 10)
		   {
			   secondsString = "0" + seconds;
		   }
		   else
		   {
			   secondsString = "" + seconds;
		   }
		   
		   finalTimerString = finalTimerString + minutes + ":" + secondsString;
		 
		// return timer string
		return finalTimerString;
	}
	
	/**
	* Function to get Progress percentage
	* @param currentDuration
	* @param totalDuration
	* */
	public int getProgressPercentage(long currentDuration, long totalDuration)
	{
		Double percentage = (double) 0;
		
		// Both values are truncated to whole seconds first, so 1999 of 4000 ms gives 1/4, which is
		// 25. Below 1000 ms total, the divisor is 0. 0/0 then gives NaN, which yields 0, and a
		// larger current value over 0 yields Integer.MAX_VALUE.
		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);
		
		//calculating percentage
		percentage = (((double) currentSeconds) / totalSeconds) * 100;
		
		//return percentage
		return percentage.intValue();
	}
	
	/**
	 * Function to change progress to timer
	 * @param progress - 
	 * @param totalDuration
	 * returns current duration in milliseconds
	 * */
	public int progressToTimer(int progress, int totalDuration)
	{
		int currentDuration = 0;
		// Works in whole seconds. For example, progress 50 of 125500 ms gives 125 s, then 62.5
		// truncated to 62, returned as 62000.
		totalDuration = totalDuration / 1000;
		currentDuration = (int) ((((double)progress) / 100) * totalDuration);
		
		// return current duration in milliseconds
		return currentDuration * 1000;
	}
}
