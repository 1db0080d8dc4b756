/*
 * Builds a read-only view of the graph as Prolog facts: start/goal facts for typed nodes, then a
 * neighbours list for each node, a cost fact for each edge and an h fact for each node. The text
 * is built once, so later edits to the graph do not show here.
 */
package SelbeRex.search;

import SelbeRex.graphToolKit.Edge;
import SelbeRex.graphToolKit.Entity;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** A read-only frame showing the graph as Prolog facts, one a line. */
public class PrologFrame extends JFrame {

	public JTextArea text;

	public PrologFrame(SearchGraph graph) {
		super("Prolog Code");
		String s = "";
		// Regular nodes (type 0) get no fact; type 1 writes start, any other type writes goal.
		for (SearchNode n : graph.nodes)
			if (n.getNodeType() != 0)
				s += (n.getNodeType() == 1 ? "start(" : "goal(") + atom(n) + ").\n";
		for (SearchNode n : graph.nodes) {
			String list = "";
			for (Edge e : graph.edges)
				if (e.from == n)
					list += (list.length() == 0 ? "" : ", ") + atom(e.to);
			s += "neighbours(" + atom(n) + ", [" + list + "]).\n";
		}
		for (Edge e : graph.edges)
			s += "cost(" + atom(e.from) + ", " + atom(e.to) + ", " + e.cost + ").\n";
		for (SearchNode n : graph.nodes)
			s += "h(" + atom(n) + ", " + n.getHeuristics() + ").\n";
		text = new JTextArea(s, 20, 50);
		text.setEditable(false);
		add(new JScrollPane(text));
		pack();
		setVisible(true);
	}

	/** the node's name as a quoted atom */
	private static String atom(Entity n) {
		// A doubled quote escapes a quote inside a quoted atom, so O'Hare becomes 'O''Hare'.
		return "'" + n.label.replace("'", "''") + "'";
	}
}
