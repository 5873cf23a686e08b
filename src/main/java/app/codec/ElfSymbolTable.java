package app.codec;

import java.nio.charset.StandardCharsets;

/**
 * A symbol name searched for in an ELF file's string tables, as the bytes it is stored as.
 */
public class ElfSymbolTable {
    public final byte[] pattern;

    public ElfSymbolTable(String symbol) {
        this.pattern = symbol.getBytes(StandardCharsets.US_ASCII);
    }
}
