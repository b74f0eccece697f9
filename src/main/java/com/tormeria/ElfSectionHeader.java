package com.tormeria;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The 64-bit section header entry that starts at the given file offset; reads its info word.
 */
public class ElfSectionHeader extends Elf.SectionHeader {

    public ElfSectionHeader(ElfReader reader, Elf.Header header, long offset) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(4);
        b.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // sh_info sits 44 bytes into a 64-bit section header entry
        info = reader.readWord(b, offset + 44L);
    }
}
