package app.models;

import java.io.Serializable;

/**
 * One app offer from get_all_apps. It travels to AppDetailActivity as the Intent extra "data".
 */
public class AppOffer implements Serializable {

    public String name;
    public String coins;
    public String description;
    public String iconUrl;
    public String offerDetail;
    public String appId;
    public String link;

    public String getAmount() {
        return coins;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return iconUrl;
    }
}
