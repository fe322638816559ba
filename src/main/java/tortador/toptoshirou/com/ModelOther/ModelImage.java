/*
 * A plain holder that pairs a name with an image URL kept as text; nothing here checks or loads
 * either value.
 */
package tortador.toptoshirou.com.ModelOther;

public class ModelImage {
    private String Name;
    private String ImageUrl;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
}
