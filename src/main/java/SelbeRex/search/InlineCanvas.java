package SelbeRex.search;

import SelbeRex.graphToolKit.Entity;

import java.awt.Container;
import java.awt.event.MouseEvent;

/**
 * This subclass of SearchCanvas defines the canvas used inline in the applet.
 * Mouse interaction is ignored while the result frame is open.
 * 
 */
public class InlineCanvas extends SearchCanvas {
	/**
	 * While true, every mouse handler below returns without delegating, and InlineApplet.load
	 * refuses to load.
	 */
	public boolean frameOpened; // indicate that the ShowResultFrame is open or
	// not
	
	/** constructor: set size to the parent's size and set the default mode. */
	public InlineCanvas(Container parent, boolean inline) {
		super(parent, inline);
		setSize(parent.getSize());
		// WIDTH and HEIGHT copy the parent's size as it is at construction time.
		WIDTH=getSize().width;
		HEIGHT=getSize().height;
		mode = 2221;

		frameOpened = false;
	}
	
	public void doneAC(){
	
	  repaint();
	}
	
	public void centerView(){
		
	}

	/**
	 * Returns null, meaning no entity was hit, while the result frame is open.
	 */
	protected Entity mClicked(MouseEvent e, boolean control_shift) {
		if (frameOpened)
			return null;
		return super.mClicked(e, control_shift);
	}

	protected Entity mPressed(MouseEvent e) {
		if (frameOpened)
			return null;
		return super.mPressed(e);
	}

	protected void mReleased(MouseEvent e) {
		if (frameOpened)
			return;
		super.mReleased(e);
	}

	public void mDragged(MouseEvent e) {
		if (frameOpened)
			return;
		super.mDragged(e);
	}

	public void mMoved(MouseEvent e) {
		if (frameOpened)
			return;
		super.mMoved(e);
	}
}
