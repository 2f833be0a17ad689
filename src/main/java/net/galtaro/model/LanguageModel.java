/*
 * Pairs a language code with a display name and an optional flag value; all fields are fixed after
 * construction.
 */
package net.galtaro.model;

import java.io.Serializable;

public class LanguageModel implements Serializable {
    private String language;
    private String code;
    private int flag;

    /**
     * This constructor leaves flag at 0, which getFlag then returns.
     */
    public LanguageModel(String code, String language) {
        this.code = code;
        this.language = language;
    }

    public LanguageModel(String code, String language, int flag) {
        this.code = code;
        this.language = language;
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public int getFlag() {
        return flag;
    }

    public String getLanguage() {
        return language;
    }

}
