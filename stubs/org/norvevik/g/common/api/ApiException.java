// Stand-in for the generated wrapper org.norvevik.g.common.api.ApiException: a failed call of the first vendor's services, with its status code.
package org.norvevik.g.common.api;

import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XGettable;

public class ApiException extends Exception implements XGettable {
    private final Object gInstance;

    public ApiException(XBox xBox) {
        super(((Exception) xBox.getGInstance()).getMessage(), (Exception) xBox.getGInstance());
        this.gInstance = xBox.getGInstance();
    }

    public int getStatusCode() {
        return ((com.google.android.gms.common.api.ApiException) gInstance).getStatusCode();
    }

    public Object getGInstance() {
        return gInstance;
    }

    public Object getHInstance() {
        return null;
    }
}
