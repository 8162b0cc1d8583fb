/*
 * Holds a day number with public flags for previous month, this month, today and current.
 */
package sunw.demo.OMNIScalendar;

class calendarDay
{
	public calendarDay( )
	{
	}

	public boolean mPrevMonth 	= false;
	public boolean mThisMonth 	= false;
	public boolean mToday     	= false;
	public boolean mIsCurrent 	= false; 
	public int     mDay 		= 0;
}
