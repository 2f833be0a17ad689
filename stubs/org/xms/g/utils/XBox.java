// Stand-in for the generated wrapper org.xms.g.utils.XBox: holds the first vendor's (G) and the second vendor's (H) object of one wrapper.
package org.xms.g.utils;

public class XBox {
    private final Object gInstance;
    private final Object hInstance;

    public XBox(Object gInstance, Object hInstance) {
        this.gInstance = gInstance;
        this.hInstance = hInstance;
    }

    public Object getGInstance() {
        return gInstance;
    }

    public Object getHInstance() {
        return hInstance;
    }
}
