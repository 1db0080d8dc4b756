package SelbeRex.search;

import SelbeRex.graphToolKit.Edge;
import SelbeRex.graphToolKit.Entity;
import SelbeRex.graphToolKit.GraphConsts;
import SelbeRex.graphToolKit.Point;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * The SearchCanvas class draws a search graph with the message line under it, and turns the mouse
 * into node dragging, Pan, Zoom, quiz answers and User Defined choices. Its mode is 2220 for
 * problem acquisition, where a double-click edits a node, and 2221 for problem solution.
 */
public class SearchCanvas extends JPanel {

	public SearchGraph graph;

	/** true while a quiz waits for the user's click */
	public boolean pause;

	/** the chosen search algorithm, 201 to 209 */
	public int searchMethod;

	public int mode = 2220;

	/**
	 * This is the preferred size only; drawing and scaling use getWidth and getHeight.
	 */
	public int WIDTH = 700, HEIGHT = 500;

	/** what a right-button drag does: 4440 Pan, 4441 Zoom */
	private int rMode = 4440;

	/**
	 * A double-click in acquisition mode casts this to Frame as the node dialog's owner, so it
	 * must be a Frame then.
	 */
	private Container parent;
	private Entity dragged;
	private int lastX, lastY;

	public SearchCanvas(Container parent, boolean inline) {
		this.parent = parent;
		graph = new SearchGraph(this);
		setBackground(GraphConsts.bg);
		MouseAdapter mouse = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				mClicked(e, e.isControlDown() || e.isShiftDown());
			}
			public void mousePressed(MouseEvent e) {
				mPressed(e);
			}
			public void mouseReleased(MouseEvent e) {
				mReleased(e);
			}
			public void mouseDragged(MouseEvent e) {
				mDragged(e);
			}
			public void mouseMoved(MouseEvent e) {
				mMoved(e);
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	public Dimension getPreferredSize() {
		return new Dimension(WIDTH, HEIGHT);
	}

	public void setRMode(int rMode) {
		this.rMode = rMode;
	}

	/** the node whose box holds the point, the last drawn first, or null */
	private Entity nodeAt(int x, int y) {
		// Nodes are painted in vector order, so searching from the end makes the node drawn on top
		// win where boxes overlap.
		for (int i = graph.nodes.size() - 1; i >= 0; i--)
			if (graph.nodes.get(i).contains(x, y))
				return graph.nodes.get(i);
		return null;
	}

	/** moves every node from p to p * f + (dx, dy) */
	private void transform(float f, float dx, float dy) {
		// Each pos is replaced by a new Point. With f 2, dx 10 and dy 10, (5, 5) moves to (20,
		// 20).
		for (SearchNode n : graph.nodes)
			n.pos = new Point(n.pos.x * f + dx, n.pos.y * f + dy);
	}

	/** the bounds of the node centres and the largest box: minX, minY, maxX, maxY, w, h */
	private float[] graphBounds() {
		// Any real position replaces the start values, and the sizes start at 0. With no nodes the
		// bounds stay inverted, so callers check for an empty graph first.
		float[] b = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, 0, 0 };
		for (SearchNode n : graph.nodes) {
			b[0] = Math.min(b[0], n.pos.x);
			b[1] = Math.min(b[1], n.pos.y);
			b[2] = Math.max(b[2], n.pos.x);
			b[3] = Math.max(b[3], n.pos.y);
			b[4] = Math.max(b[4], n.w);
			b[5] = Math.max(b[5], n.h);
		}
		return b;
	}

	/** scales and moves the nodes so that every one fits into the canvas above the message line */
	public void autoscale() {
		if (graph.nodes.isEmpty())
			return;
		float[] b = graphBounds();
		// The margin is half the largest box plus 5 pixels, so boxes at the border stay whole.
		float mx = b[4] / 2 + 5, my = b[5] / 2 + 5;
		// One factor for both axes keeps the shape. A span under 1 counts as 1, so a single node
		// gives no division by zero, and 20 pixels stay free for the message line. Width 700, mx
		// 25 and span 100 give f = 6.5.
		float f = Math.min((getWidth() - 2 * mx) / Math.max(b[2] - b[0], 1),
				(getHeight() - 2 * my - 20) / Math.max(b[3] - b[1], 1));
		// After scaling, minX lands on mx and minY on my.
		transform(f, mx - b[0] * f, my - b[1] * f);
		updateGraph();
	}

	/** moves the graph to the centre of the canvas */
	public void centerView() {
		if (graph.nodes.isEmpty())
			return;
		float[] b = graphBounds();
		// The midpoint of the node centres moves to the middle of the area above the 20-pixel
		// message line. The scale stays 1.
		transform(1, getWidth() / 2 - (b[0] + b[2]) / 2, (getHeight() - 20) / 2 - (b[1] + b[3]) / 2);
	}

	/** sets the label font back to its normal size */
	public void resetLabels() {
		graph.fontSize = 12;
		updateGraph();
	}

	/** recomputes the automatic values and the node sizes, and repaints */
	public void updateGraph() {
		graph.update();
		repaint();
	}

	public void parse(String text) {
		graph.parse(text);
		centerView();
		repaint();
	}

	/** Create New Graph: an empty graph and no search */
	public void reset() {
		// The search is dropped first, so its timer cannot step the cleared graph.
		resetSearch();
		graph.nodes.clear();
		graph.edges.clear();
		repaint();
	}

	/** stops and drops the search, its colours and message, and ends a pause */
	public void resetSearch() {
		// The timer stops before search is set to null, because its action calls search.step().
		graph.stopAutoSearch();
		graph.search = null;
		graph.message = "";
		pause = false;
		// With search null, showSearch leaves the colours alone, so they are cleared here.
		for (SearchNode n : graph.nodes)
			n.color = null;
		graph.showSearch();
		repaint();
	}

	/** shows the start nodes green, as the first frontier */
	public void greenify() {
		for (SearchNode n : graph.nodes)
			n.color = n.getNodeType() == 1 ? SearchGraph.FRONTIER : null;
		repaint();
	}

	/** every cost 1.0, every heuristic 0.0, and both automatic settings off */
	public void resetCosts() {
		graph.heuristicsFromDistance = false;
		graph.useEdgeLength = false;
		for (SearchNode n : graph.nodes)
			n.heuristics = 0.0;
		for (Edge e : graph.edges)
			e.cost = 1.0;
		updateGraph();
	}

	/** called when an auto search ends */
	public void doneAC() {
		repaint();
	}

	/**
	 * Runs the search: 101 Auto Search, 102 Step, 103 Fine Step, 104 Quiz. The first call after a
	 * reset creates the search for the algorithm; 0 searches depth first.
	 */
	public void doSearch(int algorithm, int how) {
		// The algorithm counts only on the first call after a reset; later calls go on with the
		// same search. 209, User Defined, uses breadth-first order, and every number not listed
		// searches depth first.
		if (graph.search == null)
			graph.search = algorithm == 202 || algorithm == 209 ? new BreadthFirst(graph)
					: algorithm == 203 ? new LowestCostFirst(graph)
					: algorithm == 204 ? new BestFirst(graph)
					: algorithm == 205 ? new HeuristicDepthFirst(graph)
					: algorithm == 206 ? new AStar(graph) : new DepthFirst(graph);
		Search s = graph.search;
		if (how == 101)
			graph.autoSearch();
		else if (how == 102)
			s.step();
		else if (how == 103)
			s.fineStep();
		else if (how == 104) {
			// A quiz starts at a coarse-step boundary, so a half-done step is finished first.
			if (s.phase != 0)
				s.step();
			// Pruned paths are removed before the question, so the answer is checked against the
			// path the next take uses.
			s.dropExpanded();
			// With nothing to take, one fine step reports the empty frontier instead of asking.
			if (s.frontier.isEmpty())
				s.fineStep();
			else {
				pause = true;
				graph.message = "Quiz: click the node that the search takes next.";
			}
		}
		repaint();
	}

	/** the modal text representation dialog; Update Graph resets the search and parses the text */
	public void textRep() {
		// The dialog is application modal, so setVisible blocks until it closes.
		JDialog d = new JDialog(SwingUtilities.getWindowAncestor(this), "Text Representation",
				Dialog.ModalityType.APPLICATION_MODAL);
		JTextArea text = new JTextArea(graph.getText(), 20, 50);
		JLabel error = new JLabel(" ");
		JButton update = new JButton("Update Graph");
		// Any exception, such as a bad number, shows in the label and keeps the dialog open. parse
		// leaves the graph unchanged, but the search is already reset.
		update.addActionListener(e -> {
			try {
				resetSearch();
				parse(text.getText());
				greenify();
				d.dispose();
			} catch (Exception ex) {
				error.setText("Error: " + ex.getMessage());
			}
		});
		d.add(new JScrollPane(text));
		JPanel south = new JPanel(new BorderLayout());
		south.add(error);
		south.add(update, BorderLayout.EAST);
		d.add(south, BorderLayout.SOUTH);
		d.pack();
		d.setVisible(true);
	}

	/**
	 * In acquisition mode a double-click on a node opens its properties dialog. In solution mode a
	 * click answers a quiz, or chooses the frontier path a User Defined search takes.
	 */
	protected Entity mClicked(MouseEvent e, boolean control_shift) {
		// A click away from every node does nothing, not even a repaint.
		Entity hit = nodeAt(e.getX(), e.getY());
		Search s = graph.search;
		if (hit == null)
			return null;
		if (mode == 2220 && e.getClickCount() == 2) {
			// The dialog is disposed as soon as open returns.
			NodePropDialog dialog = new NodePropDialog((Frame) parent, graph, this, null);
			dialog.open((SearchNode) hit, new Point(e.getXOnScreen(), e.getYOnScreen()));
			dialog.dispose();
		} else if (mode == 2221 && s != null && pause) {
			// Only the node ending the first frontier path is right: that is the path the next
			// take uses when nothing is chosen.
			if (hit == ((SearchObject) s.frontier.firstElement()).node) {
				pause = false;
				// A right answer takes the whole coarse step; a wrong one keeps the pause.
				s.step();
			} else
				graph.message = "Wrong: " + hit.label + " is not the node that the search takes next.";
		} else if (mode == 2221 && s != null && searchMethod == 209)
			for (Object p : s.frontier)
				if (((SearchObject) p).node == hit) {
					// User Defined: the first frontier path ending at the clicked node is taken
					// next. A node with no frontier path does nothing.
					s.chosen = (SearchObject) p;
					s.step();
					break;
				}
		repaint();
		return hit;
	}

	/** a left press picks the node to drag; every press starts a drag */
	protected Entity mPressed(MouseEvent e) {
		lastX = e.getX();
		lastY = e.getY();
		// The right button never picks a node, so a right drag over a node pans or zooms.
		dragged = SwingUtilities.isRightMouseButton(e) ? null : nodeAt(lastX, lastY);
		return dragged;
	}

	protected void mReleased(MouseEvent e) {
		dragged = null;
	}

	/** drags a node, or with the right button pans or zooms the view */
	public void mDragged(MouseEvent e) {
		// Moves are relative to the previous event, so lastX and lastY change on every drag.
		int dx = e.getX() - lastX, dy = e.getY() - lastY;
		lastX = e.getX();
		lastY = e.getY();
		// A left drag that began off every node does nothing.
		if (dragged != null)
			dragged.pos = new Point(dragged.pos.x + dx, dragged.pos.y + dy);
		else if (!SwingUtilities.isRightMouseButton(e))
			return;
		else if (rMode == 4440)
			transform(1, dx, dy);
		else {
			// Dragging up zooms in by 1.01 a pixel: 10 pixels up gives about 1.105, 10 down about
			// 0.905.
			float f = (float) Math.pow(1.01, -dy);
			// The scaling is about the canvas centre, so a point at the centre stays where it is.
			transform(f, getWidth() / 2 * (1 - f), getHeight() / 2 * (1 - f));
			// The font scales with the nodes so labels keep their size against the boxes;
			// resetLabels sets it back to 12.
			graph.fontSize *= f;
		}
		updateGraph();
	}

	public void mMoved(MouseEvent e) {
	}

	/** draws the edges with arrows, the nodes by type and colour, and the message line */
	protected void paintComponent(Graphics g0) {
		super.paintComponent(g0);
		Graphics2D g = (Graphics2D) g0;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setFont(g.getFont().deriveFont(graph.fontSize));
		g.setColor(GraphConsts.fg);
		for (Edge e : graph.edges) {
			Entity a = e.from, b = e.to;
			double dx = b.pos.x - a.pos.x, dy = b.pos.y - a.pos.y, len = Math.hypot(dx, dy);
			// An edge between two nodes at the same place has no direction and is not drawn.
			if (len == 0)
				continue;
			// the arrow ends where the line enters the target's box
			double t = 1 - Math.min(b.w / 2 / Math.abs(dx), b.h / 2 / Math.abs(dy));
			// (ux, uy) is the edge direction at 10 pixels, the arrowhead's length. Half the
			// perpendicular to each side makes the head 10 wide.
			double x = a.pos.x + dx * t, y = a.pos.y + dy * t, ux = dx / len * 10, uy = dy / len * 10;
			g.draw(new Line2D.Double(a.pos.x, a.pos.y, x, y));
			Path2D head = new Path2D.Double();
			head.moveTo(x, y);
			head.lineTo(x - ux + uy / 2, y - uy - ux / 2);
			head.lineTo(x - ux - uy / 2, y - uy + ux / 2);
			head.closePath();
			g.fill(head);
			if (graph.displayCost)
				g.drawString("" + e.cost, (a.pos.x + b.pos.x) / 2 + 3, (a.pos.y + b.pos.y) / 2 - 3);
		}
		// Nodes come after edges so boxes cover the line ends. Later nodes cover earlier ones, as
		// nodeAt assumes.
		for (SearchNode n : graph.nodes) {
			float x = n.pos.x - n.w / 2, y = n.pos.y - n.h / 2;
			Shape s = new Rectangle2D.Float(x, y, n.w, n.h);
			// Start nodes are ovals and goal nodes diamonds, each inside the node's box; regular
			// nodes are the box itself.
			if (n.getNodeType() == 1)
				s = new Ellipse2D.Float(x, y, n.w, n.h);
			else if (n.getNodeType() == 2) {
				Path2D d = new Path2D.Float();
				d.moveTo(n.pos.x, y);
				d.lineTo(x + n.w, n.pos.y);
				d.lineTo(n.pos.x, y + n.h);
				d.lineTo(x, n.pos.y);
				d.closePath();
				s = d;
			}
			// A node without a search colour is filled with the background, hiding edges beneath
			// it.
			g.setColor(n.color == null ? GraphConsts.bg : n.color);
			g.fill(s);
			g.setColor(GraphConsts.fg);
			g.draw(s);
			String text = graph.nodeText(n);
			// The text is centred across; half the ascent puts the baseline just below the centre.
			g.drawString(text, n.pos.x - g.getFontMetrics().stringWidth(text) / 2f,
					n.pos.y + g.getFontMetrics().getAscent() / 2f - 1);
		}
		// The message line stays at 12 points whatever the zoom.
		g.setFont(g.getFont().deriveFont(12f));
		g.drawString(graph.message, 5, getHeight() - 6);
	}
}
