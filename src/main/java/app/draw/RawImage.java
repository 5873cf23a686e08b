/*
 * Describes a raw image stream whose layout comes from its file name. The base name after the last
 * slash is split on dots. The second field picks the component count, and the third field holds
 * width, height and depth joined by "x".
 */
package app.draw;

import java.io.InputStream;

public class RawImage {
    public InputStream stream;
    public long length;
    public int width;
    public int height;
    public int depth;
    public int components;

    /**
     * For "dir/pic.rgb.640x480x8" this gives 3 components, width 640, height 480 and depth 8. Any
     * second field other than "rgb" gives 1 component. A name with fewer than three dot fields, or
     * fewer than three "x" parts, throws.
     */
    public RawImage(String name, InputStream stream, long length) throws Exception {
        name = name.substring(name.lastIndexOf("/") + 1);
        String[] fields = name.split("\\.");
        String[] dims = fields[2].split("x");
        this.stream = stream;
        this.length = length;
        components = fields[1].equals("rgb") ? 3 : 1;
        width = Integer.valueOf(dims[0]);
        height = Integer.valueOf(dims[1]);
        depth = Integer.valueOf(dims[2]);
    }

    public int getDepth() {
        return depth;
    }

    public int getComponents() {
        return components;
    }

    public int getHeight() {
        return height;
    }

    public InputStream getStream() {
        return stream;
    }

    public long getLength() {
        return length;
    }

    public int getWidth() {
        return width;
    }

}
