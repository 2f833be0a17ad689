// Stand-in for the second vendor's task API (not used here: GlobalEnvSetting chooses the first vendor).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
