package SelbeRex.search;

import java.util.Vector;

/**
 * The BreadthFirst class implements a breadth-first search: children go to the end of the
 * frontier. A User Defined search orders its frontier the same way.
 */
public class BreadthFirst extends Search {

	public BreadthFirst() { }
	public BreadthFirst(SearchGraph sg) {
		super(sg);
	}

	/** puts the children at the end, in edge order */
	protected void mergeWithFrontier(Vector children) {
		// Appending makes the frontier a queue, so the oldest path is taken first unless a path
		// was chosen.
		frontier.addAll(children);
	}
}
