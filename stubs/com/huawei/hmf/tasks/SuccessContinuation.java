// Stand-in for the second vendor's task API (not used here: GlobalEnvSetting chooses the first vendor): what follows a task's success.
package com.huawei.hmf.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
