package sunw.demo.OMNISclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * Runs the clock in a real window (under Xvfb on CI). Default colours: black face, blue face
 * points, red hour, blue minute and green second hand. Hands can hide one another for a moment,
 * so the tests look at up to three frames a second apart.
 */
public class OMNISclockTest {
    private final List<Frame> frames = new ArrayList<Frame>();

    @After
    public void disposeWindows() {
        // The clock's thread ends by itself once its window is disposed.
        for (Frame frame : frames)
            frame.dispose();
    }

    private OMNISclock show(OMNISclock clock) throws Exception {
        Frame frame = new Frame();
        frame.setLayout(new FlowLayout());
        frame.add(clock);
        frame.pack();
        frame.setVisible(true);
        frames.add(frame);
        for (int i = 0; i < 500 && clock.mOffscreen == null; i++)
            Thread.sleep(10);
        return clock;
    }

    /** Paints a frame as AWT would and returns a copy of it. */
    private static BufferedImage frame(final OMNISclock clock) throws Exception {
        final BufferedImage copy = new BufferedImage(clock.getWidth(), clock.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        EventQueue.invokeAndWait(() -> {
            clock.paint(clock.getGraphics());
            copy.getGraphics().drawImage(clock.mOffscreen, 0, 0, null);
        });
        return copy;
    }

    /** Counts the pixels of a colour whose distance from the centre lies in [from, to). */
    private static int count(BufferedImage img, Color c, int from, int to) {
        int n = 0;
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                double d = Math.hypot(x - img.getWidth() / 2, y - img.getHeight() / 2);
                if (d >= from && d < to && img.getRGB(x, y) == c.getRGB()) n++;
            }
        }
        return n;
    }

    private static boolean allHandsShow(BufferedImage img, int handReach) {
        return count(img, Color.red, 0, handReach) > 0
            && count(img, Color.blue, 0, handReach) > 0
            && count(img, Color.green, 0, handReach) > 0;
    }

    private static boolean handsShowWithin3Frames(OMNISclock clock, int handReach) throws Exception {
        for (int i = 0; i < 3; i++) {
            if (allHandsShow(frame(clock), handReach)) return true;
            Thread.sleep(1000);
        }
        return false;
    }

    @Test
    public void paintsTheFaceAndItsHandsInTheirColours() throws Exception {
        OMNISclock clock = show(new OMNISclock());
        // Hands reach 45 pixels from the centre; face points lie on a 46-pixel circle.
        assertTrue(handsShowWithin3Frames(clock, 40));
        assertTrue(count(frame(clock), Color.blue, 46, 99) > 20);
    }

    @Test
    public void setShowSecondsTakesTheSecondHandOff() throws Exception {
        OMNISclock clock = show(new OMNISclock());
        clock.setShowSeconds(false);
        assertEquals(0, count(frame(clock), Color.green, 0, 99));
    }

    @Test
    public void aClockUnder100PixelsStillPaintsItsHands() throws Exception {
        OMNISclock clock = new OMNISclock();
        clock.setSize(60, 60);
        assertTrue(handsShowWithin3Frames(show(clock), 20));
    }

    @Test
    public void theHandsTurnAboutTheCentreOfTheFace() throws Exception {
        OMNISclock clock = show(new OMNISclock());
        // Face points in the face colour leave only the hands to compare, with and without the
        // face, within one second.
        clock.setFacePointsColor(Color.black);
        boolean same = false;
        for (int i = 0; i < 5 && !same; i++) {
            int second = new Date().getSeconds();
            clock.setShowFace(true);
            BufferedImage withFace = frame(clock);
            clock.setShowFace(false);
            BufferedImage withoutFace = frame(clock);
            same = second == new Date().getSeconds() && Arrays.equals(
                withFace.getRGB(0, 0, 100, 100, null, 0, 100),
                withoutFace.getRGB(0, 0, 100, 100, null, 0, 100));
        }
        assertTrue(same);
    }

    @Test
    public void beanInfoGivesAnIcon() throws Exception {
        BeanInfo info = Introspector.getBeanInfo(OMNISclock.class);
        assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_16x16));
    }
}
