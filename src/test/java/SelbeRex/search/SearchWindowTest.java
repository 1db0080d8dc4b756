/*
 * Tests the standalone search window: its menus, the sample-graph dialog, the node properties
 * dialog opened by a double click, and the help dialog. Actions that open a window are queued with
 * invokeLater. This leaves the test thread free to find that window by its title and drive it with
 * edt calls.
 */
package SelbeRex.search;

import static java.awt.event.MouseEvent.MOUSE_CLICKED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The application window: start, sample graphs, node properties and help (J9 to J12). */
public class SearchWindowTest extends Host {

	private SearchWindow window;

	private void open() throws Throwable {
		edt(() -> window = new SearchWindow(null));
	}

	private void menu(String item) {
		// The menu label is passed as the action command.
		SwingUtilities.invokeLater(() -> window.actionPerformed(new ActionEvent(window, 0, item)));
	}

	@Test
	public void opensWithAnEmptyGraphAndItsMenus() throws Throwable {
		open();
		assertTrue(window.canvas.graph.nodes.isEmpty());
		// The initial mode is compared as the number the window stores.
		assertEquals(2220, window.canvas.mode);
		JMenu file = window.getJMenuBar().getMenu(0), help = window.getJMenuBar().getMenu(1);
		assertEquals("File Load Sample Graph Exit Help Help", file.getText() + " " + file.getItem(0).getText()
				+ " " + file.getItem(1).getText() + " " + help.getText() + " " + help.getItem(0).getText());
	}

	@Test
	public void loadsTheChosenSampleGraph() throws Throwable {
		open();
		menu("Load Sample Graph");
		Window d = window("Load Sample Problems");
		edt(() -> {
			JComboBox choice = find(d, JComboBox.class).get(0);
			assertEquals("Tree with Two Goals", choice.getItemAt(1));
			choice.setSelectedIndex(1);
			button(d, "Load").doClick();
		});
		// edt has waited for Load to run, so the sample graph is already in place: 7 nodes, with
		// the root on the frontier.
		assertEquals(7, window.canvas.graph.nodes.size());
		assertEquals(SearchGraph.FRONTIER, node(window.canvas, "root").color);
	}

	@Test
	public void doubleClickEditsANodeUnlessTheNumberIsBadOrTheDialogIsClosed() throws Throwable {
		open();
		edt(() -> window.load("saves/", "cycle.txt"));
		SearchNode a = node(window.canvas, "a");
		// Order matters: abc fails and is cancelled, 2.5 is applied, and close then leaves the 2.5
		// edits in place. That is why the last two rounds share the expected label and type.
		for (String h : new String[] { "abc", "2.5", "close" }) {
			// The double click opens the dialog from its handler, so the click is queued rather
			// than waited for.
			SwingUtilities.invokeLater(() -> mouse(window.canvas, MOUSE_CLICKED, a, 0, 0, 0, 2));
			Window d = window("Node Properties");
			// The dialog must lie fully on the screen.
			assertTrue(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()).contains(d.getBounds()));
			edt(() -> {
				List<JTextField> fields = find(d, JTextField.class);
				fields.get(0).setText("n" + h);
				fields.get(1).setText(h);
				button(d, "Goal Node").doClick();
				if (h.equals("close"))
					d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
				else
					button(d, "OK").doClick();
			});
			// Only the bad number keeps the dialog open, with its error in the last label; Cancel
			// then discards the new label and the goal setting as well.
			assertEquals(h.equals("abc"), d.isShowing());
			if (h.equals("abc")) {
				assertEquals("Error: Heuristics has invalid real number format!",
						find(d, JLabel.class).get(find(d, JLabel.class).size() - 1).getText());
				assertEquals("a", a.getJustLabel());
				edt(() -> button(d, "Cancel").doClick());
			}
			assertEquals(h.equals("abc") ? "a" : "n2.5", a.getJustLabel());
			assertEquals(h.equals("abc") ? 0 : 2, a.getNodeType());
			// cancelled is false only for the round where OK succeeded.
			assertEquals(!h.equals("2.5"), ((NodePropDialog) d).cancelled);
		}
		assertEquals(2.5, a.getHeuristics(), 0);
	}

	@Test
	public void helpShowsTheHelpText() throws Throwable {
		open();
		menu("Help");
		assertTrue(((HelpTextDialog) window("Search Applet Help")).display.getText().startsWith("SEARCH APPLET BASICS"));
	}
}
