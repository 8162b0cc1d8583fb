/*
 * Draws a month calendar as a seven-column, six-row grid of 42 day cells, optionally topped by a
 * row of weekday names. setDateArray fills the shared mDayDates array with day numbers and flags
 * for leading, current and trailing month days, and records which cells hold today and the
 * selected day. paint then sizes the grid with setGridSizes and draws it into an offscreen image,
 * choosing each cell's colors from those flags. A click is mapped to a cell through getIndexRect.
 * Picking a day in the shown month moves the selection and fires a day event, while picking a
 * leading or trailing day changes the month, rebuilds the array and fires a month event to
 * registered listeners.
 */
package sunw.demo.OMNIScalendar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import omnis.qpoint;
import omnis.qrect;

/**
 * The control listens to its own mouse events, registering itself in the constructor; only
 * mouseClicked changes any state.
 */
public class OMNIScalendar extends java.awt.Canvas implements java.io.Serializable, 
																															java.awt.event.MouseListener, 
																															java.awt.event.MouseMotionListener
{

/* Enums */

public static final int cSEARCH_PREV_MONTH = 1;
/**
 * These values are the phases of curMonth in setDateArray, which moves from the previous month
 * through this month to the next month as it fills the cells.
 */
public static final int cSEARCH_THIS_MONTH = 2;
public static final int cSEARCH_NEXT_MONTH = 3;

/**
 * Border modes read by paintBorder; a value other than these three draws no border at all.
 */
public static final int		WND_BORD_NONE = -1;
public static final int 	WND_BORD_INSET = 0;
public static final int 	WND_BORD_EMBOSSED = 1;

/**
 * Event types for fireCalendarEvent: cMONTH_CHANGED calls monthChanged, and any other value calls
 * dayChanged.
 */
public static final int cDAY_CHANGED = 1;
public static final int cMONTH_CHANGED = 2;

/* Constructors */

public OMNIScalendar()
{
	super();
	// This default size matches the initial mImageWidth and mImageHeight, but paint still builds
	// the image on its first call because mOffscreen starts null.
	setSize(350,150);
	
	mDayFont = new String("Helvetica");
	mHeadingFont = new String("Helvetica");
	
	// initDays must run before any paint or click: through initTodaysDate it sets both today and
	// the selection to the current date and fills the grid.
	initDays();
	initDayNames();
	addMouseListener(this);
	addMouseMotionListener(this);
	
	// The fonts are built from the default sizes, 18 for the heading and 12 for days, once the
	// font names above are set.
	mFntHeadingFont = new java.awt.Font(mHeadingFont,java.awt.Font.BOLD,mHeadingFontSize);
	mFntNormalFont = new java.awt.Font(mDayFont,java.awt.Font.PLAIN,mDayFontSize);
	mFntBoldFont = new java.awt.Font(mDayFont,java.awt.Font.BOLD,mDayFontSize);
}

private void initDays()
{
	// The null check makes repeated calls cheap; mDayDates is transient, so after deserialization
	// the next call rebuilds the cells and also resets both dates to today.
	if(mDayDates != null) return;
	// Six rows of seven cells give room for up to seven leading days plus a 31-day month, with
	// trailing days filling the rest.
	mDayDates = new calendarDay[42];
	
	for(int i=0;i<=41;i++)
		mDayDates[i] = new calendarDay();
	
	initTodaysDate();
}



/**
 * The image is recreated only when it is missing or the component size differs from the last
 * image, and the old one is flushed first to release its pixel data.
 */
private synchronized void initialize()
{
	Dimension sz = size();
	if(mOffscreen == null || (sz.width != mImageWidth) || (sz.height != mImageHeight) )
	{
		if(mOffscreen != null) mOffscreen.flush();
		mOffscreen = createImage(sz.width,sz.height);
		mImageWidth = sz.width;
		mImageHeight = sz.height;
	}
}


public void initDayNames()
{
	
	// Index 0 is Sunday, matching the weekday numbering of Date.getDay that setDateArray uses to
	// place the first of the month.
	mDayNamesLong = new String[7];
	mDayNamesShort = new String[7];
	
	mDayNamesLong[0] = new String("Sunday");
	mDayNamesShort[0] = new String("Sun");
	mDayNamesLong[1] = new String("Monday");
	mDayNamesShort[1] = new String("Mon");
	mDayNamesLong[2] = new String("Tuesday");
	mDayNamesShort[2] = new String("Tue");
	mDayNamesLong[3] = new String("Wednesday");
	mDayNamesShort[3] = new String("Wed");
	mDayNamesLong[4] = new String("Thursday");
	mDayNamesShort[4] = new String("Thr");
	mDayNamesLong[5] = new String("Friday");
	mDayNamesShort[5] = new String("Fri");
	mDayNamesLong[6] = new String("Saturday");
	mDayNamesShort[6] = new String("Sat");
}


public void update(Graphics g)
{
	// Calling paint directly skips the default background clear; the offscreen image is copied
	// over the whole component, so the clear is not needed.
	paint(g);
}

public void paint(Graphics g)
{
	Dimension size = size();

	if(mOffscreen == null || (size.width != mImageWidth) || (size.height != mImageHeight))
	{
		initialize();
	}

	// Every cell and title is drawn into the offscreen image, and only the finished image is
	// copied to g, once per paint.
	Graphics buffer = mOffscreen.getGraphics();

	// Grid sizes are recomputed on every paint so they follow resizes; findCell also relies on the
	// values from the latest paint.
	setGridSizes();
	if(mShowHeading)
		paintDayTitles(buffer);

	paintDays(buffer);
	buffer.dispose();
	g.drawImage(mOffscreen,0,0,this);

}

/**
 * paintDayTitles passes an already inset rectangle, which is inset again here. The baseline sits
 * on the bottom edge and x is centered: with left 4, width 42 and a string 20 wide, x = 4 + 21 -
 * 10 = 15.
 */
private void paintDayName(Graphics g,int theName,qrect bounds)
{
	String theString;
	qrect textRect = new qrect(bounds);
	textRect.inset(2,2);

	/* Draw the name centered horizontally at the bottom of the cell */
	int index = theName;
	// Indices 7 to 13 wrap back to 0 to 6; paintDayTitles passes only 0 to 6.
	if(index > 6) index = index - 7;
	g.setColor(mHeadingColor);
	if(mShortName)
		theString = new String(mDayNamesShort[index]);
	else theString = new String(mDayNamesLong[index]);
		
	int len = g.getFontMetrics().stringWidth(theString);
	g.drawString(theString,textRect.left + textRect.width() / 2 - len / 2,textRect.bottom);
}

private void paintBorder(Graphics g,qrect bounds,int mode)
{
	if(mode == WND_BORD_NONE)
	{
		return;
	}
	else if(mode == WND_BORD_INSET)
	{
		// draw3DRect covers width+1 by height+1 pixels, so subtracting one keeps the border inside
		// the cell.
		g.draw3DRect(bounds.left,bounds.top,bounds.width()-1,bounds.height()-1,false);
	}
	else if(mode == WND_BORD_EMBOSSED)
	{
		g.draw3DRect(bounds.left,bounds.top,bounds.width()-1,bounds.height()-1,true);
	}
}

private void paintDayTitles(Graphics g)
{
	qrect theRect = getClientRect();
	theRect.bottom = theRect.top + mTitleHeight;
	
	g.setFont(mFntHeadingFont);
	qrect newRect = new qrect(theRect);
	// Each title cell ends one pixel before the next column starts; the last one is stretched to
	// the right edge and so absorbs the remainder of width / 7, for example the extra 3 pixels
	// when the width is 353.
	newRect.right = newRect.left + mColumnWidth - 1;
	for(int i=0;i<=6;i++)
	{
		if(i == 6)
			newRect.right = theRect.right - 1;
		g.setColor(mHeadingColorFace);
		g.fillRect(newRect.left,newRect.top,newRect.width(),newRect.height());
		paintBorder(g,newRect,mHeadingMode);

		qrect textRect = new qrect(newRect);
		textRect.inset(2,2);
		paintDayName(g,i,textRect);
		newRect.offset(mColumnWidth,0);
	}
}

/**
 * mLastTodayIndex and mLastCurDayIndex are set by setDateArray, and they are 99 when the date is
 * not among the 42 cells, so no cell matches.
 */
private boolean isToday(int index)
{
	return (index == mLastTodayIndex);
}

private boolean isCurrentDay(int index)
{
	return(index == mLastCurDayIndex);
}

/**
 * The row is index / 7 and the column is the remainder. For index 17 that is row 2 and column 3,
 * offset 3 column widths right and 2 column heights below the first day row. Cells in the last
 * column or row reach the client edges to take up leftover pixels.
 */
private qrect getIndexRect(int index)
{
	qrect theRect = getClientRect();
	qrect clientRect = new qrect(theRect);

	// The extra pixel leaves a one-pixel gap between the heading row and the first day row.
	theRect.top = theRect.top + mTitleHeight + 1;
	theRect.bottom = theRect.top + mColumnHeight - 1;
	theRect.right = theRect.left + mColumnWidth - 1;
	int whichRow = index / 7;
	int whichCol = index - (whichRow * 7);

	theRect.offset(whichCol * mColumnWidth,whichRow * mColumnHeight);

	if(whichCol == 6) theRect.right = clientRect.right - 1;
	if(whichRow == 5) theRect.bottom = clientRect.bottom - 1;

	return theRect;
}


private boolean ptInRect(qrect theRect,qpoint pt)
{
	// Both edges count as inside on each axis.
	if((pt.h >= theRect.left && pt.h <= theRect.right)
	&& (pt.v >= theRect.top && pt.v <= theRect.bottom))
	{
		return true;
	}
	else return false;
}

private void findCell(qpoint pt,boolean upkey)
{
	/* Check to see if the day dates have been initialized */
	initDays();
	// When day changes are off, every click is ignored, including clicks on leading and trailing
	// cells.
	if(!mAllowDayChange) return;

	for(int i=0;i<42;i++)
	{
		qrect dateRect = getIndexRect(i);
		if(ptInRect(dateRect,pt))
		{
			if(mDayDates[i].mThisMonth)
			{
				// Within the same month only the new and old selected cells are repainted; the
				// grid is not rebuilt because the day numbers do not change.
				mCurrentDate.set(mCurrentDate.DAY_OF_MONTH,mDayDates[i].mDay);
				qrect oldRect = getIndexRect(mLastCurDayIndex);
				mLastCurDayIndex = i;
				repaint(dateRect.left,dateRect.top,dateRect.width(),dateRect.height());
				repaint(oldRect.left,oldRect.top,oldRect.width(),oldRect.height());
				fireCalendarEvent(cDAY_CHANGED);
				return;
			}
			else if(mDayDates[i].mPrevMonth)
			{
				// A leading-month cell moves the selection into the previous month, and January
				// wraps to December of the year before. The day is set after the month step, so a
				// 31st cannot roll over in the shorter month shown.
				if(mCurrentDate.get(mCurrentDate.MONTH) == mCurrentDate.JANUARY)
				{
					mCurrentDate.set(mCurrentDate.YEAR,mCurrentDate.get(mCurrentDate.YEAR)-1);
					mCurrentDate.set(mCurrentDate.MONTH,mCurrentDate.DECEMBER);
				} 
				else mCurrentDate.set(mCurrentDate.MONTH,mCurrentDate.get(mCurrentDate.MONTH)-1);
				mCurrentDate.set(mCurrentDate.DAY_OF_MONTH,mDayDates[i].mDay);
			}
			else
			{
				// The day is set before the month steps forward, so January 31 with a click on
				// February 3 becomes January 3 and then February 3, never passing through February
				// 31.
				mCurrentDate.set(mCurrentDate.DAY_OF_MONTH,mDayDates[i].mDay);
				if(mCurrentDate.get(mCurrentDate.MONTH) == mCurrentDate.DECEMBER)
				{
					mCurrentDate.set(mCurrentDate.YEAR,mCurrentDate.get(mCurrentDate.YEAR)+1);
					mCurrentDate.set(mCurrentDate.MONTH,mCurrentDate.JANUARY);
				} 
				else mCurrentDate.set(mCurrentDate.MONTH,mCurrentDate.get(mCurrentDate.MONTH)+1);
			}	
			/* ...these days have changed, so...repaint */
			setDateArray();
			// A month change rebuilds every cell and resets both indices, so the whole control is
			// repainted.
			repaint();
			/* ...and fire a calendar event so that listeners will 
				 be notified. */
			fireCalendarEvent(cMONTH_CHANGED);
		}
	}
}

/**
 * Priorities differ by part: the selected day wins over today for the cell face, but today wins
 * over the selected day for the text color. The border uses mCurrentDayMode for the selection,
 * mOtherDaysMode outside the month and mDaysMode otherwise, and bold applies only to today when
 * mTodayBold is set.
 */
private void paintSingleDay(Graphics g,int index,java.awt.Font fntNormal,java.awt.Font fntBold)
{
	/* Check to see if the day dates have been initialized */
	initDays();

	String theString;
	qrect dateRect = getIndexRect(index);
	boolean today = isToday(index);
	boolean hasCurrentDay = isCurrentDay(index);

	if(today && mTodayBold)
		g.setFont(fntBold);
	else g.setFont(fntNormal);

	/* Fill in the cells with the appropriate drawing mode */
	int theMode = mDaysMode;
	if(hasCurrentDay) theMode = mCurrentDayMode;
	else if(!mDayDates[index].mThisMonth) theMode = mOtherDaysMode;

	if(hasCurrentDay)
		g.setColor(mCurrentDayColorFace);
	else if(today) 
		g.setColor(mTodayFaceColor);
	else if(mDayDates[index].mThisMonth)
		g.setColor(mDayColorFace);
	else g.setColor(mOtherDayColorFace);

	g.fillRect(dateRect.left,dateRect.top,dateRect.width(),dateRect.height());
	paintBorder(g,dateRect,theMode);

	qrect textRect = new qrect(dateRect);
	textRect.inset(2,2);
	theString = new Integer(mDayDates[index].mDay).toString();

	/* Determine what color to show this date with */
	if(today)
		g.setColor(mTodaysColor);
	else if(hasCurrentDay)
		g.setColor(mCurrentDayColor);
	else g.setColor((mDayDates[index].mThisMonth ? mNormalColor : mOtherMonthColor));
	// The day number is drawn at the left of the inset cell with its baseline on the bottom edge.
	g.drawString(theString,textRect.left,textRect.bottom);
	
}

private void paintDays(Graphics g)
{
	for(int i=0;i<42;i++)
	{
		paintSingleDay(g,i,mFntNormalFont,mFntBoldFont);
	}
}


/**
 * For example, with a 350 by 150 client and a heading font 20 pixels high, columns are 350 / 7 =
 * 50 wide and rows are (150 - 20) / 6 = 21 high. getIndexRect gives the remaining 4 pixels to the
 * last row.
 */
private void setGridSizes()
{
	mClientRect = getClientRect();

	mColumnWidth = mClientRect.width() / 7;
	
	int height = mClientRect.height();

	if(mShowHeading)
		mTitleHeight = getFontMetrics(mFntHeadingFont).getHeight();
	else mTitleHeight = 0;

	if(mShowHeading)
		height = height - mTitleHeight;	

	mColumnHeight = height / 6;
}




private int getMonthLen(GregorianCalendar gc)
{
	// Calendar months are 0-based, so one is added to match the 1 to 12 cases; February starts at
	// 28 and gains a day below in a leap year.
	int month = gc.get(gc.MONTH) + 1;
	int numDays = 0;
	/* This figures the number of days of the specified month */
	switch(month) 
	{
		case 1: 
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			numDays = 31;
			break;
			
		case 2:
			numDays = 28;
			break;
			
		case 4:
		case 6:
		case 9:
		case 11:
			numDays = 30;
			break;
	}
	
	/* Now try to see if it's a leap year; years here are counted from 1900 */
	if(month == 2)
	{
		if(gc.isLeapYear(gc.get(gc.YEAR) + 1900))
		{
			numDays++;
		}
	}
	
	return numDays;
}

private void initTodaysDate()
{
	Date today = new Date();

	// Date.getYear is relative to 1900, and that convention carries into mCurrentDate,
	// getCurrentDate and currentDate. The selection starts on today.
	mTodaysDate = new GregorianCalendar(today.getYear(),today.getMonth(),today.getDate());
	mCurrentDate = new GregorianCalendar(today.getYear(),today.getMonth(),today.getDate());
	setDateArray();
}


/**
 * Fills all 42 cells for the month of mCurrentDate. It finds the weekday of the first day, works
 * out the previous-month day number shown in cell 0, then walks the cells, changing phase each
 * time the day number passes the length of the current month.
 */
private void setDateArray()
{
	initDays();
	int day = mCurrentDate.get(mCurrentDate.DAY_OF_MONTH);
	int month = mCurrentDate.get(mCurrentDate.MONTH);
	int year = mCurrentDate.get(mCurrentDate.YEAR);
	Calendar theTime = new GregorianCalendar(year,month,day);
	GregorianCalendar thisMonth = new GregorianCalendar(year,month,day);
	Calendar nextMonth = new GregorianCalendar(year,month,day);
	GregorianCalendar prevMonth = new GregorianCalendar(year,month,day);

	// Each helper calendar is moved to day 1 before any month step, so a selection on the 31st
	// cannot roll past a shorter neighbouring month.
	thisMonth.set(thisMonth.DAY_OF_MONTH,1);

	prevMonth.set(prevMonth.DAY_OF_MONTH,1);
	if(prevMonth.get(prevMonth.MONTH) == prevMonth.JANUARY)
	{
		prevMonth.set(prevMonth.YEAR,prevMonth.get(prevMonth.YEAR)-1);
		prevMonth.set(prevMonth.MONTH,prevMonth.DECEMBER);
	}
	else prevMonth.set(prevMonth.MONTH,prevMonth.get(prevMonth.MONTH)-1);
	nextMonth.set(nextMonth.DAY_OF_MONTH,1);
	if(nextMonth.get(nextMonth.MONTH) == nextMonth.DECEMBER)
	{
		nextMonth.set(nextMonth.YEAR,nextMonth.get(nextMonth.YEAR)+1);
		nextMonth.set(nextMonth.MONTH,nextMonth.JANUARY);
	}
	else nextMonth.set(nextMonth.MONTH,nextMonth.get(nextMonth.MONTH)+1);


	/* The plan here is to figure out which day of the week the first
	   day of the current month falls on. */
	Date firstDayToShow = new Date();
	// The day is set to 1 before the month and year for the same reason, keeping the Date from
	// rolling over when today is late in a long month.
	firstDayToShow.setDate(1);
	firstDayToShow.setMonth(month);
	firstDayToShow.setYear(year);
	int firstDayOfMonth = firstDayToShow.getDay();
	int dayOfFirstToShow = 0;
	
	// Example: if the first falls on Wednesday (3), the offset becomes -3 + 1 = -2, and after a
	// 31-day previous month cell 0 shows 29, so the 1st lands in column 3. If the first is a
	// Sunday, the result is -7 + 1 = -6, giving a full leading row from 25 to 31.
	if(dayOfFirstToShow == firstDayOfMonth)
	{
		dayOfFirstToShow = -7;
	}
	else if(dayOfFirstToShow > firstDayOfMonth)
	{
		dayOfFirstToShow = (dayOfFirstToShow - firstDayOfMonth) - 7;
	}
	else
	{
		dayOfFirstToShow = (dayOfFirstToShow - firstDayOfMonth);
	}
	dayOfFirstToShow += 1;

	int lenOfLastMonth = getMonthLen(prevMonth);
	int lenOfThisMonth = getMonthLen(thisMonth);

	dayOfFirstToShow = lenOfLastMonth + dayOfFirstToShow;
	int theDay = dayOfFirstToShow;
	int curMonth = cSEARCH_PREV_MONTH;
	/* Now start dishing out the dates */
	theTime.set(theTime.MONTH,prevMonth.get(prevMonth.MONTH));
	theTime.set(theTime.YEAR,prevMonth.get(prevMonth.YEAR));
	theTime.set(theTime.DAY_OF_MONTH,theDay);

	// 99 lies outside 0 to 41 and stays there unless a cell below matches.
	mLastTodayIndex = 99;
	mLastCurDayIndex = 99;

	// curMonth steps from cSEARCH_PREV_MONTH through cSEARCH_THIS_MONTH to cSEARCH_NEXT_MONTH. At
	// most 7 leading days plus 31 gives 38, so at least 4 trailing cells remain and the next month
	// never runs out.
	for(int i=0;i<42;i++)
	{
		int fullYear = theTime.get(theTime.YEAR) + 1900;
		mDayDates[i].mDay = theDay;
		mDayDates[i].mThisMonth = (curMonth == cSEARCH_THIS_MONTH);
		mDayDates[i].mPrevMonth = (curMonth == cSEARCH_PREV_MONTH);
		// Today is matched on month, day and year, so it can be marked in a leading or trailing
		// cell too.
		if(theTime.get(theTime.MONTH) == mTodaysDate.get(mTodaysDate.MONTH) 
		&& theTime.get(theTime.DAY_OF_MONTH) == mTodaysDate.get(mTodaysDate.DAY_OF_MONTH)
		&& fullYear == mTodaysDate.get(mTodaysDate.YEAR) + 1900)
		{
			mDayDates[i].mToday = true;
		} 
		else mDayDates[i].mToday = false;

		/* If this is the current month and the current day...must be, 
		   pick the current date. */
		if(curMonth == cSEARCH_THIS_MONTH && 
		  ((mCurrentDate.get(mCurrentDate.YEAR) + 1900) == fullYear && mCurrentDate.get(mCurrentDate.DAY_OF_MONTH) == theDay))
		{
			mDayDates[i].mIsCurrent = true;
		}
		else mDayDates[i].mIsCurrent = false;

		if(mDayDates[i].mIsCurrent)
		{
			mLastCurDayIndex = i;
		} 
		if(mDayDates[i].mToday)
			mLastTodayIndex = i;

		theDay++;
		// The calendar is lenient, so stepping past the last day rolls theTime into the next month
		// on its own.
		theTime.set(theTime.DAY_OF_MONTH,theTime.get(theTime.DAY_OF_MONTH)+1);

		switch(curMonth)
		{
			/* Just previous month has been run through */
			case cSEARCH_PREV_MONTH:
				// Once the previous month's length is passed, numbering restarts at 1 and theTime
				// is reset to the first of the selected month.
				if(theDay > lenOfLastMonth)
				{
					curMonth = cSEARCH_THIS_MONTH;
					theTime.set(theTime.DAY_OF_MONTH,1);
					theTime.set(theTime.MONTH,firstDayToShow.getMonth());
					theTime.set(theTime.YEAR,year);
					theDay = 1;
				}
				break;
				
			/* This month has been run through just now */
			case cSEARCH_THIS_MONTH:
				// After the last day of this month, numbering restarts at 1 for the trailing days.
				// The next-month phase has no case, so theDay simply keeps counting.
				if(theDay > lenOfThisMonth)
				{
					curMonth = cSEARCH_NEXT_MONTH;
					theDay = 1;
				}
				break;
		}
	}
}


private qrect getClientRect()
{
	// The client area is the whole component with its origin at 0,0, the same coordinates mouse
	// events use.
	return new qrect(0,0,getSize().width,getSize().height);
}

public synchronized Color getHeadingColor()
{
	return mHeadingColor;
}
/**
 * Color setters store the value and request a repaint; paintSingleDay and paintDayTitles read the
 * fields on every paint.
 */
public void setHeadingColor(Color theColor)
{
	mHeadingColor = theColor;
	repaint();
}
public synchronized Color getNormalColor()
{
	return mNormalColor;
}
public void setNormalColor(Color theColor)
{
	mNormalColor = theColor;
	repaint();
}
public synchronized Color getTodaysColor()
{
	return mTodaysColor;
}
public void setTodaysColor(Color theColor)
{
	mTodaysColor = theColor;
	repaint();
}
public synchronized Color getOtherMonthColor()
{
	return mOtherMonthColor;
}
public void setOtherMonthColor(Color theColor)
{
	mOtherMonthColor = theColor;
	repaint();
}
public synchronized Color getCurrentDayColor()
{
	return mCurrentDayColor;
}
public void setCurrentDayColor(Color theColor)
{
	mCurrentDayColor = theColor;
	repaint();
}
public synchronized Color getCurrentDayColorFace()
{
	return mCurrentDayColorFace;
}
public void setCurrentDayColorFace(Color theColor)
{
	mCurrentDayColorFace = theColor;
	repaint();
}


public synchronized Color getDayColorFace()
{
	return mDayColorFace;
}
public void setDayColorFace(Color theColor)
{
	mDayColorFace = theColor;
	repaint();
}
public synchronized Color getOtherDayColorFace()
{
	return mOtherDayColorFace;
}
public void setOtherDayColorFace(Color theColor)
{
	mOtherDayColorFace = theColor;
	repaint();
}


public synchronized Color getHeadingColorFace()
{
	return mHeadingColorFace;
}
public void setHeadingColorFace(Color theColor)
{
	mHeadingColorFace = theColor;
	repaint();
}
public synchronized Color getTodayFaceColor()
{
	return mTodayFaceColor;
}
public void setTodayFaceColor(Color theColor)
{
	mTodayFaceColor = theColor;
	repaint();
}
public synchronized boolean isTodayBold()
{
	return mTodayBold;
}
public void setTodayBold(boolean theBool)
{
	mTodayBold = theBool;
	repaint();
}
public synchronized boolean isHeadingBold() 
{
	return mHeadingBold;
}
public void setHeadingBold(boolean theBool)
{
	mHeadingBold = theBool;
	// The heading font is rebuilt at its current size with the new style, which replaces any font
	// given to setHeadingFont.
	setHeadingFontSize(mHeadingFontSize);
	repaint();
}
public synchronized int getHeadingMode()
{
	return mHeadingMode;
}
public void setHeadingMode(int theMode)
{
	mHeadingMode = theMode;
	repaint();
}

public synchronized int getDaysMode()
{
	return mDaysMode;
}

public void setDaysMode(int theMode)
{
	mDaysMode = theMode;
	repaint();
}

public synchronized int getOtherDaysMode()
{
	return mOtherDaysMode;
}
public void setOtherDaysMode(int theMode) 
{
	mOtherDaysMode = theMode;
	repaint();
}

public synchronized int getCurrentDayMode()
{
	return mCurrentDayMode;
}
public void setCurrentDayMode(int theMode)
{
	mCurrentDayMode = theMode;
	repaint();
}

public synchronized boolean isAllowDayChange()
{
	return mAllowDayChange;
}

public void setAllowDayChange(boolean isAllow)
{
	// No repaint is needed because this flag only affects how findCell handles clicks.
	mAllowDayChange = isAllow;
}

public synchronized boolean isShortName()
{
	return mShortName;
}

public void setShortName(boolean theBool)
{
	mShortName = theBool;
	repaint();
}

public int getDayFontSize()
{
	return mDayFontSize;
}

public void setDayFontSize(int theSize)
{
	// Both day fonts are rebuilt from the stored font name, replacing any font given to
	// setDayFont.
	mFntBoldFont = null;
	mFntNormalFont = null;

	mDayFontSize = theSize;
	mFntBoldFont = new java.awt.Font(mDayFont,java.awt.Font.BOLD,mDayFontSize);
	mFntNormalFont = new java.awt.Font(mDayFont,java.awt.Font.PLAIN,mDayFontSize);	
	repaint();
}

public int getHeadingFontSize()
{
	return mHeadingFontSize;
}

public void setHeadingFontSize(int theSize)
{
	mFntHeadingFont = null;

	mHeadingFontSize = theSize;
	if(mHeadingBold)
	{
		mFntHeadingFont = new java.awt.Font(mHeadingFont,java.awt.Font.BOLD,mHeadingFontSize);
	}
	else
	{
		mFntHeadingFont = new java.awt.Font(mHeadingFont,java.awt.Font.PLAIN,mHeadingFontSize);
	}
	repaint();
}

public java.awt.Font getDayFont()
{
	return mFntNormalFont;
}

public void setDayFont(java.awt.Font theFont)
{
	mFntNormalFont = theFont;
	// The normal and bold fonts become the same, so today is no longer drawn heavier until
	// setDayFontSize rebuilds them.
	mFntBoldFont = mFntNormalFont;
	repaint();
}

public java.awt.Font getHeadingFont()
{
 return mFntHeadingFont;
}

public void setHeadingFont(java.awt.Font theFont)
{
	// The heading row height also follows this font at the next paint, because setGridSizes
	// measures it.
	mFntHeadingFont = theFont;
	repaint();
}

public synchronized String getCurrentDate()
{
	// Returns day, 1-based month and year separated by spaces; day 5 of month index 2 gives "5 3 "
	// followed by the stored year.
	return new String(new StringBuffer().append(mCurrentDate.get(mCurrentDate.DAY_OF_MONTH)).append(" ")
														.append(mCurrentDate.get(mCurrentDate.MONTH) + 1).append(" ")
														.append(mCurrentDate.get(mCurrentDate.YEAR)).toString());
}

public void currentDate(int day,int month,int year)
{
	/* Rebuild the day dates first, which resets mCurrentDate after deserialization */
	initDays();
	// month is a 0-based Calendar month, passed straight through. The new selection is shown at
	// once, but no calendar event is fired.
	mCurrentDate.set(mCurrentDate.YEAR,year);
	mCurrentDate.set(mCurrentDate.MONTH,month);
	mCurrentDate.set(mCurrentDate.DAY_OF_MONTH,day);
	setDateArray();
	repaint();
}

public void mouseClicked(java.awt.event.MouseEvent e)
{

	/* Determine the cell where the mouse was clicked */
	int x = e.getX();
	int y = e.getY();

	// A click goes straight to findCell in component coordinates, matching the rectangles from
	// getIndexRect.
	findCell(new qpoint(x,y),false);
}

/**
 * These handlers are required by the two listener interfaces and change nothing.
 */
public void mousePressed(java.awt.event.MouseEvent e)
{
	if(!isEnabled()) return;


}
public void mouseReleased(java.awt.event.MouseEvent e)
{
	if(!isEnabled()) return;

}
public void mouseEntered(java.awt.event.MouseEvent e)
{

}
public void mouseExited(java.awt.event.MouseEvent e)
{
}
public void mouseDragged(java.awt.event.MouseEvent e)
{
	if(!isEnabled()) return;

}
public void mouseMoved(java.awt.event.MouseEvent e)
{
}


/**
 * Guarded by this object's lock in add, remove and the snapshot in fireCalendarEvent. The same
 * listener can be added twice, and each remove takes out one occurrence.
 */
private Vector eventListen = new Vector();



/**
 * Add a listener to listen to calendar events fired by the control.
**/

public synchronized void addOMNIScalendarListener(OMNIScalendarListener theListener)
{
	eventListen.addElement(theListener);
}

/**
 * Remove a listener from the list.
**/

public synchronized void removeOMNIScalendarListener(OMNIScalendarListener theListener)
{
	eventListen.removeElement(theListener);
}

/**
 * Add this listener to the property change list.
**/

public void addPropertyChangeListener(PropertyChangeListener l)
{
	changes.addPropertyChangeListener(l);
}

/**
 * Remove the property change listener.
**/

public void removePropertyChangeListener(PropertyChangeListener l)
{
	changes.removePropertyChangeListener(l);
}


/**
 * Fire a calendar event with the specified type, either cDAY_CHANGED 
 * or cMONTH_CHANGED.
**/

public void fireCalendarEvent(int type)
{
	Vector targets;
	synchronized(this)
	{
		// Listeners are called on a copy, outside the lock, so one can add or remove listeners
		// while an event is being delivered.
		targets = (Vector)eventListen.clone();
	}
	
	// One event object is shared by all listeners for this firing.
	OMNIScalendarEvent sce = new OMNIScalendarEvent(this,type);
	
	for(int i=0;i<targets.size();i++)
	{
		OMNIScalendarListener target = (OMNIScalendarListener)targets.elementAt(i);
		
		if(type == cMONTH_CHANGED)
		{
			target.monthChanged(sce);
		}
		else target.dayChanged(sce);
	}
}


/**
 * The selected day defaults to no border, so its orange face is what sets it apart.
 */
private int mHeadingMode = WND_BORD_EMBOSSED;
private int mDaysMode = WND_BORD_EMBOSSED;
private int mOtherDaysMode = WND_BORD_EMBOSSED;
private int mCurrentDayMode = WND_BORD_NONE;
private boolean mShowHeading = true;
private boolean mAllowDayChange = true;
private boolean mShortName = true;
private Color mHeadingColor = Color.black;
private Color mHeadingColorFace = Color.gray;
private Color mNormalColor = Color.black;
private Color mDayColorFace = Color.lightGray;
private Color mTodaysColor = Color.black;
private Color mTodayFaceColor = Color.red;
private Color mOtherDayColorFace = Color.darkGray;
private Color mOtherMonthColor = Color.lightGray;
private Color mCurrentDayColor = Color.black;
private Color mCurrentDayColorFace = Color.orange;
private boolean mTodayBold = true;
private boolean mHeadingBold = true;
private GregorianCalendar mCurrentDate = null;
private GregorianCalendar mTodaysDate = null;
/**
 * These hold cell positions from 0 to 41, or 99 when the date is not shown in the grid.
 */
private int mLastTodayIndex = 0;
private int mLastCurDayIndex = 0;
private int mColumnHeight = 0;
private int mColumnWidth = 0;
private int mTitleHeight = 0;
private String[] mDayNamesLong;
private String[] mDayNamesShort;
private String mDayFont;
private String mHeadingFont;
private int mDayFontSize = 12;
private int mHeadingFontSize = 18;
/**
 * Backs addPropertyChangeListener and removePropertyChangeListener.
 */
private PropertyChangeSupport changes = new PropertyChangeSupport(this);
private int mImageWidth = 350;
private int mImageHeight = 150;
private java.awt.Font mFntHeadingFont = null;
private java.awt.Font mFntNormalFont = null;
private java.awt.Font mFntBoldFont = null;
/**
 * Transient, so after deserialization paint builds the image again on its first call.
 */
public transient Image mOffscreen = null;
private transient qrect mClientRect;
/**
 * Transient; initDays rebuilds it when it is null.
 */
private transient calendarDay[] mDayDates;


}
