package SelbeRex.search;

import java.util.Vector;

/** The DepthFirst class implements a depth-first search: children go to the front of the frontier. */
public class DepthFirst extends Search {

	public DepthFirst() { }
	public DepthFirst(SearchGraph sg) {
		super(sg);
	}

	/** puts the children at the front, in edge order */
	protected void mergeWithFrontier(Vector children) {
		// Children go ahead of all older paths in their own order, which makes the frontier a
		// stack.
		frontier.addAll(0, children);
	}
}
