/*
 * Holds one styled run of text and paints it onto a Canvas2. Callers set the text, font, color,
 * angle, link and decoration flags. They set the position with setPosition and a shift with
 * offset, place or placeWithOffset. draw applies that shift, registers a link annotation when
 * needed, fills the text, and strokes overline and underline segments rotated with the text. The
 * width is measured through the Document2, with the font when one is set.
 */
package app.draw;

/**
 * Single run of text.
 */
public class TextRun implements Drawable2 {
    public Document2 document;
    public Document2 font;
    public String text;
    public float x;
    public float y;
    public float dx;
    public float dy;
    public String linkName;
    public String linkTarget;
    public boolean overline = false;
    public boolean underline = false;
    public int angle = 0;
    public int color = 0x000000;
    public int level = 0;

    public TextRun(Document2 document, String text) {
        this.document = document;
        this.text = text;
    }

    public TextRun(Document2 document) {
        this.document = document;
    }

    /**
     * Nothing happens when the canvas is null or draw is false. Otherwise the canvas rotation is
     * set to the run's angle for all drawing, then reset to 0 at the end.
     */
    public void draw(Canvas2 canvas, boolean draw) throws Exception {
        if (canvas == null || !draw) {
            return;
        }
        canvas.setRotation(angle);
        // The stored shift is added to the position on each call, so drawing twice moves the run
        // twice.
        x += dx;
        y += dy;
        // The link rectangle is flipped into bottom-up page space by subtracting from pageHeight.
        // It spans from the descent offset to the ascent offset and is as wide as the text.
        if (linkTarget != null || linkName != null) {
            canvas.annotations.add(new LinkAnnotation(linkTarget, linkName, x, canvas.pageHeight - (y - document.descentOffset),
                x + getWidth(), canvas.pageHeight - (y - document.ascentOffset)));
        }
        if (text != null) {
            canvas.setFillColor(color);
            if (font == null) {
                canvas.drawText(document, text, x, y);
            } else {
                canvas.drawText(document, font, text, x, y);
            }
        }
        if (overline) {
            canvas.setLineWidth(document.lineWidth);
            canvas.setStrokeColor(color);
            double textWidth = getWidth();
            // The overline is moved by overlineOffset perpendicular to the text direction. At
            // angle 90, deltaX equals overlineOffset and deltaY is 0. The line then runs from x to
            // y minus the text width.
            double radians = angle * Math.PI / 180;
            double deltaX = document.overlineOffset * Math.sin(radians);
            double deltaY = document.overlineOffset * Math.cos(radians);
            canvas.moveTo(x + deltaX, y + deltaY);
            canvas.lineTo(x + textWidth * Math.cos(radians) + deltaX, y - textWidth * Math.sin(radians) + deltaY);
            canvas.stroke();
        }
        if (underline) {
            canvas.setLineWidth(document.lineWidth);
            canvas.setStrokeColor(color);
            double textWidth = getWidth();
            double radians = angle * Math.PI / 180;
            // The underline uses a quarter of underlineOffset and is moved to the opposite side of
            // the baseline from the overline.
            double offset = document.underlineOffset / 4.0;
            double deltaX = offset * Math.sin(radians);
            double deltaY = offset * Math.cos(radians);
            canvas.moveTo(x - deltaX, y - deltaY);
            canvas.lineTo(x + textWidth * Math.cos(radians) - deltaX, y - textWidth * Math.sin(radians) - deltaY);
            canvas.stroke();
        }
        canvas.setRotation(0);
    }

    public float getWidth() {
        if (font == null) {
            return document.getTextWidth(text);
        } else {
            return document.getFontTextWidth(font, text);
        }
    }

    /**
     * Only stores the shift as the point plus the extra delta. Nothing moves until draw adds it.
     */
    public void offset(Point2 offset, float dx, float dy) throws Exception {
        this.dx = offset.x + dx;
        this.dy = offset.y + dy;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setPosition(double x, double y) {
        this.x = (float) x;
        this.y = (float) y;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLinkTarget(String linkTarget) {
        this.linkTarget = linkTarget;
    }

    public void setOverline(boolean overline) {
        this.overline = overline;
    }

    @Override
    public void draw(Canvas2 canvas) throws Exception {
        draw(canvas, true);
    }

    public int getColor() {
        return color;
    }

    /**
     * The y position shifted up by the document ascent.
     */
    public float getRelativeY() {
        return y - document.getAscent();
    }

    public Document2 getDocument() {
        return document;
    }

    public String getLinkName() {
        return linkName;
    }

    public float getDocumentHeight() {
        return document.getHeight();
    }

    public boolean isUnderline() {
        return underline;
    }

    public String getText() {
        return text;
    }

    public int getLevel() {
        return level;
    }

    public String getLinkTarget() {
        return linkTarget;
    }

    public boolean isOverline() {
        return overline;
    }

    public void place(Point2 point) throws Exception {
        offset(point, 0, 0);
    }

    public void placeWithOffset(Point2 p, double x, double y) throws Exception {
        offset(p, (float) x, (float) y);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorRgb(int[] rgb) {
        // Packs the components as 0xRRGGBB. For example, {255, 128, 0} gives 0xFF8000. There is no
        // masking, so each component is expected to be in 0..255.
        color = (rgb[0] << 16) | (rgb[1] << 8) | rgb[2];
    }

    public void setFont(Document2 font) {
        this.font = font;
    }

    public void setDocument(Document2 document) {
        this.document = document;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLocation(float x, float y) {
        this.setPosition(x, y);
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setUnderlineEnabled(boolean underline) {
        this.underline = underline;
    }

}
