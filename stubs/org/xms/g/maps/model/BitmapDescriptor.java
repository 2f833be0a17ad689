// Stand-in for the generated map wrapper org.xms.g.maps.model.BitmapDescriptor: a marker image of either vendor.
package org.xms.g.maps.model;

import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;

public final class BitmapDescriptor extends XObject {

    public BitmapDescriptor(XBox xBox) {
        super(xBox);
    }
}
