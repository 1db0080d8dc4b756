package SelbeRex.search;

/**
 * The BestFirst class implements a best-first search: the frontier is ordered by the heuristic of
 * each path's end node, with lowest-cost-first's rule for ties.
 */
public class BestFirst extends LowestCostFirst {

	public BestFirst() { }
	public BestFirst(SearchGraph sg) {
		super(sg);
	}

	protected double value(SearchObject path) {
		// The path cost is ignored; only the end node's heuristic orders the frontier.
		return path.node.getHeuristics();
	}
}
