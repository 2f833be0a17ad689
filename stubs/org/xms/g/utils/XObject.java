// Stand-in for the generated wrapper org.xms.g.utils.XObject: base of every wrapper, holding the box of vendor objects.
package org.xms.g.utils;

public class XObject implements XGettable {
    private Object gInstance;
    private Object hInstance;

    public XObject(XBox xBox) {
        if (xBox != null) {
            gInstance = xBox.getGInstance();
            hInstance = xBox.getHInstance();
        }
    }

    public Object getGInstance() {
        return gInstance;
    }

    public Object getHInstance() {
        return hInstance;
    }

    public void setGInstance(Object gInstance) {
        this.gInstance = gInstance;
    }

    public void setHInstance(Object hInstance) {
        this.hInstance = hInstance;
    }
}
