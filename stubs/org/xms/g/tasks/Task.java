// Stand-in for the generated wrapper org.xms.g.tasks.Task: routes on GlobalEnvSetting.isHms() to the first vendor's task (com.google.android.gms.tasks) or the second's (com.huawei.hmf.tasks).
package org.xms.g.tasks;

import org.xms.g.common.api.ApiException;
import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

@SuppressWarnings("unchecked")
public class Task<TResult> extends XObject {

    public Task(XBox xBox) {
        super(xBox);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        // With the stub's isHms() fixed at false, only the first vendor's branch below runs.
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hmf.tasks.Task) this.getHInstance()).addOnSuccessListener(param0)");
            ((com.huawei.hmf.tasks.Task<TResult>) this.getHInstance()).addOnSuccessListener(listener::onSuccess);
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.tasks.Task) this.getGInstance()).addOnSuccessListener(param0)");
            ((com.google.android.gms.tasks.Task<TResult>) this.getGInstance()).addOnSuccessListener(listener::onSuccess);
        }
        return this;
    }

    /** A failure of the vendor's API reaches the listener as the wrapper's ApiException. */
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (GlobalEnvSetting.isHms()) {
            XmsLog.d("XMSRouter", "((com.huawei.hmf.tasks.Task) this.getHInstance()).addOnFailureListener(param0)");
            ((com.huawei.hmf.tasks.Task<TResult>) this.getHInstance()).addOnFailureListener(e -> listener.onFailure(
                    e instanceof com.huawei.hms.common.ApiException ? new ApiException(new XBox(null, e)) : e));
        } else {
            XmsLog.d("XMSRouter", "((com.google.android.gms.tasks.Task) this.getGInstance()).addOnFailureListener(param0)");
            ((com.google.android.gms.tasks.Task<TResult>) this.getGInstance()).addOnFailureListener(e -> listener.onFailure(
                    e instanceof com.google.android.gms.common.api.ApiException ? new ApiException(new XBox(e, null)) : e));
        }
        return this;
    }
}
