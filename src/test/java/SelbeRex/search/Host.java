package SelbeRex.search;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;

/**
 * Starts the inline applet in a frame with its parameters, as examples/InlineAppletHost.java
 * does, and helps the tests drive it on the Swing thread.
 */
public class Host {

	interface Code {
		void run() throws Exception;
	}

	/** runs the code on the Swing thread and rethrows what it throws */
	static void edt(Code code) throws Throwable {
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					code.run();
				} catch (Exception e) {
					// Checked exceptions cannot leave a Runnable, so they are wrapped here and
					// unwrapped by the caller.
					throw new RuntimeException(e);
				}
			});
		} catch (InvocationTargetException e) {
			// An AssertionError is not an Exception, so it skips the wrap above and reaches JUnit
			// as itself. A checked exception arrives as the wrapping RuntimeException.
			throw e.getCause();
		}
	}

	/** the applet, started with parameters "name=value"; call on the Swing thread */
	static InlineApplet applet(String... params) throws Exception {
		// The limit 2 keeps any later "=" inside the value. A parameter without "=" throws
		// ArrayIndexOutOfBoundsException.
		Map<String, String> map = new HashMap<String, String>();
		for (String p : params)
			map.put(p.split("=", 2)[0], p.split("=", 2)[1]);
		// Relative names such as file:saves/cycle.txt resolve from the working directory.
		URL base = new File(".").toURI().toURL();
		InlineApplet applet = new InlineApplet();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return base; }
			public URL getCodeBase() { return base; }
			public String getParameter(String name) { return map.get(name); }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		JFrame frame = new JFrame("Inline Applet");
		frame.add(applet);
		frame.setSize(700, 500);
		frame.setVisible(true);
		// No browser drives the applet, so init and start are called here by hand. validate then
		// lays out what init added, so the canvas has a size before tests read it.
		applet.init();
		applet.start();
		frame.validate();
		return applet;
	}

	static SearchNode node(SearchCanvas canvas, String name) {
		for (SearchNode n : canvas.graph.nodes)
			if (n.getJustLabel().equals(name))
				return n;
		throw new AssertionError("no node " + name);
	}

	/** sends a mouse event at the centre of a node, or at (x, y) when node is null */
	static void mouse(SearchCanvas c, int id, SearchNode node, int x, int y, int mods, int clicks) {
		if (node != null) {
			// The node position is its centre, cut to int for the event.
			x = (int) node.pos.x;
			y = (int) node.pos.y;
		}
		// Button 3 is chosen only when its mask is in mods. Drags carry NOBUTTON and keep the held
		// button in mods.
		int button = (mods & MouseEvent.BUTTON3_DOWN_MASK) != 0 ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1;
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, clicks, false,
				id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : button));
	}

	static void click(SearchCanvas c, SearchNode node) {
		mouse(c, MouseEvent.MOUSE_CLICKED, node, 0, 0, 0, 1);
	}

	/** waits for a showing frame or dialog with this title */
	static Window window(String title) throws InterruptedException {
		// Polls up to 100 times, 50 ms apart, about 5 s in all. The sleep runs after each pass, so
		// a window already showing is found at once.
		for (int i = 0; i < 100; i++, Thread.sleep(50))
			for (Window w : Window.getWindows())
				if (w.isShowing() && title.equals(w instanceof Frame ? ((Frame) w).getTitle()
						: w instanceof Dialog ? ((Dialog) w).getTitle() : null))
					return w;
		throw new AssertionError("no window " + title);
	}

	static <T extends Component> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Walks depth first, parents before their children. Tests that take get(0) rely on this
		// order.
		for (Component k : c.getComponents()) {
			if (type.isInstance(k))
				found.add(type.cast(k));
			if (k instanceof Container)
				found.addAll(find((Container) k, type));
		}
		return found;
	}

	static AbstractButton button(Container c, String text) {
		for (AbstractButton b : find(c, AbstractButton.class))
			if (b.getText().equals(text))
				return b;
		throw new AssertionError("no button " + text);
	}

	/**
	 * Disposes every window after each test, so a title lookup never finds a window left by an
	 * earlier test.
	 */
	@After
	public void closeWindows() throws Throwable {
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}
}
