package SelbeRex.graphToolKit;

/** A position on the canvas. */
public class Point {
	/**
	 * The canvas moves a node by giving it a new Point, not by changing this one.
	 */
	public float x, y;

	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
