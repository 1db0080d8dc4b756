package SelbeRex.search;

/** A path on the frontier: its end node, the path it extends and its cost. */
public class SearchObject {
	public SearchNode node;
	/**
	 * Paths share their prefixes through parent; a start path has none.
	 */
	public SearchObject parent;
	private double cost;

	public SearchObject(SearchNode node, SearchObject parent, double cost) {
		this.node = node;
		this.parent = parent;
		this.cost = cost;
	}

	public double getPathCost() {
		return cost;
	}

	/** whether the path passes through n */
	public boolean contains(SearchNode n) {
		// Nodes are compared by identity, walking back to the start: a path of n nodes takes up to
		// n checks.
		return node == n || parent != null && parent.contains(n);
	}

	/** the path as "s -> a -> c" */
	public String toString() {
		return (parent == null ? "" : parent + " -> ") + node.getJustLabel();
	}
}
