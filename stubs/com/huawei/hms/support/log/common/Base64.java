// Stand-in for the second vendor's Base64 helper (com.huawei.hms.support.log.common.Base64).
package com.huawei.hms.support.log.common;

public final class Base64 {
    private Base64() {
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getDecoder().decode(text);
    }
}
