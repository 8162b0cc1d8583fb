/*
 * Builds a window holding a calendar bean and a clock bean side by side, prints the calendar's
 * date whenever a day or month changes, and ends the program when the window is closed.
 */
package example;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import sunw.demo.OMNIScalendar.OMNIScalendar;
import sunw.demo.OMNIScalendar.OMNIScalendarEvent;
import sunw.demo.OMNIScalendar.OMNIScalendarListener;
import sunw.demo.OMNISclock.OMNISclock;

/**
 * Plays the host's part: a window holding both beans, which prints each calendar event.
 */
public class BeansExample
{
	public static void main(String[] args)
	{
		Frame frame = new Frame("OMNIScalendar and OMNISclock");
		frame.setLayout(new FlowLayout());
		// Final so the listener below can read the date back from the calendar itself rather than
		// from the event.
		final OMNIScalendar calendar = new OMNIScalendar();
		calendar.addOMNIScalendarListener(new OMNIScalendarListener()
		{
			public void dayChanged(OMNIScalendarEvent oe)
			{
				System.out.println("dayChanged " + calendar.getCurrentDate());
			}

			public void monthChanged(OMNIScalendarEvent oe)
			{
				System.out.println("monthChanged " + calendar.getCurrentDate());
			}
		});
		frame.add(calendar);
		frame.add(new OMNISclock());
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// Without this handler an AWT frame ignores the close button and the program keeps
				// running.
				System.exit(0);
			}
		});
		// Sizes the frame to both beans' preferred sizes before it is shown.
		frame.pack();
		frame.setVisible(true);
	}
}
