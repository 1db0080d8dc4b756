/*
 * Shows a standalone, read-only help window for the search applet. The window holds a fixed block
 * of help text, a File menu with Exit, and an OK button. The constructor does all the setup and
 * ends by showing the frame, so creating an instance is enough to open it. setDisplay fills the
 * text area and relies on that area already existing, which the constructor ensures by creating it
 * first. The frame listens to its own button, menu and window events, and OK, Exit and the close
 * box each end in dispose, which releases the window rather than just hiding it.
 */
package SelbeRex.search;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Extends Frame rather than Dialog, so it needs no owner window. It acts as its own action
 * listener and window listener, so no separate handler objects are created.
 */
public class HelpTextDialog extends Frame implements ActionListener, WindowListener {
   /**
    * Kept as a field so the listener can be attached after the button is created. Because no
    * action command is set, the button's label OK is also the command that actionPerformed checks.
    */
   protected Button buttonOk;
   /**
    * Read-only text area that holds the whole help text. setDisplay writes into it, so it must be
    * assigned before setDisplay runs.
    */
   protected TextArea display;

   public HelpTextDialog() {
      super("Search Applet Help");

      // Registering itself is what makes the close box work: a plain AWT Frame ignores a close
      // request unless a WindowListener handles windowClosing.
      addWindowListener(this);

      // BorderLayout lets the text area and the button panel be placed by region name in the add
      // calls below.
      this.setLayout(new BorderLayout());
      
      // create menubar
      MenuBar menubar = new MenuBar();
      Menu menu = new Menu("File");
      menu.add(new MenuItem("Exit"));
      // The listener is attached to the File menu rather than to the Exit item directly.
      // actionPerformed tests for the command Exit, which is that item's label.
      menu.addActionListener(this);
      menubar.add(menu);
      setMenuBar(menubar);

      // create the text area
      this.display = new TextArea(40,100);
      // The 40 rows by 100 columns requested above become the area's preferred size, which pack
      // later uses to size the frame. The font is fixed at 12-point plain SansSerif regardless of
      // the platform default.
      this.display.setFont(new Font("SansSerif",Font.PLAIN,12));
      // Read-only keeps users from altering the help text, while scrolling through it still works.
      this.display.setEditable(false);
      
      // set the text in the display
      setDisplay();
      // The text area takes the North region and the button panel takes South. Center is left
      // empty, so pack takes the frame's height from these two components alone.
      this.add("North",this.display);

      // create and add Ok button at bottom
      Panel p = new Panel();
      // Placing the button in a Panel, whose default layout is FlowLayout, keeps it at its natural
      // size instead of stretching it across the whole South region.
      this.buttonOk = new Button("OK");
      this.buttonOk.addActionListener(this);
      p.add(this.buttonOk);
      // The panel goes below the text so the OK button sits at the bottom edge of the window.
      this.add("South",p);
      // pack must come after every add call, because it sizes the frame from the preferred sizes
      // of the components present at that moment. validate then lays those components out at the
      // new size.
      pack();
      validate();
      // Showing the frame from inside the constructor means the window appears as soon as it is
      // created. By this point setDisplay has already run, so the help text is in place when the
      // window first appears.
      show();
   }
   
   /**
    * Rebuilds the full help text and replaces the area's contents in one call, so calling it again
    * resets the text rather than appending to it. It depends on display having been created, which
    * the constructor does before its own call.
    */
   public void setDisplay() {
       // The text is built with repeated +=, each step producing a new String. The finished result
       // is handed to the text area only once, at the end.
       String s = new String("");

       // Each piece begins with a newline, so line breaks come before each line rather than after
       // it. Section headings are uppercase, subheadings sit on their own lines, and body lines
       // start with one or more tabs to indent them.
       s += "SEARCH APPLET BASICS: \n";
       s += "\n\tThe purpose of the search applet is to visually demonstrate some of the";
       s += "\n\tsearch algorithms introduced in CPSC 322.";
       s += "\n\n\tA search graph is costructed by creating nodes and creating edges (arcs)";
       s += "\n\tto connect the nodes.";
       s += "\n\n\tThere are 3 types of nodes:";
       s += "\n\t\t1. Start Nodes (oval).  These are the nodes from which the search starts.";
       s += "\n\t\t      There must be at least one start node in the graph before the ";
       s += "\n\t\t      search algorithms can be applied.";
       s += "\n\t\t2. Goal Nodes (diamond).  These are the nodes on the graph that the algorithms";
       s += "\n\t\t      look for as solutions.  Goal nodes are optional for this applet.";
       s += "\n\t\t3. Regular Nodes (rectangle).  These are normal nodes that are neither start nodes";
       s += "\n\t\t      nor goal nodes.";
       s += "\n\n\tThere are also 3 types of nodes when the algorithm is running:";
       s += "\n\t\t1. Current Node (red).  This is the node being visited now.";
       s += "\n\t\t2. Frontier Nodes (green).  These are the nodes currently on the frontier.";
       s += "\n\t\t3. Child Nodes (blue).  These nodes are the direct neighbours of the current node.";
       s += "\n\n\tPlease read the sections on Problem Acquisition Mode, Problem Solution Mode, and ";
       s += "\n\tMenu Entries for specific details and instruction.";

       // Each major heading is preceded by three newlines and followed by one, leaving a visible
       // gap between sections when they run together in the area.
       s += "\n\n\nPROBLEM ACQUISITION MODE: \n";
       s += "\n\n\tIn the Problem Acquisition mode, the user creates and/or edits a search graph to solve.";
       s += "\n\tNote that the functionality described in this section are valid only in the Problem Acquisition Mode.";
       s += "\n\tTo go to the Problem Acquisition mode, click on the \"Problem Acquisition Mode\" button at the top of";
       s += "\n\tthe control panel.\"";

       // Subheadings get two newlines before them and no tab. Their body lines carry one tab, and
       // nested items carry two.
       s += "\n\nCreating a Node:";
       s += "\n\tTo create a node, select the \"Create Nodes\" Action checkbox and click on the graph canvas.";

       s += "\n\nSetting the Properties of a Node:";
       s += "\n\tEach node has predicateme and a heuristic value.  The heuristic values can be";
       s += "\n\tmanually entered (with \"Automatic Node Heuristics\" turned off in the ";
       s += "\n\t\"Search Option\" menu) or calculated using the distance between the node and ";
       s += "\n\tthe closest goal node (with \"Automatic Node Heuristics\" turned on).";
       s += "\n\tThe node'predicateme and heuristic value (if manual) can be modified by ";
       s += "\n\tselecting the action \"Select Nodes/Edges\" and then double-clicking on the node.";
       s += "\n\tIf the \"Ask for Node/Edge Properties at Create New Node/Edge\" checkbox is checked";
       s += "\n\tin the \"Option\" menu, then the Node Property dialog box will appear every time a new node is created.";

       s += "\n\nCreating an Edge:";
       s += "\n\tTo create an edge, select the \"Create Edges\" Action checkbox and click on a node (from node).";
       s += "\n\tA line will appear when the mouse moves on the canvas.  Click on the next node to complete the";
       s += "\n\tedge creation.  To cancel creating an edge half way, click on an empty space on the graph canvas.";

       s += "\n\nDeleting a Node or an Edge:";
       s += "\n\tTo delete a node or an edge, select the \"Delete Nodes/Edges\" Action checkbox and";
       s += "\n\tclick on the node or the edge to be deleted.";

       s += "\n\nSetting the Properties of an Edge:";
       s += "\n\tEach edge has a cost value.  It can be manually entered (with \"Automatic Edge Costs\"";
       s += "\n\tturned off in the \"Search Option\" menu) or calculated using the distance between the";
       s += "\n\ttwo nodes (with \"Automatic Edge Costs\" turned on).  With manual, the edge cost can be";
       s += "\n\tmodified by selecting the action \"Select Nodes/Edges\" and then double-clicking on the edge.";
       s += "\n\tIf the \"Ask for Node/Edge Properties at Create New Node/Edge\" checkbox is checked";
       s += "\n\tin the \"Option\" menu, then the Node Property dialog box will appear every time a new edge is created.";

       s += "\n\nSetting the Node Type for a Node:";
       s += "\n\tSelect one of \"Set Node as Start Node\", \"Set Node as Goal Node\", and \"Set Node as Regular Node\",";
       s += "\n\tas appropriate, and click on the node.  Note that a node is a regular node by default.";

       s += "\n\nCreating a New Graph:";
       s += "\n\tSelect \"Create New Graph\" in the \"File\" menu.";

       s += "\n\nLoading Graphs (from web browser):";
       s += "\n\tIf the applet is run from a web broswer, then a set of sample search problem is";
       s += "\n\tavailable for loading (Select the \"Load Graph (URL)\" item in the \"File\" menu).";

       s += "\n\nLoading Graphs (as Java application):";
       s += "\n\tIf the applet is run as an application, then the graphs must be loaded from a";
       s += "\n\tsaved file in the local disk (Select the \"Load Graph (Text)\" item in the \"File\" menu).";
       s += "\n\t(Note that \"Load Graph (Text)\" and \"Save Graph (Text)\" do not appear in the";
       s += "\n\t\"File\" menu if the applet is run from a web browser.)";

       s += "\n\nSaving Graphs (as Java application):";
       s += "\n\tIf the applet is run as an application, then the current graph can be saved to a";
       s += "\n\tfile in the local disk (Select the \"Save Graph (Text)\" item in the \"File\" menu).";
       s += "\n\t(Note that \"Load Graph (Text)\" and \"Save Graph (Text)\" do not appear in the";
       s += "\n\t\"File\" menu if the applet is run from a web browser.)";

       s += "\n\nLoading and Saving Graphs by Cut-and-Paste:";
       s += "\n\tRegardless of how the applet is run, the user can save the text representation of the current graph by";
       s += "\n\tcut-and-paste from the Text Representation Frame (the frame is displayed by selecting";
       s += "\n\tthe \"Show Text Representation of Graph\" item in the \"Edit\" menu).  The graph can also";
       s += "\n\tbe textually modified by editing the Text Representation Frame, or pasting a previously";
       s += "\n\tsaved text representation into the frame, and clicking the \"Update Graph\" button.";

       s += "\n\n\nPROBLEM SOLUTION MODE: \n";
       s += "\nSelecting a Search Algorithm:";
       s += "\n\tThe search algorithm to use in the problem solution mode can be selected in the";
       s += "\n\t\"Search Algorithms\" menu.  The algorithm selected is displayed in the control panel.";
       s += "\n\tNote that the selected algorithm cannot be changed after the search has been started.";
       s += "\n\tThe search must be reset before changing the search algorithm.";

       s += "\n\nRunning the Search:";
       s += "\n\tTo run a search algorithm on the graph created or loaded, go to Problem Solution Mode";
       s += "\n\t(if not already there) by clicking on the \"Problem Solution Mode\" button at the top of";
       s += "\n\tthe control panel.";
       // The numbered run modes are nested one tab deeper than the surrounding text so they read
       // as a list under this line.
       s += "\n\n\tThere are 4 modes to run a search algorithm:";
       s += "\n\t1. Step.  Each time the \"Step\" button is clicked, the search advances to visit one";
       s += "\n\t\tnode, which is the current node (selected from the first node on the frontier).";
       s += "\n\t\tThe nodes on the frontier at the time and the neighbouring nodes of the current node";
       s += "\n\t\tare displayed on the graph.";
       s += "\n\t2. Fine Step.  One click on the \"Fine Step\" button selects the first node on the current";
       s += "\n\t\tfrontier to make it the current node.  A second click displays all the neighbours of the";
       s += "\n\t\tcurrent node.  A third click adds the neighbours to the frontier and displays the updated";
       s += "\n\t\tfrontier.  Note that 1 click on the \"Step\" button is equivalent to 3 clicks on \"Fine Step\".";
       s += "\n\t3. Show Result.  When the \"Show Result\" button is clicked, a dialog box comes up and asks";
       s += "\n\t\tfor the maximum number of steps to run the search algorithm (number of nodes being visited)";
       s += "\n\t\tand whether to stop searching when a goal node is found.  After the selections are made, it";
       s += "\n\t\truns using the search algorithm selected and displays on the graph the order of each node being visited.";
       s += "\n\t4. Quiz.  This mode quizzes the user on the search algorithm selected.  When the \"Quiz\" button";
       s += "\n\t\tis clicked, the initial frontier is displayed on the graph.  The user must click on the correct node";
       s += "\n\t\tthat would be selected by the search algorithm on the graph.  If the correct node is selected, the";
       s += "\n\t\tnode is displayed as the current node, and its neighbours are added to the frontier.  The process";
       s += "\n\t\tis repeated until there is no more node on the frontier or the \"Reset Search\" button is clicked.";

       s += "\n\nResetting the Search:";
       s += "\n\tTo stop a search algorithm, click on the \"Reset Search\" button in the control panel";

       // This class handles no key events itself, so the listed keys are plain text. They must be
       // edited by hand if the applet's key bindings change.
       s += "\n\nKeyboard Equivalents for Search Actions:";
       s += "\n\tIf the control panel is hidden (by selecting \"Hide Control Panel\" in the \"Option\" menu),";
       s += "\n\tthe keyboard can be used to perform the search actions.";
       s += "\n\t\t's' or 'S' for \"Step\"";
       s += "\n\t\t'f' or 'F' for \"Fine Step\"";
       s += "\n\t\t'r' or 'R' for \"Show Result\"";
       s += "\n\t\t'q' or 'Q' for \"Quiz\"";
       s += "\n\t\t'Esc' for \"Reset Search\"";

       s += "\n\nOther Search Functions:";
       s += "\n\tThe user can select a pruning option for running the search algorithm in the \"Pruning\" menu.";
       s += "\n\tOne of \"Multiple Path Pruning,\" \"Loop Detection,\" and \"None\" can be selected.";
       s += "\n\n\tThe node heuristics and edge costs can be displayed on the graph by checking the \"Display Node Heuristics\"";
       s += "\n\tand \"Display Edge Costs\" checkboxes in the \"Search Options\" menu.";
       s += "\n\n\tDetailed frontier information can be displayed by selecting the \"Show Frontier Information\"";
       s += "\n\titem in the \"Search Options\" menu.";
       s += "\n\n\tNote: The order of the edges (used in Depth First Search and Breadth First Search) are determined";
       s += "\n\tby the order in which the edges are created.  The graph display does not show explicitly the order";
       s += "\n\tof edge creation.  To see the edge orders, the user can view the text representation or the prolog";
       s += "\n\tcode generated (both in the \"Option\" menu).";
       
       // The menu and item names quoted here are literal text, not read from any menu object.
       // Renaming a menu elsewhere leaves this section stale until the text is edited to match.
       s += "\n\n\nMENU ENTRIES AND OTHER FUNCTIONALITY: \n";
       s += "\nFile Menu:";
       s += "\n\tCreate New Graph.  Discard the current graph and start creating from an empty graph.";
       s += "\n\tLoad Graph (URL).  [Available only from a web browser] Load a problem from a set of sample problems.";
       s += "\n\tLoad Graph (Text).  [Available only if running as an application] Load a problem from the local disk.";
       s += "\n\tSave Graph (Text).  [Available only if running as an application] Save the graph to the local disk.";
       s += "\n\tExit.  Exit the Search Applet window.";

       s += "\n\nEdit Menu:";
       s += "\n\tDelete Selected Items.  Remove the selected nodes and edges from the graph.";
       s += "\n\tSelect All.  Select all the nodes and edges in the graph.";
       s += "\n\tGenerate Prolog Code from Graph.  Opens a frame containing the prolog code representation of the graph.";
       s += "\n\t\tThe Prolog code text cannot be edited, but it can be copied to a text editor and saved.";
       s += "\n\tView/Edit Text Representation of Graph.  Opens a modal frame containing the text representation of the graph.";
       s += "\n\t\tThe text can be edited.  The graph can be updated from the text representation frame by clicking the";
       s += "\n\t\t\"Update Graph\" button.  With this feature, a graph can be indirectly loaded from a locally saved text file";
       s += "\n\t\tby pasting the text representation of a graph to the text representation frame.";

       s += "\n\nOption Menu:";
       s += "\n\tSet Font.  Set the font used in the graph display.";
       s += "\n\tAsk for Node/Edge Properties at Create New Node/Edge.  If this option is selected, the property dialog box will";
       s += "\n\t\twill be opened immediately after a node or an edge is created.";
       s += "\n\tHide Path Display at Bottom (or Show Path Display at Bottom).  Hide or show the text area, located at the bottom";
       s += "\n\t\tof the search applet window, that displays the path of the current node when searching";
       s += "\n\tHide Messages (or Show Messages).  Hide or show the message prompts at the bottom of the control panel.";
       s += "\n\tHide Control Panel (or Show Control Panel).  Hide of show the control panel on the left of the graph canvas.";
       s += "\n\tGo to Problem Solution Mode (or Go to Problem Acquisition Mode).  Go to the mode as stated.  This menu item has the same";
       s += "\n\t\tfunctionality as the \"Problem Solution Mode\" button and the \"Problem Acquisition Mode\" button in the control panel.";

       s += "\n\nSearch Algorithms Menu:";
       s += "\n\tSelect one of the search algorithm to run.";

       s += "\n\nSearch Options Menu:";
       s += "\n\tAutomatic Node Heuristics.  If this option is on, then each node's heuristic is automatically assigned to be the";
       s += "\n\t\tdistance between the node and the nearest goal node.  If no goal node exists, the heuristics are set to 0.0.";
       s += "\n\t\tIf this option is off, then the heuristics are assigned manually.";
       s += "\n\tAutomatic Edge Costs.  If this option is on, then each edge's cost is automatically assigned to be the distance";
       s += "\n\t\tbetween the two nodes that the edge is on.l node.  If this option is off, then the edge costs are assigned manually.";
       s += "\n\tDisplay Node Heuristics.  If this option is on, then the node heuristics are displayed on the graph.";
       s += "\n\tDisplay Edge Costs.  If this option is on, then the edge costs are displayed on the graph.";
       s += "\n\t\tNote that the graph will respond much more slowly with the edge costs displayed.";
       // The reset values stated here, cost 1.0 and heuristic 0.0, are plain text. Nothing in this
       // class applies or checks them.
       s += "\n\tReset Costs and Heuristics.  Reset all edges and nodes on the graph to have cost 1.0 and heuristics 0.0, respectively.";
       s += "\n\t\tIt also turns off the options \"Automatic Node Heuristics\" and \"Automatic Edge Costs\"";
       s += "\n\tShow Frontier Information.  Display a screen that shows the information of the frontier nodes during search.";

       s += "\n\nPruning Menu:";
       s += "\n\tSelect one of the pruning option to use in search.";

       s += "\n\nHelp Menu:";
       s += "\n\tHelp.  Display this screen";
       s += "\n\tKey for Node/Edge Type.  Display a screen that explains what the shapes and colours of the nodes/edges mean.";

       s += "\n\nOther Functions:";
       s += "\n\tViewing Offset:  Drag and drop the white rectangle at the centre of the control panel to move the viewing offset";
       s += "\n\t\taround the graph canvas.";
       s += "\n\t\"Center\" button:  Move the viewing offset to the centre of the graph canvas.";
       s += "\n\t\"Scale\" buttons:  Increase/Decrease the size of the items in the graph canvas.";

       // The trailing blank lines leave space below the last section when the area is scrolled to
       // the end.
       s += "\n\n";

       // set the text in display
       this.display.setText(s);
   }

   /**
    * Receives events from both the OK button and the File menu. Any command other than OK or Exit
    * is ignored, and the window stays open.
    */
   public void actionPerformed(ActionEvent e) {
      // The commands compared are the labels given at construction, OK and Exit, because neither
      // source sets an explicit action command. Either match disposes the frame, releasing its
      // native resources.
      if (e.getActionCommand()=="OK" || e.getActionCommand()=="Exit")
         dispose();
   }


   /**
    * Empty handlers are needed because WindowListener is implemented directly rather than through
    * WindowAdapter. Only windowClosing does any work.
    */
   public void windowActivated(WindowEvent e) {}

   /**
    * Nothing is needed here, since windowClosed fires only after dispose has already released the
    * window.
    */
   public void windowClosed(WindowEvent e) {}
   
   /**
    * Triggered by the window's close box, it gives the same result as pressing OK or choosing
    * Exit.
    */
   public void windowClosing(WindowEvent e) {
      // Hiding first removes the window from view straight away. dispose then frees its native
      // resources, and nothing in this class shows the same frame again.
      this.setVisible(false);
      dispose();
   }
   
   /**
    * The remaining handlers are no-ops. Iconifying, restoring or changing focus leaves the text
    * and the window untouched.
    */
   public void windowDeactivated(WindowEvent e) {}

   public void windowDeiconified(WindowEvent e) {}

   public void windowIconified(WindowEvent e) {}

   public void windowOpened(WindowEvent e) {}

}
