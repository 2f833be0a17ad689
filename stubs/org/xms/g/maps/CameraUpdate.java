// Stand-in for the generated map wrapper org.norvevik.g.maps.CameraUpdate: a camera change of either vendor's map.
package org.norvevik.g.maps;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public final class CameraUpdate extends XObject {

    public CameraUpdate(XBox xBox) {
        super(xBox);
    }
}
