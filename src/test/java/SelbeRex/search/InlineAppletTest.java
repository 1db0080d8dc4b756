/*
 * Tests that start the inline applet with parameters and the saves/cycle.txt graph, then call its
 * command handlers with the commands' labels and send it synthetic mouse events. They check the
 * graph, the search state and node positions after each command. Each test runs whole inside one
 * edt call, so the handlers and the assertions run on the Swing thread in a fixed order.
 */
package SelbeRex.search;

import static java.awt.event.MouseEvent.BUTTON3_DOWN_MASK;
import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Loading and the display commands of the inline applet (J1, J5, J8). */
public class InlineAppletTest extends Host {

	@Test
	public void loadsTheGraphAndSettingsOfItsParameters() throws Throwable {
		edt(() -> {
			// Every display and search parameter is set here; the expected 206 and 302 below are
			// compared as the code stores them, and the label "s h=7.0" shows that showNH adds the
			// heuristic to the node text.
			InlineApplet a = applet("filename=file:saves/cycle.txt", "algorithm=A*", "pruning=Loop Detection",
					"showNH=true", "showEC=true");
			SearchGraph g = a.canvas.graph;
			assertEquals(6, g.nodes.size());
			assertEquals(8, g.edges.size());
			assertEquals(206, a.canvas.searchMethod);
			assertEquals(302, g.pruning);
			assertTrue(g.displayHeuristics && g.displayCost);
			assertEquals("s h=7.0", g.nodeText(node(a.canvas, "s")));
			assertEquals(SearchGraph.FRONTIER, node(a.canvas, "s").color);
			assertEquals(100f, node(a.canvas, "s").pos.x, 0);

			// An unreadable filename leaves an empty graph rather than failing the start.
			assertTrue(applet("filename=nonsense").canvas.graph.nodes.isEmpty());
		});
	}

	@Test
	public void displayCommandsChangeTheView() throws Throwable {
		edt(() -> {
			InlineApplet a = applet("filename=file:saves/cycle.txt");
			SearchCanvas c = a.canvas;
			SearchNode s = node(c, "s"), g = node(c, "g");
			float width = s.w;
			a.itemStateChanged("Show Node Numbers");
			assertEquals("0: s", c.graph.nodeText(s));
			// The number prefix lengthens the label, so the node box widens.
			assertTrue(s.w > width);

			a.actionPerformed("Autoscale");
			for (SearchNode n : c.graph.nodes)
				assertTrue(n.pos.x - n.w / 2 >= 0 && n.pos.x + n.w / 2 <= c.getWidth()
						&& n.pos.y - n.h / 2 >= 0 && n.pos.y + n.h / 2 <= c.getHeight());

			float gap = g.pos.x - s.pos.x;
			a.itemStateChanged("Zoom");
			// In Zoom mode a right-button drag 50 pixels upward spreads the nodes apart and raises
			// the font above its default of 12, which Reset Labels restores.
			mouse(c, MOUSE_PRESSED, null, 300, 300, BUTTON3_DOWN_MASK, 1);
			mouse(c, MOUSE_DRAGGED, null, 300, 250, BUTTON3_DOWN_MASK, 1);
			assertTrue(g.pos.x - s.pos.x > gap && c.graph.fontSize > 12);
			a.actionPerformed("Reset Labels");
			assertEquals(12, c.graph.fontSize, 0);

			float x = s.pos.x;
			a.itemStateChanged("Pan");
			// No new press is sent, so this drag is 20 pixels right of the last drag point (300,
			// 250), and s moves by exactly 20.
			mouse(c, MOUSE_DRAGGED, null, 320, 250, BUTTON3_DOWN_MASK, 1);
			assertEquals(x + 20, s.pos.x, 0.01);

			// A left drag of g in Pan mode moves only g; the int cast and the tolerance of 1
			// absorb the rounding of event coordinates.
			float gx = (int) g.pos.x;
			mouse(c, MOUSE_PRESSED, g, 0, 0, 0, 1);
			mouse(c, MOUSE_DRAGGED, null, (int) gx - 30, (int) g.pos.y, 0, 1);
			mouse(c, MOUSE_RELEASED, null, 0, 0, 0, 1);
			assertEquals(gx - 30, g.pos.x, 1);
			assertEquals(x + 20, s.pos.x, 0.01);
		});
	}

	@Test
	public void createNewGraphEmptiesTheGraphAndResetsTheSearch() throws Throwable {
		edt(() -> {
			InlineApplet a = applet("filename=file:saves/cycle.txt");
			a.actionPerformed("Step");
			a.actionPerformed("Create New Graph");
			assertTrue(a.canvas.graph.nodes.isEmpty() && a.canvas.graph.edges.isEmpty());
			assertNull(a.canvas.graph.search);
		});
	}
}
