// Stand-in for the generated map wrapper org.norvevik.g.maps.model.BitmapDescriptor: a marker image of either vendor.
package org.norvevik.g.maps.model;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public final class BitmapDescriptor extends XObject {

    public BitmapDescriptor(XBox xBox) {
        super(xBox);
    }
}
