/*
 * Offers a modal choice among sample problems listed one per line, as a name and a file, in
 * SampleProblems.txt. The list is read from the applet's code base, or else from the working
 * directory. The constructor reads the list, fills the combo box, then shows the dialog and blocks
 * until it is hidden. Load hands the chosen file to the search window's load with the "saves/"
 * prefix, while Cancel and closing the window just dispose the dialog.
 */
package SelbeRex.search;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** ProblemDialog presents a dialog to allow users to load samples of stored problems.
  * They are stored in the SampleProblems.txt file. 
  */
public class ProblemDialog extends JDialog implements ActionListener, WindowListener {
  
  private JComboBox sampleChoice;
  private JButton cancel_button;
  private JButton load_button;
  private SearchWindow window;
  /**
   * Each element is a String[2] holding the display name and the file name, in file order, so
   * combo box indices match vector indices.
   */
  private Vector problemList;
  
  /** constructor */
  public ProblemDialog(SearchWindow searchWindow) {
    /** sets up top-level container */
    super(searchWindow, "Load Sample Problems", true);
    this.addWindowListener(this);
    window = searchWindow;
   
    JLabel label = new JLabel("Select an Example File:");
    JPanel top = new JPanel();
    top.add("Center",label);
    
    sampleChoice = new JComboBox();
    // Initial capacity 5, growing by 2 as entries are added.
    problemList = new Vector(5,2);
    // If the list cannot be read, the error has already been shown and the constructor returns
    // before building or showing anything.
    if(!getProblemList())
    	return;
    for(int i=0; i<problemList.size(); i++){
    	sampleChoice.addItem(((String[])problemList.elementAt(i))[0]);
    }
    if(problemList.size() > 0)
    	sampleChoice.setSelectedIndex(0);
    
    JPanel middle = new JPanel();
    middle.add("Center", sampleChoice);

    JPanel bottom = new JPanel();
    load_button = new JButton("Load");
    load_button.addActionListener(this);
    cancel_button = new JButton("Cancel");
    cancel_button.addActionListener(this);
    bottom.add(load_button);
    bottom.add(cancel_button);

    getContentPane().add("North", top);
    getContentPane().add("Center", middle);
    getContentPane().add("South", bottom);

    pack();
    centerWindow();
    setVisible(true);
    
  }
  
 private void centerWindow() {
    Container parent = getParent();    
    int midX = parent.getLocationOnScreen().x + parent.getSize().width/2;
    int midY = parent.getLocationOnScreen().y + parent.getSize().height/2;
    setLocation(midX - getSize().width/2, midY - getSize().height/2);
  }
 
 public boolean getProblemList(){
  	
  	try{
  		BufferedReader in;
  		if(window.applet != null){
  			URL url = new URL(window.applet.getCodeBase() + "SampleProblems.txt");
  	        InputStream iStream = url.openStream();
  	        in = new BufferedReader(new InputStreamReader(iStream));
  	  	}
  	  	else
  	  		in = new BufferedReader(new FileReader("SampleProblems.txt"));
  		// try-with-resources closes the reader whether or not parsing succeeds.
  		try(in){
  			int p1;
  			String text = in.readLine();
  			while(text!=null){
  			  // Blank lines are skipped. Each line splits at its first comma, and the file name
  			  // starts two characters after it, passing over one separator character: "Simple,
  			  // simple.txt" yields "Simple" and "simple.txt". A nonblank line with no comma makes
  			  // substring throw, which the catch below reports like a missing file.
  			  if(text.trim().length()>0){
  			    p1 = text.indexOf(",");
  			    String tempString[] = new String[2];
  			    tempString[0] = new String(text.substring(0, p1));
  			    tempString[1] =  new String(text.substring(p1+2, text.trim().length()));
  			    problemList.addElement(tempString);
  			  }
  			  text = in.readLine();
  			}
  		}
  	}catch(Exception e){
  		window.showMessage("Error", "Need SampleProblems.txt in the base directory.");
		return false;
  	}
  	return true;
  }
  
  
  
  public void loadProblem(){
  	
  	int index = sampleChoice.getSelectedIndex();
  	// A negative index means nothing is selected, so nothing is loaded.
  	if(index >= 0)
  		window.load("saves/", ((String[])problemList.elementAt(index))[1]);
  }
  
  public void actionPerformed(ActionEvent e){
  	// Any command other than Cancel, which here is the Load button, loads the problem before the
  	// dialog is disposed.
  	if(!e.getActionCommand().equals("Cancel"))
  		loadProblem();
  	setVisible(false);
  	this.dispose();
  }


	@Override
	public void windowActivated(WindowEvent arg0) {
		
	}

	@Override
	public void windowClosed(WindowEvent arg0) {
		
	}

	@Override
	public void windowClosing(WindowEvent arg0) {
		// Closing the window disposes the dialog without loading, the same as Cancel.
		setVisible(false);
    	this.dispose();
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
