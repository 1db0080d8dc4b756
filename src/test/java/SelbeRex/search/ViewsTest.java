/*
 * Tests the views of the graph: heuristics and costs computed from node positions, the Prolog
 * listing, the editable text representation and its parser, and the live frontier window. Commands
 * that open a window are queued with invokeLater, and their windows are found by title. Checks on
 * the graph itself run inside edt.
 */
package SelbeRex.search;

import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import SelbeRex.graphToolKit.Edge;

import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Automatic heuristics and costs, and the Prolog, text and frontier views (J6, J7). */
public class ViewsTest extends Host {

	@Test
	public void automaticHeuristicsAndCostsFollowTheNodes() throws Throwable {
		edt(() -> {
			InlineApplet a = applet("filename=file:saves/cycle.txt");
			SearchCanvas c = a.canvas;
			SearchNode d = node(c, "d");
			a.itemStateChanged("Automatic Node Heuristics");
			a.itemStateChanged("Automatic Edge Costs");
			// Turning both options on sets edge costs and heuristics at once from the node
			// positions; the goal g gets 0.
			assertEquals(150.0, c.graph.edges.firstElement().cost, 0);
			assertEquals(456.2, node(c, "s").getHeuristics(), 0);
			assertEquals(0.0, node(c, "g").getHeuristics(), 0);
			mouse(c, MOUSE_PRESSED, d, 0, 0, 0, 1);
			// Dragging d to (400, 255) changes both d's heuristic and the cost of the last edge,
			// so both follow the node as it moves.
			mouse(c, MOUSE_DRAGGED, null, 400, 255, 0, 1);
			assertEquals(180.3, d.getHeuristics(), 0);
			assertEquals(180.3, c.graph.edges.lastElement().cost, 0);

			a.actionPerformed("Reset Costs and Heuristics");
			// Reset turns both options off and sets every heuristic to 0 and every cost to 1.
			assertFalse(c.graph.heuristicsFromDistance || c.graph.useEdgeLength);
			for (SearchNode n : c.graph.nodes)
				assertEquals(0.0, n.getHeuristics(), 0);
			for (Edge e : c.graph.edges)
				assertEquals(1.0, e.cost, 0);
		});
	}

	@Test
	public void prologCodeListsTheFactsOfTheGraph() throws Throwable {
		edt(() -> applet("filename=file:saves/cycle.txt").actionPerformed("View Prolog Code"));
		String text = ((PrologFrame) window("Prolog Code")).text.getText();
		// The listing opens with the start, goal and neighbour facts and ends with the goal's
		// heuristic.
		assertTrue(text.startsWith("start('s').\ngoal('g').\nneighbours('s', ['a', 'b']).\n"));
		assertTrue(text.contains("\ncost('s', 'a', 2.0).\n") && text.endsWith("\nh('g', 0.0).\n"));
	}

	@Test
	public void textRepresentationUpdatesTheGraphOrShowsItsError() throws Throwable {
		InlineApplet[] a = new InlineApplet[1];
		edt(() -> a[0] = applet("filename=file:saves/cycle.txt"));
		for (String edit : new String[] { "E: 0, 1, 9.0", "nonsense" }) {
			SwingUtilities.invokeLater(() -> a[0].actionPerformed("View/Edit Text Representation"));
			Window d = window("Text Representation");
			edt(() -> {
				JTextArea text = find(d, JTextArea.class).get(0);
				// The first edge line, from node 0 to node 1, is replaced: first by a valid edge
				// of cost 9.0, then by a line the parser rejects.
				text.setText(text.getText().replaceFirst("E: 0, 1, .*", edit));
				button(d, "Update Graph").doClick();
			});
			// The empty edt call lets any events queued by Update Graph run before the dialog is
			// checked.
			edt(() -> {});
			assertEquals(edit.equals("nonsense"), d.isShowing());
		}
		// The rejected edit leaves the dialog open with the error, and the graph keeps the 9.0
		// cost from the valid edit.
		assertEquals("Error: Not a node or an edge: nonsense", find(window("Text Representation"), JLabel.class).get(0).getText());
		assertEquals(9.0, a[0].canvas.graph.edges.firstElement().cost, 0);
	}

	@Test
	public void textRoundTripsAndRejectsOtherLines() throws Throwable {
		edt(() -> {
			SearchGraph g = applet("filename=file:saves/tree.txt").canvas.graph;
			String text = g.getText();
			// Parsing the generated text must reproduce it exactly, including the label that
			// contains a space.
			g.parse(text);
			assertEquals(text, g.getText());
			assertEquals("goal 2", g.nodes.lastElement().getJustLabel());
			// The bad lines are an unknown line, "begin" where the valid lines have start or goal,
			// an edge to node 7 when only nodes 0 and 1 exist, and an edge with no cost. Each must
			// throw and leave the earlier graph unchanged.
			for (String bad : new String[] { "x", "N: 0, 1, 2, begin, 0.0, s", "E: 0, 7, 1.0", "E: 0, 1" })
				try {
					g.parse("N: 0, 1, 2, start, 0.0, s\nN: 1, 1, 2, goal, 0.0, \n" + bad);
					fail(bad);
				} catch (IllegalArgumentException e) {
					assertEquals(text, g.getText());
				}
		});
	}

	@Test
	public void frontierInfoFollowsEachStep() throws Throwable {
		InlineApplet[] a = new InlineApplet[1];
		edt(() -> {
			a[0] = applet("filename=file:saves/cycle.txt", "algorithm=Lowest Cost First");
			a[0].actionPerformed("Show Frontier Info");
			a[0].actionPerformed("Step");
		});
		JTextArea info = find(window("Frontier Info"), JTextArea.class).get(0);
		// Lowest cost first lists b (cost 1) ahead of a (cost 2); once b is expanded, a heads the
		// text of the same window.
		assertEquals("s -> b   cost 1.0   h 6.0\ns -> a   cost 2.0   h 5.0\n", info.getText());
		edt(() -> a[0].actionPerformed("Step"));
		assertTrue(info.getText().startsWith("s -> a   cost 2.0"));
	}
}
