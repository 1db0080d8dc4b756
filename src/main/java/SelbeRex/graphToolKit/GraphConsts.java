package SelbeRex.graphToolKit;

import java.awt.Color;

/** Colours shared by the graph displays. */
public class GraphConsts {
	/** background colour */
	public static final Color bg = Color.white;
	/** foreground colour: outlines, edges and text */
	public static final Color fg = Color.black;
}
