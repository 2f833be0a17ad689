/*
 * Holds a tab's title, icon id and optional value, all fixed at construction.
 */
package net.galtaro.model;

public class TabLayoutModel {
    private String title;
    private int drawableIcon;
    private String value;

    /**
     * Leaves value null, so getValue returns null for tabs built this way.
     */
    public TabLayoutModel(String title, int drawableIcon) {
        this.title = title;
        this.drawableIcon = drawableIcon;
    }

    public TabLayoutModel(String title, int drawableIcon, String value) {
        this.title = title;
        this.drawableIcon = drawableIcon;
        this.value = value;
    }

    public int getDrawableIcon() {
        return drawableIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
