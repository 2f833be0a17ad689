// Stand-in for the generated map wrapper org.xms.g.maps.model.PatternItem: one piece of a line's pattern, of either vendor.
package org.xms.g.maps.model;

import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;

public class PatternItem extends XObject {

    public PatternItem(XBox xBox) {
        super(xBox);
    }
}
