/*
 * Tests the search algorithms first on hand-built paths, then through the inline applet on
 * saves/cycle.txt: stepping, pruning, the quiz, user-chosen paths and timed auto search. The
 * applet tests read the status message and the node colours after each command. The auto search
 * test sleeps on the test thread between edt calls so that the applet's timer can fire.
 */
package SelbeRex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** Stepping, the algorithms' orders, pruning, the quiz, User Defined and Auto Search (J2 to J4). */
public class SearchTest extends Host {

	/**
	 * Builds a one-node path whose node has heuristic h and zero coordinates, so only cost and h
	 * can affect the ordering.
	 */
	private static SearchObject path(String name, double cost, double h) {
		return new SearchObject(new SearchNode(0, 0, 0, 0, h, name), null, cost);
	}

	private static String names(Vector frontier) {
		String s = "";
		for (Object p : frontier)
			s += ((SearchObject) p).node.getJustLabel();
		return s;
	}

	/** the frontier each search makes of A (cost 1, h 1) B (3, 4) and children C (2, 3) D (3, 0) E (2, 1) */
	@Test
	public void eachAlgorithmMergesChildrenInItsOrder() {
		Search[] searches = { new DepthFirst(), new BreadthFirst(), new LowestCostFirst(), new BestFirst(),
				new HeuristicDepthFirst(), new AStar() };
		// With costs A1 B3 C2 D3 E2 and h A1 B4 C3 D0 E1, depth first puts the children ahead and
		// breadth first behind. Lowest cost sorts by cost, with ties keeping existing paths first
		// (B before D). Best first sorts by h, and heuristic depth first puts the children, sorted
		// by h, ahead. A* sorts by cost plus h: A2 D3 E3 C5 B7.
		String[] expected = { "CDEAB", "ABCDE", "ACEBD", "DAECB", "DECAB", "ADECB" };
		for (int i = 0; i < searches.length; i++) {
			searches[i].frontier.addAll(Arrays.asList(path("A", 1, 1), path("B", 3, 4)));
			searches[i].mergeWithFrontier(new Vector(Arrays.asList(path("C", 2, 3), path("D", 3, 0),
					path("E", 2, 1))));
			assertEquals(searches[i].getClass().getSimpleName(), expected[i], names(searches[i].frontier));
		}
	}

	@Test
	public void stepsShowTheSearchUntilASolution() throws Throwable {
		edt(() -> {
			InlineApplet a = applet("filename=file:saves/cycle.txt", "algorithm=A*");
			SearchCanvas c = a.canvas;
			for (int i = 0; i < 3; i++)
				a.actionPerformed("Fine Step");
			String fine = c.graph.message + names(c.graph.search.frontier);
			a.actionPerformed("Reset Search");
			a.actionPerformed("Step");
			// Three fine steps must leave the same message and frontier as one full step.
			assertEquals(fine, c.graph.message + names(c.graph.search.frontier));
			assertEquals("Path: s (cost 0.0)", c.graph.message);
			a.actionPerformed("Fine Step");
			a.actionPerformed("Fine Step");
			// Two more fine steps show the expansion of a: a is current, its child c is marked,
			// and b still waits on the frontier.
			assertEquals(SearchGraph.CURRENT, node(c, "a").color);
			assertEquals(SearchGraph.CHILD, node(c, "c").color);
			assertEquals(SearchGraph.FRONTIER, node(c, "b").color);
			while (!c.graph.message.startsWith("Solution"))
				a.actionPerformed("Step");
			assertEquals("Solution found: s -> a -> c -> d -> g (cost 7.0)", c.graph.message);
		});
	}

	@Test
	public void pruningCutsThePathsItShould() throws Throwable {
		String[] pruning = { "None", "Loop Detection", "Multiple-Path Pruning" };
		// Breadth first needs 9 steps to a solution with no pruning, 8 with loop detection and 6
		// with multiple-path pruning; if no solution appears, n stops at 21.
		int[] steps = { 9, 8, 6 };
		edt(() -> {
			InlineApplet a = applet("filename=file:saves/cycle.txt", "algorithm=Breadth First");
			for (int i = 0; i < 3; i++) {
				a.itemStateChanged(pruning[i]);
				a.actionPerformed("Reset Search");
				int n = 0;
				while (!a.canvas.graph.message.startsWith("Solution") && n++ < 20)
					a.actionPerformed("Step");
				assertEquals(pruning[i], steps[i], n);
			}
			// After the last solution, further steps must empty the frontier within 20 steps.
			for (int n = 0; !a.canvas.graph.message.startsWith("The frontier is empty"); n++) {
				assertTrue(n < 20);
				a.actionPerformed("Step");
			}
		});
	}

	@Test
	public void clicksAnswerTheQuizAndChooseUserDefinedPaths() throws Throwable {
		edt(() -> {
			InlineApplet a = applet("filename=file:saves/cycle.txt", "algorithm=A*");
			SearchCanvas c = a.canvas;
			a.actionPerformed("Step");
			a.actionPerformed("Quiz");
			assertTrue(c.pause);
			// b is a wrong answer to the quiz, so the search stays paused; a is the right one, and
			// the step then completes.
			click(c, node(c, "b"));
			assertTrue(c.pause && c.graph.message.startsWith("Wrong"));
			click(c, node(c, "a"));
			assertFalse(c.pause);
			assertEquals("Path: s -> a (cost 2.0)", c.graph.message);

			a.itemStateChanged("User Defined");
			a.actionPerformed("Reset Search");
			assertEquals("Path: s (cost 0.0)", c.graph.message);
			click(c, node(c, "b"));
			assertEquals("Path: s -> b (cost 1.0)", c.graph.message);
		});
	}

	@Test
	public void autoSearchRunsToASolutionUntilStopped() throws Throwable {
		// The one-element array lets the lambdas share the applet across separate edt calls.
		InlineApplet[] a = new InlineApplet[1];
		edt(() -> {
			a[0] = applet("filename=file:saves/cycle.txt", "algorithm=Lowest Cost First");
			a[0].itemStateChanged("Slow (1 s)");
			a[0].actionPerformed("Auto Search");
			a[0].actionPerformed("Stop Search");
		});
		// The wait is longer than the one-second delay, so a step would have run had Stop Search
		// not cancelled it.
		Thread.sleep(1300);
		edt(() -> {
			assertNull(a[0].canvas.graph.search.current);
			a[0].itemStateChanged("Very Fast (0 s)");
			a[0].actionPerformed("Auto Search");
		});
		// Polls for up to 5 seconds while the timer steps the search.
		for (int i = 0; i < 50 && !a[0].canvas.graph.message.startsWith("Solution"); i++)
			Thread.sleep(100);
		edt(() -> assertEquals("Solution found: s -> a -> c -> d -> g (cost 7.0)", a[0].canvas.graph.message));
	}
}
