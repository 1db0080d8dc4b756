package SelbeRex.search;

import SelbeRex.graphToolKit.Entity;
import SelbeRex.graphToolKit.Point;

import java.awt.Color;

/** A node of a search graph: an entity with a heuristic value, a type and a search colour. */
public class SearchNode extends Entity {
	/** the heuristic value */
	public double heuristics;
	/** 0 regular, 1 start, 2 goal */
	public int type;
	/** the colour the search shows it in, or null */
	public Color color;

	public SearchNode(int index, float x, float y, int type, double heuristics, String label) {
		this.index = index;
		pos = new Point(x, y);
		// The type indexes SearchGraph.TYPES and is compared with 0, 1 and 2, so it must stay in 0
		// to 2.
		this.type = type;
		this.heuristics = heuristics;
		this.label = label;
	}

	public double getHeuristics() {
		return heuristics;
	}

	/** the name alone, without index or heuristic */
	public String getJustLabel() {
		return label;
	}

	public int getNodeType() {
		return type;
	}

	public void setNodeType(int type) {
		this.type = type;
	}

	/**
	 * The box size does not change here; SearchGraph.update refits it to the new text.
	 */
	public void updateProperties(String name, double h) {
		label = name;
		heuristics = h;
	}
}
