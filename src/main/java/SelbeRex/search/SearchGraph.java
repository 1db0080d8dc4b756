package SelbeRex.search;

import SelbeRex.graphToolKit.Edge;
import SelbeRex.graphToolKit.Entity;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

/**
 * The SearchGraph class holds the nodes and edges of a search graph, its pruning and display
 * settings, and the running search with its timer and frontier-info frame.
 */
public class SearchGraph {

	/** the node type names of the text representation, by type code */
	public static final String[] TYPES = { "regular", "start", "goal" };

	/** the search colours: frontier, children and current node */
	public static final Color FRONTIER = Color.green, CHILD = new Color(120, 160, 255),
			CURRENT = Color.red;

	/**
	 * parse replaces both vectors, so a reference held across a parse goes stale.
	 */
	public Vector<SearchNode> nodes = new Vector<SearchNode>();
	public Vector<Edge> edges = new Vector<Edge>();

	/** 301 multiple-path pruning, 302 loop detection, 303 none */
	public int pruning = 303;
	/**
	 * displayCost is read only when painting, so its setter does not call update.
	 */
	public boolean displayHeuristics, displayCost, showNum, heuristicsFromDistance, useEdgeLength;

	/** the size of the label font */
	public float fontSize = 12;

	/** the running search, or null; the message line shown under the graph */
	public Search search;
	public String message = "";

	private SearchCanvas canvas;
	private Timer timer;
	private JFrame frontierFrame;
	private JTextArea frontierText;

	public SearchGraph(SearchCanvas canvas) {
		this.canvas = canvas;
	}

	public void setPruning(int pruning) {
		this.pruning = pruning;
	}

	public void setDisplayHeuristics(boolean b) {
		displayHeuristics = b;
		update();
	}

	public void setDisplayCost(boolean b) {
		displayCost = b;
	}

	public void setShowNum(boolean b) {
		showNum = b;
		update();
	}

	public void setHeuristicsFromDistance(boolean b) {
		heuristicsFromDistance = b;
		update();
	}

	public void setUseEdgeLength(boolean b) {
		useEdgeLength = b;
		update();
	}

	/** the index a new node would get */
	public int getNextIndex() {
		// One more than the largest index, or 0 with no nodes; gaps are not reused. Indices 0 and
		// 3 give 4.
		int next = 0;
		for (SearchNode n : nodes)
			next = Math.max(next, n.index + 1);
		return next;
	}

	public void setAsStartNode(SearchNode n) {
		n.setNodeType(1);
		update();
	}

	public void setAsGoalNode(SearchNode n) {
		n.setNodeType(2);
		update();
	}

	public void setAsRegularNode(SearchNode n) {
		n.setNodeType(0);
		update();
	}

	/** the straight distance between two nodes, rounded to one decimal */
	static double distance(Entity a, Entity b) {
		// (0, 0) to (1, 1) gives 1.4142..., rounded to 1.4.
		return Math.round(Math.hypot(a.pos.x - b.pos.x, a.pos.y - b.pos.y) * 10) / 10.0;
	}

	/** recomputes the automatic heuristics and costs, then the node sizes */
	public void update() {
		// Values the user set stay as they are while the automatic settings are off.
		for (SearchNode n : nodes)
			if (heuristicsFromDistance) {
				// Each node gets the distance to its nearest goal, so a goal gets 0. With no goal
				// every node gets 0.
				n.heuristics = Double.MAX_VALUE;
				for (SearchNode goal : nodes)
					if (goal.getNodeType() == 2)
						n.heuristics = Math.min(n.heuristics, distance(n, goal));
				if (n.heuristics == Double.MAX_VALUE)
					n.heuristics = 0.0;
			}
		for (Edge e : edges)
			if (useEdgeLength)
				e.cost = distance(e.from, e.to);
		// Sizes come last, since the text may show the new heuristics.
		updateNodeSize();
	}

	/** the text shown in a node's box */
	public String nodeText(SearchNode n) {
		return (showNum ? n.index + ": " : "") + n.getJustLabel()
				+ (displayHeuristics ? " h=" + n.getHeuristics() : "");
	}

	/** fits each node's box to its text; start ovals and goal diamonds get room around it */
	public void updateNodeSize() {
		// The Font constructor takes an int size, so deriveFont applies the float fontSize.
		Font font = new Font("SansSerif", Font.PLAIN, 1).deriveFont(fontSize);
		// A null transform makes the sizes independent of any screen.
		FontRenderContext frc = new FontRenderContext(null, true, true);
		for (SearchNode n : nodes) {
			Rectangle2D r = font.getStringBounds(nodeText(n), frc);
			// Ovals grow by 1.4 and diamonds by 2 so the text stays inside the curved or pointed
			// shape.
			float grow = n.getNodeType() == 0 ? 1 : n.getNodeType() == 1 ? 1.4f : 2;
			// Padding is one font size across and half a font size down.
			n.w = (float) (r.getWidth() + fontSize) * grow;
			n.h = (float) (r.getHeight() + fontSize / 2) * grow;
		}
	}

	/**
	 * Replaces the nodes and edges by those of the text, one "N: index, x, y, type, heuristic,
	 * name" or "E: from-index, to-index, cost" a line; blank lines are skipped. Any other line
	 * throws an exception and leaves the graph as it was.
	 */
	public void parse(String text) {
		// New vectors are swapped in only after every line parsed, so an exception leaves the
		// graph as it was.
		Vector<SearchNode> ns = new Vector<SearchNode>();
		Vector<Edge> es = new Vector<Edge>();
		// Splitting is on \n alone; a \r before it goes with the trim.
		for (String line : text.split("\n")) {
			line = line.trim();
			if (line.length() == 0)
				continue;
			boolean node = line.startsWith("N:");
			// The limit keeps commas in the last field: "N: 0, 10, 20, regular, 2.5, a, b" names
			// the node "a, b". The length test keeps "N" alone from failing in substring.
			String[] f = line.length() < 2 ? new String[0] : line.substring(2).split(",", node ? 6 : 3);
			if (!(node || line.startsWith("E:")) || f.length < (node ? 6 : 3))
				throw new IllegalArgumentException("Not a node or an edge: " + line);
			if (node) {
				// After trim the type must match a TYPES entry exactly: regular, start and goal
				// give 0, 1 and 2.
				int type = Arrays.asList(TYPES).indexOf(f[3].trim());
				if (type < 0)
					throw new IllegalArgumentException("Unknown node type: " + line);
				// parseFloat and parseDouble ignore surrounding spaces, but parseInt does not,
				// hence the trim.
				ns.addElement(new SearchNode(Integer.parseInt(f[0].trim()), Float.parseFloat(f[1]),
						Float.parseFloat(f[2]), type, Double.parseDouble(f[4]), f[5].trim()));
			} else
				es.addElement(new Edge(find(ns, f[0]), find(ns, f[1]), Double.parseDouble(f[2])));
		}
		nodes = ns;
		edges = es;
		update();
	}

	/**
	 * Only nodes on earlier lines can be found. With a repeated index the first such node is
	 * taken.
	 */
	private static SearchNode find(Vector<SearchNode> ns, String index) {
		for (SearchNode n : ns)
			if (n.index == Integer.parseInt(index.trim()))
				return n;
		throw new IllegalArgumentException("No node " + index.trim());
	}

	/** the text representation: the nodes, then the edges, in the format parse reads */
	public String getText() {
		String s = "";
		// Written in parse's format, so parsing this text rebuilds the same nodes and edges.
		for (SearchNode n : nodes)
			s += "N: " + n.index + ", " + n.pos.x + ", " + n.pos.y + ", " + TYPES[n.getNodeType()]
					+ ", " + n.getHeuristics() + ", " + n.getJustLabel() + "\n";
		for (Edge e : edges)
			s += "E: " + e.from.index + ", " + e.to.index + ", " + e.cost + "\n";
		return s;
	}

	/** colours the current node, its children and the frontier, and updates the frontier info */
	public void showSearch() {
		String info = "";
		if (search != null) {
			// Every colour is recomputed from the search state: frontier green, then children
			// blue, then the current node red, the later one winning.
			for (SearchNode n : nodes)
				n.color = null;
			for (Object o : search.frontier) {
				SearchObject p = (SearchObject) o;
				p.node.color = FRONTIER;
				info += p + "   cost " + p.getPathCost() + "   h " + p.node.getHeuristics() + "\n";
			}
			if (search.children != null)
				for (Object o : search.children)
					((SearchObject) o).node.color = CHILD;
			if (search.current != null)
				search.current.node.color = CURRENT;
		}
		// The info goes out only once the frame exists; with no search it is cleared.
		if (frontierText != null)
			frontierText.setText(info);
	}

	/** takes coarse steps every Search.dt ms until a solution, an empty frontier or a stop */
	public void autoSearch() {
		// A running timer is stopped first, so two timers never step the same search.
		stopAutoSearch();
		timer = new Timer(Search.dt, e -> {
			// A javax.swing.Timer runs this on the Swing thread. A solution or an empty frontier
			// stops it, and the next auto search continues from there.
			if (search.step())
				stopAutoSearch();
			canvas.repaint();
		});
		timer.start();
	}

	public void stopAutoSearch() {
		if (timer != null) {
			timer.stop();
			timer = null;
			// doneAC is called only when a timer was running.
			canvas.doneAC();
		}
	}

	/** opens the frame that lists the frontier, kept current after each step */
	public void showFrontierInfoFrame() {
		// The frame is built once and reused. Closing it only hides it, so the text area keeps
		// getting updates.
		if (frontierFrame == null) {
			frontierText = new JTextArea(15, 50);
			frontierText.setEditable(false);
			frontierFrame = new JFrame("Frontier Info");
			frontierFrame.add(new JScrollPane(frontierText));
			frontierFrame.pack();
		}
		showSearch();
		frontierFrame.setVisible(true);
	}
}
