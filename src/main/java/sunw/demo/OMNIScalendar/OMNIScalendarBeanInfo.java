package sunw.demo.OMNIScalendar;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.SimpleBeanInfo;

// =======================================================================
public class OMNIScalendarBeanInfo extends SimpleBeanInfo
// =======================================================================
{
	// methods for finding the classes
	// -----------------------------------------------------------------------
	static Class classForName(String name)
	// -----------------------------------------------------------------------
	{
		// Turns the checked ClassNotFoundException into an unchecked error, so the lookup can sit
		// inside the inline lazy-load expressions below.
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	} // ...end classForName(String name)

	// classes, loaded on first use
	static Class omniScalendarClass;
	/**
	 * Filled on the first getEventSetDescriptors call and reused afterwards.
	 */
	static Class omniScalendarListenerClass;

	// ------------------------------------------------------------------------
	public EventSetDescriptor[] getEventSetDescriptors()
	// ------------------------------------------------------------------------
	{
		try
		{
			EventSetDescriptor eve = null;
			// These must match method names declared in OMNIScalendarListener, or the descriptor
			// constructor throws IntrospectionException.
			String[] omniListeners = {
				"dayChanged", "monthChanged"
			};
			// The add and remove method names must exist on OMNIScalendar and take an
			// OMNIScalendarListener.
			eve = new EventSetDescriptor(omniScalendarClass == null
								? (omniScalendarClass = classForName("sunw.demo.OMNIScalendar.OMNIScalendar"))
								: omniScalendarClass, "calendarEvent",
								omniScalendarListenerClass == null
								? (omniScalendarListenerClass = classForName("sunw.demo.OMNIScalendar.OMNIScalendarListener"))
								: omniScalendarListenerClass,	omniListeners,	"addOMNIScalendarListener",	"removeOMNIScalendarListener");
			EventSetDescriptor[] rv = new EventSetDescriptor[] {
				eve
			};
			return rv;	
		}
		catch (IntrospectionException e) {
			// The overridden method cannot throw checked exceptions, so introspection failures
			// surface as Error.
			throw new Error(e.toString());
		}
	} // ...end getEventSetDescriptors()


	// ------------------------------------------------------------------------
	public Image getIcon(int iconType)
	// ------------------------------------------------------------------------
	{
		// Only the 16x16 color icon is supplied; for every other type null means no icon.
		if (iconType == BeanInfo.ICON_COLOR_16x16)
		{
			return loadImage("OMNIScalendar.gif");
		}
		return null;
	} // ...end getIcon() 
}
