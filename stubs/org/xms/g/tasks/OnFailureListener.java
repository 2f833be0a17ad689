// Stand-in for the generated wrapper org.xms.g.tasks.OnFailureListener.
package org.xms.g.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
