package SelbeRex.graphToolKit;

/**
 * A node of a graph as the canvas sees it: its index, its name, the centre of its box and the
 * size of that box.
 */
public class Entity {
	public int index;
	public String label;
	public Point pos;
	public float w, h;

	/** whether the box centred on pos holds the point (x, y) */
	public boolean contains(float x, float y) {
		// The test is inclusive, so the border counts as inside: width 40 spans pos.x - 20 to
		// pos.x + 20.
		return Math.abs(x - pos.x) <= w / 2 && Math.abs(y - pos.y) <= h / 2;
	}
}
