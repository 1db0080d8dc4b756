package SelbeRex.search;

import java.util.Comparator;
import java.util.Vector;

/**
 * The HeuristicDepthFirst class implements a heuristic depth-first search: the children go to the
 * front of the frontier, the one with the lowest heuristic first.
 */
public class HeuristicDepthFirst extends Search {

	public HeuristicDepthFirst() { }
	public HeuristicDepthFirst(SearchGraph sg) {
		super(sg);
	}

	/** sorts the children by heuristic, keeping edge order for equal ones, and puts them in front */
	protected void mergeWithFrontier(Vector children) {
		// A copy is sorted so the children vector itself keeps edge order.
		Vector sorted = new Vector(children);
		// The sort is stable. Heuristics 3, 1, 1 on the edges to a, b, c give the order b, c, a.
		sorted.sort(Comparator.comparingDouble(p -> ((SearchObject) p).node.getHeuristics()));
		frontier.addAll(0, sorted);
	}
}
