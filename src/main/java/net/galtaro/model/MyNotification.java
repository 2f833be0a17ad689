/*
 * Holds a notification's message, identifier and type as public fields, with value equality over
 * all three.
 */
package net.galtaro.model;

import java.io.Serializable;

public class MyNotification implements Serializable {
    public String message;
    public String identifier;
    /**
     * Has no getter or setter and is reached only through the public field or the constructor.
     */
    public String type;

    public MyNotification(String message, String identifier, String type) {
        this.message = message;
        this.identifier = identifier;
        this.type = type;
    }

    public MyNotification() {
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getMessage() {
        return message;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null-safe comparison: two null messages match, while a null against a non-null does not. The
     * same holds for identifier and type.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        MyNotification that = (MyNotification) obj;

        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        if (identifier != null ? !identifier.equals(that.identifier) : that.identifier != null)
            return false;
        return type != null ? type.equals(that.type) : that.type == null;
    }

    /**
     * Each null counts as 0. For example, message "a" with the other two fields null gives 97 × 31
     * × 31 = 93217.
     */
    @Override
    public int hashCode() {
        int result = message != null ? message.hashCode() : 0;
        result = 31 * result + (identifier != null ? identifier.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
