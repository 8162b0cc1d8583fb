/*
 * Event holding its source and an integer id, passed to OMNIScalendarListener methods.
 */
package sunw.demo.OMNIScalendar;

import java.util.EventObject;

public class OMNIScalendarEvent extends EventObject
{
	private int mId = 0;

	public OMNIScalendarEvent( Object source, int id )
	{
		super( source );

		mId = id;
	}
}
