/*
 * Reads one word from a header table entry. The byte order comes from the header's bigEndian flag,
 * and the entry is located at the table offset plus index times the entry size.
 */
package com.tormeria;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkReader extends Elf.SymbolTable {
    public ChunkReader(ElfReader channel, Elf.Header chunk, int index) throws IOException {
        ByteBuffer headBuf = ByteBuffer.allocate(8);
        headBuf.order(chunk.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // value sits 44 bytes into the entry at the given index
        this.value = channel.readWord(headBuf, chunk.sectionHeaderOffset + index * chunk.sectionHeaderEntrySize + 44L);
    }

}
