package com.tormeria;

import java.io.IOException;

/**
 * Records of an ELF file as ElfHeader and the entry readers fill them.
 */
public interface Elf {

    /**
     * The file header: endianness, file type, and where the program and section header tables lie.
     */
    abstract class Header {
        public boolean bigEndian;
        public int type;
        public long programHeaderOffset;
        public long sectionHeaderOffset;
        public int programHeaderEntrySize;
        public int programHeaderCount;
        public int sectionHeaderEntrySize;
        public int sectionHeaderCount;
        public int sectionNameIndex;

        public abstract Segment newSegment(long offset, int size) throws IOException;

        public abstract SectionHeader newSectionHeader(long offset) throws IOException;

        public abstract SymbolTable newSymbolTable(int offset) throws IOException;
    }

    /**
     * A run of bytes of the file: where it starts and how long it is.
     */
    abstract class Segment {
        public long offset;
        public int size;
    }

    /**
     * A section header; only its info word is read.
     */
    abstract class SectionHeader {
        public long info;
    }

    /**
     * A section header table entry read by index; value is its info word.
     */
    abstract class SymbolTable {
        public long value;
    }

    /**
     * One table entry of two words: start, then end.
     */
    abstract class Entry {
        public long start;
        public long end;
    }
}
