// Stand-in for the generated wrapper org.xms.g.utils.XGettable: a wrapper that hands out the first vendor's (G) or the second vendor's (H) object.
package org.xms.g.utils;

public interface XGettable {
    Object getGInstance();

    Object getHInstance();
}
