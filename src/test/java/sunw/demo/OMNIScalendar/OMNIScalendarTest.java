package sunw.demo.OMNIScalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.Introspector;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * Runs the calendar in a real window (under Xvfb on CI). Cells are numbered 0..41 row by row; each
 * test's comments say where its month's days fall.
 */
public class OMNIScalendarTest
{
	private final List<Frame> mFrames = new ArrayList<Frame>();
	private final List<String> mEvents = new ArrayList<String>();

	private class Recorder implements OMNIScalendarListener
	{
		public void dayChanged(OMNIScalendarEvent oe)
		{
			mEvents.add("day " + ((OMNIScalendar)oe.getSource()).getCurrentDate());
		}

		public void monthChanged(OMNIScalendarEvent oe)
		{
			mEvents.add("month " + ((OMNIScalendar)oe.getSource()).getCurrentDate());
		}
	}

	@After
	public void closeWindows()
	{
		for(Frame frame : mFrames)
			frame.dispose();
	}

	/** Shows the calendar in a window and waits for its first paint, which lays out the cells. */
	private OMNIScalendar show(OMNIScalendar cal) throws Exception
	{
		Frame frame = new Frame();
		frame.setLayout(new FlowLayout());
		frame.add(cal);
		frame.pack();
		frame.setVisible(true);
		mFrames.add(frame);
		for(int i=0;i<500 && cal.mOffscreen == null;i++)
			Thread.sleep(10);
		onEventThread(() -> {});
		cal.addOMNIScalendarListener(new Recorder());
		return cal;
	}

	private OMNIScalendar shown(int day,int month,int year) throws Exception
	{
		OMNIScalendar cal = show(new OMNIScalendar());
		cal.currentDate(day,month,year);
		return cal;
	}

	private static void onEventThread(Runnable r) throws Exception
	{
		EventQueue.invokeAndWait(r);
	}

	/** Paints the calendar as AWT would and returns the colour inside a cell, right of its number. */
	private static Color face(final OMNIScalendar cal,int index) throws Exception
	{
		onEventThread(() -> cal.paint(cal.getGraphics()));
		int[] xy = cellPoint(cal,index);
		return new Color(((BufferedImage)cal.mOffscreen).getRGB(xy[0] + cal.getWidth() / 7 / 2 - 6,xy[1]));
	}

	private static int[] cellPoint(OMNIScalendar cal,int index)
	{
		int title = cal.getGraphics().getFontMetrics(cal.getHeadingFont()).getHeight();
		int rowHeight = (cal.getHeight() - title) / 6;
		int x = (index % 7) * (cal.getWidth() / 7) + cal.getWidth() / 14;
		return new int[] { x, title + 1 + (index / 7) * rowHeight + rowHeight / 2 };
	}

	private static void click(final OMNIScalendar cal,int index) throws Exception
	{
		final int[] xy = cellPoint(cal,index);
		onEventThread(() -> cal.dispatchEvent(new MouseEvent(cal,MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(),0,xy[0],xy[1],1,false)));
	}

	@Test
	public void showsTheMonthOfCurrentDateWithItsHeading() throws Exception
	{
		// April 2026 starts on a Wednesday: 29..31 March lead in cells 0..2, the 20th is cell 22.
		OMNIScalendar cal = shown(20,3,126);
		assertEquals(Color.orange,face(cal,22));
		assertEquals(Color.darkGray,face(cal,2));
		assertEquals(Color.lightGray,face(cal,3));

		BufferedImage image = (BufferedImage)cal.mOffscreen;
		int title = cal.getGraphics().getFontMetrics(cal.getHeadingFont()).getHeight();
		assertEquals(Color.gray,new Color(image.getRGB(cal.getWidth() / 7 - 4,title / 2)));
		int textPixels = 0;
		for(int x=0;x<cal.getWidth();x++)
			for(int y=0;y<title;y++)
				if(image.getRGB(x,y) == Color.black.getRGB()) textPixels++;
		assertTrue("day names drawn in the heading",textPixels > 50);
	}

	@Test
	public void currentDateTakesAZeroBasedMonthAndGetCurrentDateGivesItOneBased() throws Exception
	{
		// January 2026 starts on a Thursday, so the 17th is cell 20. January's days once carried
		// December's year and were never marked.
		OMNIScalendar cal = shown(17,0,126);
		assertEquals("17 1 126",cal.getCurrentDate());
		assertEquals(Color.orange,face(cal,20));
	}

	@Test
	public void aNewCalendarSelectsToday() throws Exception
	{
		Calendar today = Calendar.getInstance();
		OMNIScalendar cal = show(new OMNIScalendar());
		assertEquals(today.get(Calendar.DAY_OF_MONTH) + " " + (today.get(Calendar.MONTH) + 1) + " "
				+ (today.get(Calendar.YEAR) - 1900),cal.getCurrentDate());

		today.set(Calendar.DAY_OF_MONTH,1);
		int leading = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		assertEquals(Color.orange,face(cal,leading + day - 1));

		// Once another day is selected, today keeps the today face.
		cal.currentDate(day == 1 ? 2 : 1,today.get(Calendar.MONTH),today.get(Calendar.YEAR) - 1900);
		assertEquals(Color.red,face(cal,leading + day - 1));
	}

	@Test
	public void februaryHas29DaysInLeapYearsOnly() throws Exception
	{
		// February 2028 starts on a Tuesday: its 29th is cell 30 and 1 March is cell 31.
		OMNIScalendar cal = shown(29,1,128);
		assertEquals(Color.orange,face(cal,30));
		assertEquals(Color.darkGray,face(cal,31));

		// February 2026 starts on a Sunday, after a full row of January: its 28th is cell 34.
		cal.currentDate(28,1,126);
		assertEquals(Color.orange,face(cal,34));
		assertEquals(Color.darkGray,face(cal,35));

		// 2100 is no leap year: February starts on a Monday, its 28th is cell 28 and 1 March cell 29.
		cal.currentDate(28,1,200);
		assertEquals(Color.orange,face(cal,28));
		assertEquals(Color.darkGray,face(cal,29));
	}

	@Test
	public void aClickOnADaySelectsIt() throws Exception
	{
		// The 8th of April 2026 is cell 10.
		OMNIScalendar cal = shown(20,3,126);
		click(cal,10);
		assertEquals("[day 8 4 126]",mEvents.toString());
		assertEquals(Color.orange,face(cal,10));
		assertEquals(Color.lightGray,face(cal,22));
	}

	@Test
	public void aClickOnALeadingDayMovesToThePreviousMonth() throws Exception
	{
		// Cell 2 holds 31 March; March 2026 starts on a Sunday, so its 31st is cell 37.
		OMNIScalendar cal = shown(20,3,126);
		click(cal,2);
		assertEquals("[month 31 3 126]",mEvents.toString());
		assertEquals(Color.orange,face(cal,37));

		// Cell 3 of January 2026 holds 31 December 2025, which starts on a Monday.
		cal.currentDate(17,0,126);
		click(cal,3);
		assertEquals("month 31 12 125",mEvents.get(1));
		assertEquals(Color.orange,face(cal,31));
	}

	@Test
	public void aClickOnATrailingDayMovesToTheNextMonth() throws Exception
	{
		// December 2026 starts on a Tuesday, so 1 January is cell 33; January 2027 starts on a
		// Friday, so its 1st is cell 5.
		OMNIScalendar cal = shown(20,11,126);
		click(cal,33);
		assertEquals("[month 1 1 127]",mEvents.toString());
		assertEquals(Color.orange,face(cal,5));
	}

	@Test
	public void noClickChangesTheDayWhenDayChangeIsNotAllowed() throws Exception
	{
		OMNIScalendar cal = shown(20,3,126);
		cal.setAllowDayChange(false);
		click(cal,10);
		click(cal,2);
		assertEquals("[]",mEvents.toString());
		assertEquals("20 4 126",cal.getCurrentDate());
		assertEquals(Color.orange,face(cal,22));
	}

	@Test
	public void setCurrentDayColorFaceRepaintsTheSelectedDay() throws Exception
	{
		OMNIScalendar cal = shown(20,3,126);
		cal.setCurrentDayColorFace(Color.blue);
		assertEquals(Color.blue,face(cal,22));
	}

	@Test
	public void aRemovedListenerHearsNothingMore() throws Exception
	{
		OMNIScalendar cal = shown(20,3,126);
		final List<String> removed = new ArrayList<String>();
		OMNIScalendarListener listener = new OMNIScalendarListener()
		{
			public void dayChanged(OMNIScalendarEvent oe)
			{
				removed.add("day");
			}

			public void monthChanged(OMNIScalendarEvent oe)
			{
				removed.add("month");
			}
		};
		cal.addOMNIScalendarListener(listener);
		cal.removeOMNIScalendarListener(listener);
		click(cal,10);
		click(cal,2);
		assertEquals("[]",removed.toString());
		assertEquals(2,mEvents.size());
	}

	@Test
	public void beanInfoShowsTheCalendarEventSetAndAnIcon() throws Exception
	{
		BeanInfo info = Introspector.getBeanInfo(OMNIScalendar.class);
		List<String> methods = new ArrayList<String>();
		for(EventSetDescriptor set : info.getEventSetDescriptors())
			if(set.getName().equals("calendarEvent"))
				for(java.lang.reflect.Method m : set.getListenerMethods())
					methods.add(m.getName());
		java.util.Collections.sort(methods);
		assertEquals("[dayChanged, monthChanged]",methods.toString());
		assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_16x16));
	}

	@Test
	public void aCalendarReadBackFromAStreamPaintsAndTakesCurrentDate() throws Exception
	{
		OMNIScalendar saved = new OMNIScalendar();
		saved.currentDate(3,4,126);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(saved);
		out.close();
		OMNIScalendar cal = (OMNIScalendar)new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();

		// Set before the read-back calendar is first painted. June 2026 starts on a Monday, so the
		// 5th is cell 5.
		cal.currentDate(5,5,126);
		show(cal);
		assertEquals("5 6 126",cal.getCurrentDate());
		assertEquals(Color.orange,face(cal,5));
	}
}
