package omnis;

/**
 * A rectangle in pixels by its four edges; width is right - left and height is bottom - top.
 */
public class qrect
{
	public qrect(int left,int top,int right,int bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public qrect(qrect theRect)
	{
		this(theRect.left,theRect.top,theRect.right,theRect.bottom);
	}

	public int width()
	{
		return right - left;
	}

	public int height()
	{
		return bottom - top;
	}

	/**
	 * Moves every edge inward, by dh on the left and right and by dv on the top and bottom.
	 */
	public void inset(int dh,int dv)
	{
		left += dh;
		right -= dh;
		top += dv;
		bottom -= dv;
	}

	public void offset(int dh,int dv)
	{
		left += dh;
		right += dh;
		top += dv;
		bottom += dv;
	}

	public int left;
	public int top;
	public int right;
	public int bottom;
}
