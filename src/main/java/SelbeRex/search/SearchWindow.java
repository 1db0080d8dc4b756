package SelbeRex.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The application window: a search canvas in problem acquisition mode, with the File menu (Load
 * Sample Graph, Exit) and the Help menu (Help).
 */
public class SearchWindow extends JFrame implements ActionListener {

	/** the applet that opened this window, or null for the application */
	public JApplet applet;

	public SearchCanvas canvas;

	public SearchWindow(JApplet applet) {
		super("Search");
		this.applet = applet;
		// This window is the Frame that the canvas's node dialog needs as owner.
		canvas = new SearchCanvas(this, false);
		add(canvas);
		JMenuBar bar = new JMenuBar();
		String[][] menus = { { "File", "Load Sample Graph", "Exit" }, { "Help", "Help" } };
		for (String[] items : menus) {
			JMenu menu = new JMenu(items[0]);
			// A menu item's action command is its text, which actionPerformed matches.
			for (int i = 1; i < items.length; i++)
				menu.add(new JMenuItem(items[i])).addActionListener(this);
			bar.add(menu);
		}
		setJMenuBar(bar);
		// Closing the window ends the JVM, also when an applet opened it.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		pack();
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		String arg = e.getActionCommand();
		if (arg.equals("Load Sample Graph"))
			new ProblemDialog(this);
		else if (arg.equals("Exit"))
			System.exit(0);
		else if (arg.equals("Help"))
			new HelpTextDialog();
	}

	public void showMessage(String title, String text) {
		JOptionPane.showMessageDialog(this, text, title, JOptionPane.INFORMATION_MESSAGE);
	}

	/** reads the graph in dir + file, then resets, parses and greenifies the canvas */
	public void load(String dir, String file) {
		try {
			// Paths are joined by plain concatenation, so dir needs its trailing separator. The
			// bytes are read with the platform charset.
			String text = new String(Files.readAllBytes(Paths.get(dir + file)));
			// A failed read changes nothing. A failed parse keeps the old graph, but its search is
			// already reset.
			canvas.resetSearch();
			canvas.parse(text);
			canvas.greenify();
		} catch (Exception e) {
			showMessage("Error", e.toString());
		}
	}

	public static void main(String[] args) {
		// The window is built on the Swing thread.
		SwingUtilities.invokeLater(() -> new SearchWindow(null));
	}
}
