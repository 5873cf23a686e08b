/*
 * Offset entry that joins its BlockIndex's child list on construction and, when written, appends
 * that index's data length as a long after the inherited offset output.
 */
package app.codec;

import java.io.IOException;

public class ListedTask extends StreamOffset {
    public BlockIndex registry;

    public ListedTask(BlockIndex offsetList, TaskConfig taskConfig) {
        super(taskConfig);
        this.registry = offsetList;
        offsetList.getChildren().add(this);
    }

    @Override
    public void writeOffsetTo(ByteWriter byteWriter) throws IOException {
        super.writeOffsetTo(byteWriter);

        byteWriter.writeLong(registry.getDataLength());
    }
}
