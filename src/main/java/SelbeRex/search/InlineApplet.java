package SelbeRex.search;

import SelbeRex.graphToolKit.GraphConsts;

import java.awt.BorderLayout;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JApplet;

/** The InlineApplet class defines the Applet GUI.
 * 
 */
public class InlineApplet extends JApplet {
	
	/** The canvas that displays the current search graph */
	public InlineCanvas canvas;
	
	/** boolean value to indicate whether this is an applet or application */
	private boolean isApplet;
	
	/** an integer to represent a search algorithm */
	private int searchAlgorithm;
	
	/** boolean indicating whether to show node heuristics */
	private boolean showNH;
	
	/** boolean indicating whether to show edge costs */
	private boolean showEC;
	
	/** boolean indicating whether to show node numbers */
	private boolean showNum;
	
	/** the frame to show current search results */
	private ShowResultFrame srf;
	
	/**
	 * Creates the canvas before loadParams, since every handler that the applet parameters trigger
	 * dereferences canvas.
	 */
	public void init(){
	    isApplet = true;
	    setBackground(GraphConsts.bg);
	    setForeground(GraphConsts.fg);
	    
	    canvas=new InlineCanvas(this, true);
	    setLayout(new BorderLayout());
	    add("Center", canvas);
		
		showNH = false;
		showEC = false;
		showNum = false;
		
	    loadParams();
	}
	
	/**
	 * Applies the applet parameters. The algorithm is read before the filename, so that load
	 * already sees a User Defined choice (209) and takes its first step on the new graph.
	 */
	private void loadParams(){
		String param = getParameter("algorithm");
		if(param!=null)
			itemStateChanged(param);
		
		param = getParameter("filename");
		if(param!=null) load(param); 
		
		// The pruning value is a menu label and goes through the same handler as the menu, so a
		// label that matches no branch is ignored.
		param = getParameter("pruning");
		if(param!=null) {
			itemStateChanged(param);
		}
		
		param = getParameter("showNH");
		if(param!=null) {
			if (param.equals("true"))
				itemStateChanged("Show Node Heuristics");
			else
				actionPerformed("Hide Node Heuristics");
		}
		
		param = getParameter("showEC");
		if(param!=null) {
			if (param.equals("true"))
				itemStateChanged("Show Edge Costs");
			else
				actionPerformed("Hide Edge Costs");
		}
	}
	
	public int getAlgorithm() {
		return searchAlgorithm;
	}

	
	/**
	 * Reads the whole resource at an absolute URL, appending a newline to every line, then resets
	 * the search, parses the text and greenifies the canvas. Any exception, including a malformed
	 * URL, is only printed to standard output.
	 */
	public void load(String filename){
		
		// Loading is refused while the result frame is open, just as the canvas ignores the mouse
		// then.
		if(canvas.frameOpened){
			return;
		}
		
		try{
			String all="";
			URL url = new URL(filename);
			InputStream iStream = url.openStream();
	        BufferedReader in = new BufferedReader(new InputStreamReader(iStream));
	        try(in){
		        String line = in.readLine();
		        while(line!=null){
		        	all += line + "\n";
		        	line = in.readLine();
		        }
	        }
	        canvas.resetSearch();
			canvas.parse(all);
			canvas.greenify();
			// A User Defined search (209) starts with one coarse step (102) right after loading,
			// as Reset Search also does.
			if(searchAlgorithm==209)
				canvas.doSearch(209, 102);
		}catch(Exception e){
			System.out.println(e);
		}
	}
	
	
	  /** Changes a variety of program settings. */
	  public void itemStateChanged(String arg) {
	    // Every setting is ignored while the canvas is paused, and labels that match no branch are
	    // ignored as well.
	    if(canvas.pause) return;

	    // search methods
	    if(arg.equals("Depth First")) {
	      // The algorithm code is kept both here and in canvas.searchMethod. The two must stay
	      // equal, because getAlgorithm feeds doSearch from this field.
	      searchAlgorithm = 201;
	      canvas.searchMethod = searchAlgorithm;
	    } else if(arg.equals("Breadth First")) {
	      searchAlgorithm = 202;
	      canvas.searchMethod = searchAlgorithm;
	    } else if(arg.equals("Lowest Cost First")) {
	      searchAlgorithm = 203;
	      canvas.searchMethod = searchAlgorithm;
	    } else if(arg.equals("Best First")) {
	      searchAlgorithm = 204;
	      canvas.searchMethod = searchAlgorithm;
	    } else if(arg.equals("Heuristic Depth First")) {
	      searchAlgorithm = 205;
	      canvas.searchMethod = searchAlgorithm;
	    } else if(arg.equals("A*")){
	      searchAlgorithm = 206;
	      canvas.searchMethod = searchAlgorithm;
	    } else if(arg.equals("User Defined")){
	      searchAlgorithm = 209;
	      canvas.searchMethod = searchAlgorithm;
	      
	      // canvas right-button mode
	    } else if (arg.equals("Pan")) {
	    	canvas.setRMode(4440);
	    } else if (arg.equals("Zoom")) {
	    	canvas.setRMode(4441);
	      
	      // step delay
	    } else if (arg.equals("Very Fast (0 s)")) {
	      Search.dt = 0;
	    } else if(arg.equals("Fast (0.1 s)")) {
	      // Search.dt is in milliseconds: the label's 0.1 s is 100.
	      Search.dt = 100;
	    } else if(arg.equals("Medium (0.5 s)")) {
	      Search.dt = 500;
	    } else if(arg.equals("Slow (1 s)")) {
	      Search.dt = 1000;
	      
    	// heuristics & cost settings
	    } else if (arg.equals("Automatic Node Heuristics")) {
	    	canvas.graph.setHeuristicsFromDistance(true);
	    	canvas.repaint();
	    } else if (arg.equals("Automatic Edge Costs")) {
	    	canvas.graph.setUseEdgeLength(true);
	    	canvas.graph.updateNodeSize();	    	
	    	canvas.repaint();
	      
        // pruning
	    } else if (arg.equals("Multiple-Path Pruning")) {
	    	canvas.graph.setPruning(301);
	    } else if (arg.equals("Loop Detection")) {
	    	canvas.graph.setPruning(302);
	    } else if (arg.equals("None")) {
	    	canvas.graph.setPruning(303);
	      
    	// search tree settings
	    } else if (arg.equals("Show Node Heuristics")) {
	    	// The Show items toggle rather than set, so sending the same label twice restores the
	    	// previous display.
	    	showNH = !showNH;
	    	canvas.graph.setDisplayHeuristics(showNH);
	      canvas.updateGraph(); // need to update all sizes, etc.
	    } else if (arg.equals("Show Edge Costs")) {
	    	showEC = !showEC;
	    	canvas.graph.setDisplayCost(showEC);
	    	canvas.repaint();
	    } else if (arg.equals("Show Node Numbers")) {
	    	showNum = !showNum;
	    	canvas.graph.setShowNum(showNum);
	    	canvas.repaint();

	    }
	  }

	  /** Processes button presses. */
	  public void actionPerformed(String arg) {
	    // While the canvas is paused every command is ignored, Stop Search included.
	    if(canvas.pause) return;
	    
	    if(arg.equals("Step")) // single step: coarse
	      canvas.doSearch(getAlgorithm(), 102);
	    else if(arg.equals("Fine Step")) // single step: smallest grain size
	      canvas.doSearch(getAlgorithm(), 103);
	    else if(arg.equals("Auto Search")) // search until solution is found
	      canvas.doSearch(getAlgorithm(), 101);
	    else if(arg.equals("Stop Search"))
	      canvas.graph.stopAutoSearch();				
	    else if(arg.equals("Quiz")) // single step, but pause and wait for input 
	    										// to determine which node is next
	      canvas.doSearch(getAlgorithm(), 104);
	    else if(arg.equals("Reset Search")) {
	      canvas.resetSearch();
		  canvas.greenify();
		  // As in load, a User Defined search restarts with one coarse step.
		  if(searchAlgorithm==209){
		  	canvas.doSearch(209, 102);
		  }
	    } else if (arg.equals("Autoscale")) {
	      canvas.autoscale();
	    } else if (arg.equals("Reset Labels")) {
	      canvas.resetLabels();
	    } else if (arg.equals("Create New Graph")) {
	      canvas.reset();
	    } else if (arg.equals("Load Sample Graph")) {
	      // sample graphs are not loaded in the inline applet
	    } else if (arg.equals("View Prolog Code")) {
	      new PrologFrame(canvas.graph);
	    } else if (arg.equals("View/Edit Text Representation")) {
	      canvas.textRep();
	    } else if (arg.equals("Show Frontier Info")) {
	      canvas.graph.showFrontierInfoFrame();
	    } else if (arg.equals("Reset Costs and Heuristics")) {
	      canvas.resetCosts();
	    }
	  }
}
