// Stand-in for the generated wrapper org.xms.g.tasks.OnSuccessListener.
package org.xms.g.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
