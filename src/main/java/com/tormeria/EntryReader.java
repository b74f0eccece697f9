/*
 * Reads one 8-byte table entry at truePos: start and end are consecutive words read by
 * ElfReader.readWord in the header's byte order.
 */
package com.tormeria;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EntryReader extends Elf.Entry {

    public EntryReader(ElfReader rar, Elf.Header header, long truePos, int i) throws IOException {
        super();
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // each entry is 8 bytes: two 4-byte values
        long pos = truePos;
        // Entry i begins i*8 bytes in, so i = 3 reads start at truePos+24 and end at truePos+28.
        pos += i * 8;
        start = rar.readWord(bb, pos);
        end = rar.readWord(bb, pos + 4);
    }
}
