// Stand-in for the generated wrapper org.norvevik.g.utils.XGettable: a wrapper that hands out the first vendor's (G) or the second vendor's (H) object.
package org.norvevik.g.utils;

public interface XGettable {
    Object getGInstance();

    Object getHInstance();
}
