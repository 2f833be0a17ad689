// Stand-in for the generated map wrapper org.xms.g.maps.CameraUpdate: a camera change of either vendor's map.
package org.xms.g.maps;

import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;

public final class CameraUpdate extends XObject {

    public CameraUpdate(XBox xBox) {
        super(xBox);
    }
}
