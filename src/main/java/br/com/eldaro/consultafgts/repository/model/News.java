/*
 * Plain bean for one news entry: title, source, date, image and link are all strings, and each
 * stays null when the data lacks its key.
 */
package br.com.eldaro.consultafgts.repository.model;

/**
 * One news item of the "fgts_news" node. Firebase fills it through the no-argument constructor and
 * the setters.
 */
public class News {

    private String title;
    private String source;
    /**
     * Kept as text; nothing here parses or orders it.
     */
    private String date;
    private String image;
    private String link;

    public News() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
