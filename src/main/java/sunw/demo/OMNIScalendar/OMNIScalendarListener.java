/*
 * Callbacks a listener implements to be told of day and month changes.
 */
package sunw.demo.OMNIScalendar;

import java.util.EventListener;

public interface OMNIScalendarListener extends EventListener
{
	public abstract void dayChanged( OMNIScalendarEvent oe );
	public abstract void monthChanged( OMNIScalendarEvent oe );
}
