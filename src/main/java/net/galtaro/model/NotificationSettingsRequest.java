/*
 * Wraps one flag saying whether push notifications are enabled; the flag is set once in the
 * constructor and only read afterwards.
 */
package net.galtaro.model;

import java.io.Serializable;

public class NotificationSettingsRequest implements Serializable {

    private boolean PushNotificationEnabled;

    public NotificationSettingsRequest(boolean pushNotificationEnabled) {
        PushNotificationEnabled = pushNotificationEnabled;
    }

    public boolean isPushNotificationEnabled() {
        return PushNotificationEnabled;
    }
}
