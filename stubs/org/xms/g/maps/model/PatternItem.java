// Stand-in for the generated map wrapper org.norvevik.g.maps.model.PatternItem: one piece of a line's pattern, of either vendor.
package org.norvevik.g.maps.model;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public class PatternItem extends XObject {

    public PatternItem(XBox xBox) {
        super(xBox);
    }
}
