/*
 * Gives bean tools a 16x16 color icon for the clock; other bean details keep SimpleBeanInfo's
 * defaults.
 */
package sunw.demo.OMNISclock;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class OMNISclockBeanInfo extends SimpleBeanInfo {

    public Image getIcon(int kind) {
        if (kind == BeanInfo.ICON_COLOR_16x16) {
            return loadImage("OMNISclock.gif");
        }
        // Any other icon kind returns null, meaning no icon is available for it.
        return null;
    }
}
