// Stand-in for the generated wrapper org.norvevik.g.tasks.OnSuccessListener.
package org.norvevik.g.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
