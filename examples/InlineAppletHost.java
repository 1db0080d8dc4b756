/*
 * Stand-in for the web page that held the inline applet: a frame holding the applet, a stub whose
 * parameters come from name=value arguments and whose code base is the working directory, init()
 * and start(), then each line of standard input, "itemStateChanged <label>" or
 * "actionPerformed <label>", is that call on the Swing thread, as the page's buttons made it.
 *
 *   java -cp target/classes examples/InlineAppletHost.java filename=file:saves/cycle.txt algorithm=A*
 */
import SelbeRex.search.InlineApplet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class InlineAppletHost {

	public static void main(String[] args) throws Exception {
		Map<String, String> params = new HashMap<>();
		for (String arg : args) {
			// The limit of 2 keeps any later '=' in the value, so "a=b=c" maps a to "b=c". An
			// argument without '=' is dropped.
			String[] pair = arg.split("=", 2);
			if (pair.length == 2)
				params.put(pair[0], pair[1]);
		}
		// The document base and the code base are both the working directory, as a file: URL.
		URL base = new File(".").toURI().toURL();
		InlineApplet applet = new InlineApplet();
		// invokeAndWait sets up and starts the applet on the Swing thread before the first input
		// line is read, so no call reaches it before init.
		SwingUtilities.invokeAndWait(() -> {
			applet.setStub(new AppletStub() {
				public boolean isActive() { return true; }
				public URL getDocumentBase() { return base; }
				public URL getCodeBase() { return base; }
				public String getParameter(String name) { return params.get(name); }
				public AppletContext getAppletContext() { return null; }
				public void appletResize(int width, int height) { }
			});
			JFrame frame = new JFrame("Inline Applet");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(applet);
			frame.setSize(700, 500);
			frame.setVisible(true);
			applet.init();
			applet.start();
			frame.validate();
		});
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			// The lambda needs an effectively final copy of the line.
			String call = line;
			// Calls are queued in input order; reading does not wait for them to run.
			SwingUtilities.invokeLater(() -> {
				// 17 and 16 are the prefix lengths including the space. Any other line is ignored.
				if (call.startsWith("itemStateChanged "))
					applet.itemStateChanged(call.substring(17));
				else if (call.startsWith("actionPerformed "))
					applet.actionPerformed(call.substring(16));
			});
		}
	}
}
