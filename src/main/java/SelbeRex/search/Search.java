package SelbeRex.search;

import SelbeRex.graphToolKit.Edge;

import java.util.Vector;

/**
 * The Search class holds the frontier and takes the steps that every search shares; a subclass
 * says where new paths go by mergeWithFrontier. One coarse step is three fine steps: take a path
 * off the frontier, show its children, merge them with the frontier.
 */
public abstract class Search {

	/** the delay between the steps of an auto search, in milliseconds */
	public static int dt = 100;

	/** the frontier: a vector of SearchObjects */
	public Vector frontier = new Vector();

	/** the path taken last, and the path the user chose to take next */
	public SearchObject current, chosen;

	/** the fine step to take next: 0 take a path, 1 show its children, 2 merge them */
	public int phase;

	protected SearchGraph graph;
	Vector children;
	/**
	 * Nodes taken off the frontier that were not goals. The list only grows for the life of this
	 * search.
	 */
	private Vector expanded = new Vector();

	/**
	 * constructors: default and the one where search graph is specified explicitly, which puts
	 * one path on the frontier for each start node.
	 */
	public Search() { }
	/**
	 * Each start node gives a path of cost 0 with no parent. With no start node, the first fine
	 * step finds the frontier empty.
	 */
	public Search(SearchGraph sg) {
		graph = sg;
		for (SearchNode n : sg.nodes)
			if (n.getNodeType() == 1)
				frontier.addElement(new SearchObject(n, null, 0));
	}

	/** puts the children, paths one edge longer than the current path, on the frontier */
	protected abstract void mergeWithFrontier(Vector children);

	/** multiple-path pruning drops the paths to nodes that were already expanded */
	public void dropExpanded() {
		// Only 301 removes paths here; the other settings keep every path.
		if (graph.pruning == 301)
			frontier.removeIf(p -> expanded.contains(((SearchObject) p).node));
	}

	/**
	 * Takes one fine step and shows it on the graph.
	 * @return true when the step found a solution or an empty frontier
	 */
	public boolean fineStep() {
		boolean done = false;
		if (phase == 0) {
			dropExpanded();
			// A chosen path is taken only while it is still on the frontier; otherwise the first
			// path is taken.
			current = frontier.isEmpty() ? null
					: frontier.contains(chosen) ? chosen : (SearchObject) frontier.firstElement();
			// A choice holds for one take only.
			chosen = null;
			if (current == null) {
				graph.message = "The frontier is empty: no more solutions.";
				done = true;
			} else {
				frontier.removeElement(current);
				// A goal is neither expanded nor followed by phase 1. The step ends at phase 0,
				// and the next step takes another path for the next solution.
				done = current.node.getNodeType() == 2;
				graph.message = (done ? "Solution found: " : "Path: ") + current + " (cost "
						+ current.getPathCost() + ")";
				if (!done) {
					expanded.addElement(current.node);
					phase = 1;
				}
			}
		} else if (phase == 1) {
			children = new Vector();
			// Children follow the edge list order. 302 drops an edge back into the current path,
			// and 301 drops an edge to an expanded node.
			for (Edge e : graph.edges)
				if (e.from == current.node
						&& !(graph.pruning == 302 && current.contains((SearchNode) e.to))
						&& !(graph.pruning == 301 && expanded.contains(e.to)))
					children.addElement(new SearchObject((SearchNode) e.to, current,
							current.getPathCost() + e.cost));
			phase = 2;
		} else {
			mergeWithFrontier(children);
			// Cleared so that showSearch stops colouring children.
			children = null;
			phase = 0;
		}
		graph.showSearch();
		return done;
	}

	/** takes fine steps up to the end of a coarse step, or to a solution or an empty frontier */
	public boolean step() {
		boolean done;
		// At least one fine step is always taken. A take that finds a goal or an empty frontier
		// leaves phase at 0, which ends the loop.
		do
			done = fineStep();
		while (phase != 0);
		return done;
	}
}
