/*
 * Edits one search node's label, heuristic value and role (regular, start or goal) in a modal
 * dialog that is built once and reused. open copies the node's current values into the fields,
 * places the dialog near a given point and shows it. Because the dialog is modal, that call blocks
 * until the dialog is hidden. OK goes through setProperties, which parses the heuristic first, so
 * a bad number leaves the node unchanged and keeps the dialog open with an error line. Cancel and
 * closing the window only set cancelled and hide, so callers read cancelled after open returns.
 */
package SelbeRex.search;

import SelbeRex.graphToolKit.Point;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** NodePropDialog presents a dialog containing several GUI components for changing 
  * a node's properties such as predicate name and heuristic cost. 
  */
public class NodePropDialog extends JDialog implements ActionListener,
		TextListener, WindowListener {

	/** GUI components */
	private JLabel labelNodeName;

	private JTextField textNodeName;

	private JLabel labelHeuristics;

	private JTextField textHeuristics;

	private JLabel labelSetNodes;

	private JButton buttonOk;

	private JButton buttonCancel;

	private ButtonGroup setNodesGroup;

	private JRadioButton goalNodeButton;

	private JRadioButton startNodeButton;

	private JRadioButton regularNodeButton;

	private JLabel labelError;

	private JPanel p;

	/** the selected node's index, name and heuristic cost */
	private int nodeIndex;

	private SearchGraph graph;

	private String nodeName;

	private Double heuristics;

	/** selected object, top left location for the dialog */
	private SearchNode selected;

	private SearchCanvas canvas;

	/**
	 * The selected role as a dialog-level code: 11 for start, 15 for goal and 16 for regular.
	 * setProperties maps these to the node types 1, 2 and 0 and makes the matching graph call.
	 */
	private int nodeType;

	/**
	 * The point near which the dialog is placed; when it is null the dialog is centered over the
	 * parent frame instead.
	 */
	private Point loc;

	/** allow user to cancel modifying node data */
	public boolean cancelled;

	public NodePropDialog(Frame parent, SearchGraph searchGraph,
			SearchCanvas searchCanvas, Point point) {
		super(parent, "Node Properties", true);
		addWindowListener(this);

		/** initialize members */
		graph = searchGraph;
		canvas = searchCanvas;
		loc = point;
		// Starts as 16 (regular) to match the Regular Node button, which is created already
		// selected.
		nodeType = 16;

		labelNodeName = new JLabel("Node predicate:");
		textNodeName = new JTextField("", 20);
		textNodeName.addActionListener(this);

		labelHeuristics = new JLabel("Node heuristics:");
		textHeuristics = new JTextField("", 20);
		textHeuristics.addActionListener(this);
		// A JTextField takes no TextListener, so each edit of its document goes to textValueChanged.
		textHeuristics.getDocument().addDocumentListener(new DocumentListener() {
			// Inserts and removals are routed to changedUpdate, so every edit of the heuristic
			// text clears the error message.
			public void insertUpdate(DocumentEvent e) { changedUpdate(e); }
			public void removeUpdate(DocumentEvent e) { changedUpdate(e); }
			public void changedUpdate(DocumentEvent e) {
				textValueChanged(new TextEvent(textHeuristics, TextEvent.TEXT_VALUE_CHANGED));
			}
		});

		labelSetNodes = new JLabel("Set Node as:");
		setNodesGroup = new ButtonGroup();

		regularNodeButton = new JRadioButton("Regular Node", true);
		regularNodeButton.addActionListener(this);
		setNodesGroup.add(regularNodeButton);

		goalNodeButton = new JRadioButton("Goal Node", false);
		goalNodeButton.addActionListener(this);
		setNodesGroup.add(goalNodeButton);

		startNodeButton = new JRadioButton("Start Node", false);
		startNodeButton.addActionListener(this);
		setNodesGroup.add(startNodeButton);

		buttonOk = new JButton("OK");
		buttonOk.addActionListener(this);
		buttonCancel = new JButton("Cancel");
		buttonCancel.addActionListener(this);

		labelError = new JLabel("");

		p = new JPanel();
		// Six rows of two cells: the name row, the heuristic row, then the three role buttons with
		// blank labels filling the left column under "Set Node as:", then OK and Cancel.
		p.setLayout(new GridLayout(6, 2));
		p.add(labelNodeName);
		p.add(textNodeName);
		p.add(labelHeuristics);
		p.add(textHeuristics);

		JLabel blankLabel1 = new JLabel("             ");
		JLabel blankLabel2 = new JLabel("             ");
		p.add(labelSetNodes);
		p.add(regularNodeButton);
		p.add(blankLabel1);
		p.add(startNodeButton);
		p.add(blankLabel2);
		p.add(goalNodeButton);
		p.add(buttonOk);
		p.add(buttonCancel);

		getContentPane().add(p);
		// The error line sits below the grid and stays empty until setProperties fails to parse
		// the heuristic.
		getContentPane().add("South", labelError);

	}

	/** open dialog box */
	public void open(SearchNode node, Point pos) {
		loc = pos;
		cancelled = false;
		selected = node;
		heuristics = new Double(selected.getHeuristics());
		nodeName = selected.getJustLabel();
		// A node with an empty label is offered a default name one past the graph's next index;
		// for example, a next index of 4 gives "Node 5".
		if (nodeName.equals(""))
			nodeName = new String("Node "
					+ (1 + graph.getNextIndex()));
		int type = node.getNodeType();

		textNodeName.setText(nodeName);
		textHeuristics.setText(heuristics.toString());
		// Node type 1 is start, 2 is goal and 0 is regular; any other value leaves the previous
		// radio selection in place.
		if (type == 1)
			startNodeButton.setSelected(true);
		else if (type == 2)
			goalNodeButton.setSelected(true);
		else if (type == 0)
			regularNodeButton.setSelected(true);
		// The size is fixed before setLocation runs, because its placement math reads the current
		// width and height.
		this.setSize(300, 200);
		setLocation();
		// The dialog is modal, so this returns only after a valid OK, Cancel or closing the window
		// hides it.
		setVisible(true);
	}

	/** set location of dialog's top left corner */
	private void setLocation() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();
		Point centerPosition = new Point(screenSize.width / 2, screenSize.height / 2);
		Dimension windowSize = this.getSize();

		int heightOffset = windowSize.height / 2;
		if (loc != null) {
			// If the dialog would run past the screen's right edge it goes to the left of the
			// point, otherwise half a width to its right; vertically it is centered on the screen
			// in both cases. With a 1920x1080 screen and a 300x200 dialog, x 1700 gives 1700+300
			// >= 1920 and a left edge of 1400, x 500 gives 650, and y is 540-100=440.
			if (((int) loc.x + this.getWidth()) >= screenSize.getWidth())
				this.setLocation((int) loc.x - this.getWidth(),
						(int) centerPosition.y - heightOffset);
			else
				this.setLocation((int) loc.x + this.getWidth() / 2,
						(int) centerPosition.y - heightOffset);
		}

		else
			centerWindow();
	}

	/** helper method */
	private void centerWindow() {

		Container parent = getParent();
		// Centers the dialog over the parent; getLocationOnScreen needs the parent to be showing
		// on screen.
		int midX = parent.getLocationOnScreen().x + parent.getSize().width / 2;
		int midY = parent.getLocationOnScreen().y + parent.getSize().height / 2;

		setLocation(midX - getSize().width / 2, midY - getSize().height / 2);
	}

	/**
	 * called when user changes node properties
	 * 
	 * @return true if user makes correct dialog entries, otherwise return
	 *         false
	 */
	public boolean setProperties() {
		try {
			// The number is parsed before anything is written, so a NumberFormatException leaves
			// the node's name, heuristic and type as they were.
			heuristics = new Double(textHeuristics.getText());
			selected.updateProperties(textNodeName.getText(), heuristics);
			// change the node type
			setNodeType();
			if (nodeType == 11) {
				selected.setNodeType(1);
				graph.setAsStartNode(selected);
			} else if (nodeType == 15) {
				selected.setNodeType(2);
				graph.setAsGoalNode(selected);
			} else if (nodeType == 16) {
				selected.setNodeType(0);
				graph.setAsRegularNode(selected);
			}
			
			return true;
		} catch (NumberFormatException e) {
			// Returning false keeps the dialog open so the user can correct the value; the next
			// edit of the field clears this message.
			labelError
					.setText("Error: Heuristics has invalid real number format!");
			return false;
		}
	}

	/** determine node type and set it 
	 * */
	public void setNodeType() {

		if (startNodeButton.isSelected())
			nodeType = 11;
		else if (goalNodeButton.isSelected())
			nodeType = 15;
		else if (regularNodeButton.isSelected())
			nodeType = 16;

	}

	/** processes button presses */
	public void actionPerformed(ActionEvent e) {

		String arg = e.getActionCommand();
		if (e.getActionCommand() == "OK") {
			// The dialog hides only when the properties were applied.
			if (setProperties())
				setVisible(false);
		} else if (arg.equals("Start Node"))
			nodeType = 11;
		else if (arg.equals("Goal Node"))
			nodeType = 15;
		else if (arg.equals("Regular Node"))
			nodeType = 16;

		else if (e.getActionCommand() == "Cancel") {
			// Cancel marks the edit as abandoned and hides the dialog without touching the node.
			cancelled = true;
			setVisible(false);
		}

		// if enter is pressed in the name / heuristics field, just tab to the
		// next field
		else if (e.getSource().equals(textNodeName))
			textNodeName.transferFocus();
		else if (e.getSource().equals(textHeuristics))
			textHeuristics.transferFocus();

	}

	/** remove warning label if user has modified the text box */
	public void textValueChanged(TextEvent e) {
		// Only edits of the heuristic field clear the error, since only that field's parse can set
		// it.
		if (e.getSource().equals(textHeuristics))
			labelError.setText("");
	}

	@Override
	public void windowActivated(WindowEvent arg0) {

	}

	@Override
	public void windowClosed(WindowEvent arg0) {

	}

	@Override
	public void windowClosing(WindowEvent arg0) {
		// Closing the window counts as Cancel: the caller sees cancelled set and the node
		// unchanged.
		cancelled = true;
		setVisible(false);

	}

	@Override
	public void windowDeactivated(WindowEvent arg0) {

	}

	@Override
	public void windowDeiconified(WindowEvent arg0) {

	}

	@Override
	public void windowIconified(WindowEvent arg0) {

	}

	@Override
	public void windowOpened(WindowEvent arg0) {
		
	}

}
