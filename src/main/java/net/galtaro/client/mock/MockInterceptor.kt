package net.galtaro.client.mock

import okhttp3.Interceptor
import okhttp3.Response

class MockInterceptor : Interceptor {
    /**
     * Every call throws, so any client that installs this interceptor fails each request.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        /*
           MockInterceptor is only meant for Testing Purposes and bound to be used only with DEBUG mode
        */
        throw IllegalAccessError("MockInterceptor is only meant for Testing Purposes and bound to be used only with DEBUG mode")
    }
}
