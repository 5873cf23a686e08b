package app.codec;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one block and the length of the block's data.
 */
public class BlockIndex {
    private final List<StreamOffset> children = new ArrayList<>();
    private final long dataLength;

    public BlockIndex(long dataLength) {
        this.dataLength = dataLength;
    }

    public List<StreamOffset> getChildren() {
        return children;
    }

    public long getDataLength() {
        return dataLength;
    }
}
