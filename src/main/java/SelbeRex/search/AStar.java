package SelbeRex.search;

/**
 * The AStar class implements an A* search: the frontier is ordered by the path cost plus the
 * heuristic of the end node, with lowest-cost-first's rule for ties.
 */
public class AStar extends LowestCostFirst {

	public AStar() { }
	public AStar(SearchGraph sg) {
		super(sg);
	}

	protected double value(SearchObject path) {
		// f = g + h: a path of cost 3 ending at a node with heuristic 2 scores 5.
		return path.getPathCost() + path.node.getHeuristics();
	}
}
