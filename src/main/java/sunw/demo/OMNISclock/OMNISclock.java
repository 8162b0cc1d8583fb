package sunw.demo.OMNISclock;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.io.Serializable;
import java.util.Date;

import omnis.qpoint;
import omnis.qrect;

public class OMNISclock extends Canvas implements Runnable, Serializable {
    /**
     * Starts at 100x100. Below 100 pixels in either direction, the small hand sizes and
     * five-minute face points are used.
     */
    public OMNISclock ( ) {
        setSize(100, 100);
    }
    //
    // Implement the clock face painting thread
    //
    //
    public void run() {
        // The loop ends once the clock is no longer displayable (getGraphics() returns null) or
        // the thread is interrupted; the next paint then starts a new thread. Each frame is drawn
        // through getGraphics() from this thread, not through repaint().
        Graphics g;
        while ((g = getGraphics()) != null) {
            paint(g);
            g.dispose();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                break;
            }
        }
        mThread = null;
    }

    /**
     * Recreates the offscreen buffer when it is missing or the component was resized. The method
     * is synchronized so the timer thread and the AWT thread cannot both replace it, which is why
     * the condition is checked again here.
     */
    private synchronized void initialize() {
        Dimension d = size();
        if (mOffscreen == null ||
            d.width != mImageWidth || d.height != mImageHeight) {
            // Releases the old image's resources before the reference is dropped.
            if (mOffscreen != null) mOffscreen.flush();
            // createImage returns null while the component is not displayable, so mOffscreen can
            // stay null. paint checks for that.
            mOffscreen = createImage(d.width, d.height);
            mImageWidth = d.width;
            mImageHeight = d.height;
        }
    }

    public synchronized void paint(Graphics g) {
        // The timer thread and the AWT thread take turns here, so neither draws into the buffer
        // while the other does. The timer thread starts on the first paint. Since mThread is
        // transient, it starts again after deserialization.
        if (mThread == null) {
            mThread = new Thread(this);
            mThread.start();
        }
        //
        // See if we need to re-initialize
        //
        Dimension d = size();
        if (mOffscreen == null ||
            d.width != mImageWidth || d.height != mImageHeight) {
            initialize();
        }
        //
        // Paint the offscreen image then copy it onto the graphics
        // context.
        //
        if (mOffscreen != null) {
            // The whole frame is built offscreen first, so the screen only ever receives a
            // finished frame.
            Graphics buffer = mOffscreen.getGraphics();
            updateClock(buffer);
            buffer.dispose();
            g.drawImage(mOffscreen, 0, 0, this);
        }
    }

    //
    // Implement get/set functions for all the colors and booleans which
    // determine the appearance of the OMNISclock.
    //

    public synchronized boolean isShowHours() {
        return(mShowHours);
    }

    public void setShowHours(boolean newval) {
        mShowHours = newval;
        repaint();
    }

    public synchronized boolean isShowFace() {
        return(mShowFace);
    }

    public void setShowFace(boolean newval) {
        mShowFace = newval;
        repaint();
    }

    public synchronized boolean isShowSeconds() {
        return(mShowSecs);
    }

    public void setShowSeconds(boolean newval) {
        mShowSecs = newval;
        repaint();
    }

    public synchronized boolean isShowMinutes() {
        return(mShowMins);
    }

    public void setShowMinutes(boolean newval) {
        mShowMins = newval;
        repaint();
    }

    public synchronized Color getHourHandColor() {
        return(mHourHandColor);
    }

    public void setHourHandColor(Color newval) {
        mHourHandColor = newval;
        repaint();
    }

    public synchronized Color getMinuteHandColor() {
        return(mMinuteHandColor);
    }

    public void setMinuteHandColor(Color newval) {
        mMinuteHandColor = newval;
        repaint();
    }

    public synchronized Color getSecondHandColor() {
        return(mSecondHandColor);
    }

    public void setSecondHandColor(Color newval) {
        mSecondHandColor = newval;
        repaint();
    }

    public synchronized Color getFacePointsColor() {
        return(mFacePointsColor);
    }

    public void setFacePointsColor(Color newval) {
        mFacePointsColor = newval;
        repaint();
    }

    public synchronized Color getFaceColor() {
        return(mFaceColor);
    }

    public void setFaceColor(Color newval) {
        mFaceColor = newval;
        repaint();
    }

    //
    // support functions and defs
    //

    private qrect getClientRect() {
        return new qrect(0, 0, getSize().width, getSize().height);
    }

    private double getAngleFromValue(int value, int maxval) {
        //
        // Converts a numeric "value" to an angle in degrees, where "maxval"
        // steps make up the full circle. The -90 offset puts a value of 0
        // at the top of the clock.
        //
        double angle;
        
        // 360 / maxval is integer division: 60 and 59 both give 6-degree steps, and a maxval of 0
        // throws ArithmeticException. Example: value 15 of 60 gives -90 + 15*6 = 0 degrees,
        // pointing right. Screen y grows downward, so -90 points up.
        angle = -90 + (double) value * (360 / maxval);
        return(angle);
    }

    /**
     * Fills a four-point kite: tail behind the center, one side, the tip, the other side. The
     * points are listed in that order so the edges never cross.
     */
    private void drawHand(Graphics g,   // The graphics context to draw on.
                          Color c,      // The color we want this brush.
                          int value,    // The numeric value of the hand.
                          int maxval,   // The maximum possible value.
                          int handlen,  // The desired length of the hand.
                          int leglen,   // The desired length of the opposing leg.
                          int numwidth  // The width of the arm (best if odd and >= 3).
                          ) {
        qpoint[] pts = new qpoint[4];
        double bx, by;
        double cx, cy;
        double angle;   // The angle in degrees in the circle we're drawing.
        double bangle;  // The angle from center to a base point.

        for (int i=1; i <= 4; i++)
            pts[i-1] = new qpoint();
        //
        // Note, 2*PI radians equals 360 degrees.
        // This is because 2*PI * <radius size> equals the circumfrence.
        //
        angle = getAngleFromValue(value, maxval); // In degrees.
        // 6.28318 / 360 converts degrees to radians, with 2*PI rounded.
        bx = Math.cos(6.28318 * angle / 360);
        by = Math.sin(6.28318 * angle / 360);
        // The perpendicular direction gives the hand its width at the center.
        bangle = angle - 90;     // 90 degrees off the hand for the base of the arm.
        cx = Math.cos(6.28318 * bangle / 360);
        cy = Math.sin(6.28318 * bangle / 360);
        // The (int) casts truncate toward zero.
        pts[0].h = mCenX - (int) (bx * leglen);
        pts[0].v = mCenY - (int) (by * leglen);
        pts[1].h = mCenX + (int) (cx * numwidth);
        pts[1].v = mCenY + (int) (cy * numwidth);
        pts[2].h = mCenX + (int) (bx * handlen);
        pts[2].v = mCenY + (int) (by * handlen);
        pts[3].h = mCenX - (int) (cx * numwidth);
        pts[3].v = mCenY - (int) (cy * numwidth);
        Polygon p = new Polygon();
        for (int i=0; i <= 3; i++)
            p.addPoint(pts[i].h, pts[i].v);
        g.setColor(c);
        g.fillPolygon(p);
    }

    private void setTimeFromSystem() {
        Date currTime = new Date();

        // The Date getters read local time, and hours come back as 0..23.
        mSecs  = currTime.getSeconds();
        mMins  = currTime.getMinutes();
        mHours = currTime.getHours();
    }

    private void drawClockFace(Graphics g,  qrect rect) {
        int numpnts = 0;
        qrect r = new qrect(rect);
        int rad;
        int wdiv2;
        int hdiv2;
        double rotangle;        // angle in degrees for drawing rotate face stuff.
        double tempx, tempy;
        double pntrad;
        int minute;

        // The radius is half the shorter side less a 4-pixel margin, so the circle fits.
        if (rect.width() > rect.height())
            rad = (rect.height() / 2) - 4;
        else
            rad = (rect.width() / 2) - 4;
        wdiv2 = rect.width() / 2;
        hdiv2 = rect.height() / 2;
        r.inset(4, 4);

        // Draw the face points: one per minute, or only every fifth on small clocks.
        g.setColor(mFacePointsColor);
        int lastMinute = 59;
        int minuteStep = 1;
        // A component under 100 pixels in either direction gets only every fifth point.
        if ((wdiv2 < 50) || (hdiv2 < 50)) {
            minuteStep = 5;
        }
        // Values 0..59 at 6 degrees each cover 0..354 degrees, so the next point would land on 0
        // again.
        for (minute = 0; minute <= lastMinute; minute+= minuteStep) {
            rotangle = getAngleFromValue(minute, 59);
            tempx = Math.cos(6.28318 * rotangle / 360);
            tempy = Math.sin(6.28318 * rotangle / 360);
            //
            // Compute the circular coordinates and draw a point there.
            //
            if ((minuteStep != 5) && (numpnts == 0))
                pntrad = 2;
            else
                pntrad = 1;
            // Subtracting pntrad places the square just up and left of the circle point.
            r.left = wdiv2 + (int) ((tempx * rad) - pntrad);
            r.right = r.left + (int) (pntrad);
            r.top = hdiv2 + (int) ((tempy * rad) - pntrad);
            r.bottom = r.top + (int) (pntrad);
            g.fillRect(r.left, r.top, r.width(), r.height());
            numpnts++;
            if (numpnts == 5) numpnts = 0;
        }
    }

    private void updateClock( Graphics g) {
        int     hours;

        setTimeFromSystem();            // See current time and get drawing.
        qrect r = getClientRect();
        
        // Draw the background for the clock.
        g.setColor(mFaceColor);
        // The whole buffer is cleared each frame; otherwise earlier hand positions would remain
        // visible.
        g.fillRect(0, 0, r.width(), r.height());
        
        // Draw the clock face.
        if (mShowFace)
            drawClockFace(g, r);
        //
        // Draw the appropriate hands ON TOP of the clock face.
        //
        mCenX = r.width() / 2;
        mCenY = r.height() / 2;
        boolean bigbod = true;
        // Uses the same 100-pixel threshold as the face points.
        if ((mCenX < 50) || (mCenY < 50)) bigbod = false;
        // The longest hand length equals half the shorter side.
        if (r.width() > r.height())
            mLastMaxHand = mCenY;
        else
            mLastMaxHand = mCenX;
        // Hours map onto the 60-step dial. At 14:30, 14*5 + 30/12 = 72, and 72*6 = 432 degrees
        // lands where 12 would, between 2 and 3. Hours 12 to 23 repeat positions because cos and
        // sin wrap.
        if (mShowHours) {
            // Compute unique hour number based on current hour and minutes.
            hours = (mHours * 5) + (mMins / 12);
            if (bigbod)
                drawHand(g, mHourHandColor, hours, 60,     // Hour hand.
                        mLastMaxHand - 20, 10, 5);
            else
                drawHand(g, mHourHandColor, hours, 60,
                        mLastMaxHand - 10, 7, 3);
        }
        if (mShowMins) {
            if (bigbod)
                drawHand(g, mMinuteHandColor, mMins, 60,
                    mLastMaxHand - 5, 10, 5);
            else
                drawHand(g, mMinuteHandColor, mMins, 60,
                    mLastMaxHand - 2, 6, 3);
        }
        if (mShowSecs) {
            if (bigbod)
                drawHand(g, mSecondHandColor, mSecs, 60,
                        mLastMaxHand - 5, 10, 5);
            else
                drawHand(g, mSecondHandColor, mSecs, 60,
                        mLastMaxHand - 2, 6, 3);
        }
    }

    //
    // data definitions.....
    //

    // The color specifiers.
    private Color mFaceColor = Color.black;
    private Color mFacePointsColor = Color.blue;
    private Color mSecondHandColor = Color.green;
    private Color mMinuteHandColor = Color.blue;
    private Color mHourHandColor = Color.red;

    // The visibility specifiers.
    private boolean mShowMins = true;
    private boolean mShowSecs = true;
    private boolean mShowHours = true;
    private boolean mShowFace = true;
    // The size of the offscreen image.
    private int mImageWidth = 100;
    private int mImageHeight = 100;
    // Details used for clock management.
    private int mHours;             // The hours Value (0..23) we're drawing.
    private int mSecs;              // The seconds Value (0..60) we're drawing.
    private int mMins;              // The minutes Value (0..59) we're drawing.
    private int mCenX;              // The X center of the clock.
    private int mCenY;              // The Y center of the clock.
    private int mLastMaxHand;       // Maximum length of the clock hand.
    // Thread used to manage timing.
    private transient Thread mThread = null;

    // The Offscreen image we're drawing onto.
    public transient Image mOffscreen;

} // OMNISclock class
