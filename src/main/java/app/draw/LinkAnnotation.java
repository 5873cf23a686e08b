package app.draw;

/**
 * A link box on a page: the target URI and/or the name of a destination, and the box corners in
 * PDF user space (y measured up from the page bottom).
 */
public class LinkAnnotation {
    public final String uri;
    public final String key;
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public LinkAnnotation(String uri, String key, float x1, float y1, float x2, float y2) {
        this.uri = uri;
        this.key = key;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }
}
