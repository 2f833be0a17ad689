package net.galtaro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A dashboard promotion, parsed by Gson from the remote-config promotions JSON. type "full" shows
 * the banner-only row; screenName, when set, names the screen to open instead of url.
 */
public class PromotionModel {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Image URL, loaded with Glide.
     */
    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("screenName")
    @Expose
    private String screenName;

    @SerializedName("type")
    @Expose
    private String type;

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
