// Stand-in for the Lorvoto OTA translation SDK's error (outside code): why a translation update failed.
package com.lorvoto.lorvoto_ota

class LorvotoError(val message: String, val cause: Throwable? = null)
