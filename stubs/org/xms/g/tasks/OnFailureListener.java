// Stand-in for the generated wrapper org.norvevik.g.tasks.OnFailureListener.
package org.norvevik.g.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
