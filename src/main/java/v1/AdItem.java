package v1;

/**
 * One entry of the promoted-link list: its title, image address and link.
 */
public class AdItem {
    private String name;
    private String imageUrl;
    private String link;

    public AdItem(String name, String imageUrl, String link) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
