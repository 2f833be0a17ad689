/*
 * Bundles three strings fixed at construction with a verifyBot flag that only the setter changes.
 */
package net.galtaro.model.security;

public class EncryptedModel {

    public EncryptedModel(String data, String query, String botToken) {
        this.data = data;
        this.q = query;
        this.botToken = botToken;
    }

    private String data;

    /**
     * Holds the constructor's query argument, read back through getQ.
     */
    private String q;

    private String botToken;

    /**
     * Not set by the constructor, so it is false until setVerifyBot is called.
     */
    private boolean verifyBot;

    public String getBotToken() {
        return botToken;
    }

    public String getData() {
        return data;
    }

    public String getQ() {
        return q;
    }

    public boolean isVerifyBot() {
        return verifyBot;
    }

    public void setVerifyBot(boolean verifyBot) {
        this.verifyBot = verifyBot;
    }
}
