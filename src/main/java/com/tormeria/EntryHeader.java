/*
 * Locates one section header entry from the ELF header's table offset and entry size. It reads
 * that entry's 4-byte info word in the header's byte order.
 */
package com.tormeria;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EntryHeader extends Elf.SectionHeader {
    public EntryHeader(final ElfReader reader, final Elf.Header parent, final int index) throws IOException {
        final ByteBuffer b = ByteBuffer.allocate(4);
        b.order(parent.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // the 4-byte value sits 28 bytes into this entry of the table
        final long position = parent.sectionHeaderOffset + index * parent.sectionHeaderEntrySize + 28L;

        // Example: offset 64, entry size 64, index 3 gives 64 + 192 + 28 = 284.
        info = reader.readWord(b, position);
    }
}
