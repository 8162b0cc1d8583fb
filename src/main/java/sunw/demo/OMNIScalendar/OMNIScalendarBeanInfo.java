/*
 * Tells bean tools that OMNIScalendar fires one event set, whose listener methods dayChanged and
 * monthChanged are attached through addOMNIScalendarListener and removeOMNIScalendarListener, and
 * supplies a 16x16 color icon.
 */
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
	// ------------------------------------------------------------------------
	public EventSetDescriptor[] getEventSetDescriptors()
	// ------------------------------------------------------------------------
	{
		try
		{
			String[] omniListeners = {
				"dayChanged", "monthChanged"
			};
			// The descriptor is checked by reflection, so renaming any listed method or either
			// add/remove method makes this throw IntrospectionException.
			EventSetDescriptor eve = new EventSetDescriptor(OMNIScalendar.class, "calendarEvent",
								OMNIScalendarListener.class, omniListeners, "addOMNIScalendarListener", "removeOMNIScalendarListener");
			return new EventSetDescriptor[] {
				eve
			};
		}
		catch (IntrospectionException e) {
			// Rethrown unchecked because this overridden method cannot declare the checked
			// exception.
			throw new Error(e.toString());
		}
	} // ...end getEventSetDescriptors()


	// ------------------------------------------------------------------------
	public Image getIcon(int iconType)
	// ------------------------------------------------------------------------
	{
		if (iconType == BeanInfo.ICON_COLOR_16x16)
		{
			return loadImage("OMNIScalendar.gif");
		}
		// Every other icon type, such as 32x32 or mono, gets null, meaning no icon.
		return null;
	} // ...end getIcon() 
}
