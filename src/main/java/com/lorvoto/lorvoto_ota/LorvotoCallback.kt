package com.lorvoto.lorvoto_ota

interface LorvotoCallback {

    fun onTranslationsUpdated()

    /**
     * Failures arrive as a LorvotoError value rather than a thrown exception.
     */
    fun onFailure(error: LorvotoError)

    fun onUpdateNotNeeded()
}
