/*
 * Reads ELF header fields from the reader at the fixed offsets of the 64-bit ELF layout, using the
 * byte order passed to the constructor. It also acts as the factory for segments, section headers
 * and symbol tables, each of which shares this reader and this header.
 */
package com.tormeria;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Abstraction of ELF file header.
 */
public class ElfHeader extends Elf.Header {
    public final ElfReader reader;

    public ElfHeader(boolean bigEndian, ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;

        // One 8-byte scratch buffer, sized for the largest field, is reused by every read. Its
        // byte order must be set before the first read.
        ByteBuffer bb = ByteBuffer.allocate(8);
        bb.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        type = reader.readHalf(bb, 16);
        // Offsets 32 and 40 hold the 8-byte program and section header table offsets. The 2-byte
        // count and size fields follow from 54 to 62.
        programHeaderOffset = reader.readLong(bb, 32);
        sectionHeaderOffset = reader.readLong(bb, 40);
        programHeaderEntrySize = reader.readHalf(bb, 54);
        programHeaderCount = reader.readHalf(bb, 56);
        sectionHeaderEntrySize = reader.readHalf(bb, 58);
        sectionHeaderCount = reader.readHalf(bb, 60);
        sectionNameIndex = reader.readHalf(bb, 62);
    }

    @Override
    public Elf.Segment newSegment(long offset, int size) throws IOException {
        return new ElfSegment(reader, this, offset, size);
    }

    @Override
    public Elf.SectionHeader newSectionHeader(long offset)
            throws IOException {
        return new ElfSectionHeader(reader, this, offset);
    }

    @Override
    public Elf.SymbolTable newSymbolTable(int offset) throws IOException {
        return new ChunkReader(reader, this, offset);
    }
}
