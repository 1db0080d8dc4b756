package SelbeRex.search;

import java.util.Vector;

/**
 * The LowestCostFirst class implements a lowest-cost-first search. The lowest
 * cost is the cost of the path from the root to the node.
 * 
 * The frontier is a vector of SearchObjects.
 * 
 */
public class LowestCostFirst extends Search {
	
	/**
	 * constructors: default and the one where search graph is specified explicitly.
	 */
	public LowestCostFirst() {	}
	public LowestCostFirst(SearchGraph sg) {
		super(sg);
	}
	
	/** the value the frontier is ordered by: here the cost of the path from the root */
	protected double value(SearchObject path) {
		return path.getPathCost();
	}

	/** 
	* method implements lowest-cost-first search
	* here children from expandNode are 
	* merged with the existing frontier
	*/
	protected void mergeWithFrontier(Vector children){
		
		SearchObject next;
		int position, i;
		boolean found;

		// insert children in position according to cost of path from root
		for(i = 0; i < children.size(); i++) { // for all children searchobjects
			found = false;
			next = (SearchObject)children.elementAt(i);
			position = frontier.size() - 1;
			while (!found && position >= 0) {
				if(value(next) >= value((SearchObject)frontier.elementAt
								(position)))
					found = true;
				else
					position --;
			}
			frontier.insertElementAt(next, position+1);
		}
	}
}
