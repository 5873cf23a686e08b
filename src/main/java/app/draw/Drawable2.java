package app.draw;

/** Anything that can draw itself on a PDF page. */
public interface Drawable2 {
    void draw(Canvas2 canvas) throws Exception;
}
