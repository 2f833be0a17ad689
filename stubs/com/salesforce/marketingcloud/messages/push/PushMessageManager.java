// Stand-in for the marketing-cloud SDK (marketing push, a host service): keeps the push token in memory and logs the marketing pushes it is handed.
package com.salesforce.marketingcloud.messages.push;

import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

public class PushMessageManager {
    private String pushToken;

    /** Marketing-cloud pushes carry "_sid": "SFMC" in their data. */
    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return message != null && "SFMC".equals(message.getData().get("_sid"));
    }

    public void setPushToken(String token) {
        this.pushToken = token;
    }

    public String getPushToken() {
        return pushToken;
    }

    public boolean handleMessage(RemoteMessage message) {
        Log.d("SFMCSdk", "push " + message.getData());
        return isMarketingCloudPush(message);
    }
}
