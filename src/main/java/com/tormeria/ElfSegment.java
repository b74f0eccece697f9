package com.tormeria;

/**
 * A segment of a 64-bit ELF file: size bytes starting at offset.
 */
public class ElfSegment extends Elf.Segment {

    public ElfSegment(ElfReader reader, Elf.Header header, long offset, int size) {
        this.offset = offset;
        this.size = size;
    }
}
