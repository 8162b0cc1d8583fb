package omnis;

/**
 * A point in pixels: h is the horizontal and v the vertical coordinate.
 */
public class qpoint
{
	public qpoint()
	{
	}

	public qpoint(int h,int v)
	{
		this.h = h;
		this.v = v;
	}

	public int h;
	public int v;
}
