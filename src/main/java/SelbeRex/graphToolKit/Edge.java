package SelbeRex.graphToolKit;

/** A directed edge between two entities, with its cost. */
public class Edge {
	/**
	 * The search and the Prolog output compare these by identity.
	 */
	public Entity from, to;
	public double cost;

	public Edge(Entity from, Entity to, double cost) {
		this.from = from;
		this.to = to;
		this.cost = cost;
	}
}
