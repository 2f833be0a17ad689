/*
 * Gson-mapped response body with a numeric code and a message; Gson fills the fields and the
 * getters only read them.
 */
package net.galtaro.client.authorized;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse implements Serializable {

   public int getCode() {
      return code;
   }

   public String getMessage() {
      return message;
   }

   @SerializedName("code")
   private int code;

   @SerializedName("message")
   private String message;
}
