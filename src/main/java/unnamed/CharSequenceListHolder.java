/*
 * Adds a package-visible, initially empty list of char sequences to its parent class.
 */
package unnamed;

import java.util.ArrayList;

public class CharSequenceListHolder extends AbstractLabelItem {

  ArrayList<CharSequence> items = new ArrayList<CharSequence>();
}
