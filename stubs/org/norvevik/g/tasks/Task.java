// Stand-in for the generated wrapper org.norvevik.g.tasks.Task: routes to the first vendor's task (com.google.android.gms.tasks.Task).
package org.norvevik.g.tasks;

import org.norvevik.g.common.api.ApiException;
import org.norvevik.g.utils.XBox;
import org.norvevik.g.utils.XObject;

public class Task<TResult> extends XObject {

    public Task(XBox xBox) {
        super(xBox);
    }

    @SuppressWarnings("unchecked")
    private com.google.android.gms.tasks.Task<TResult> g() {
        return (com.google.android.gms.tasks.Task<TResult>) getGInstance();
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        g().addOnSuccessListener(listener::onSuccess);
        return this;
    }

    /** A failure of the vendor's API reaches the listener as the wrapper's ApiException. */
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        g().addOnFailureListener(e -> listener.onFailure(e instanceof com.google.android.gms.common.api.ApiException
                ? new ApiException(new XBox(e, null)) : e));
        return this;
    }
}
