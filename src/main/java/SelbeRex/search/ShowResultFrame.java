package SelbeRex.search;

import javax.swing.JFrame;

/** The frame for search results; InlineApplet keeps a field of this type, and nothing opens it. */
public class ShowResultFrame extends JFrame {
}
