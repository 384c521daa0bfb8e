/*
 * Holds one news item as plain fields. Some setters write fields under other names, and readers
 * use getters or the public fields.
 */
package app.models;

/**
 * One news article from get_news, as the news list and the detail screen show it.
 */
public class NewsArticle {

    public String title;
    public String desc;
    public String date;
    public String content;
    public String img;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes desc, which getDesc returns.
     */
    public void setDescription(String description) {
        desc = description;
    }

    public void setUrlToImage(String urlToImage) {
        img = urlToImage;
    }

    /**
     * Stored as date, which has no getter, so readers use the public field.
     */
    public void setPublishedAt(String publishedAt) {
        date = publishedAt;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
