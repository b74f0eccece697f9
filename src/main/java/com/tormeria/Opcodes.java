/*
 * Int constants named after JVM instructions, every value between 0x01 and 0xc8 so that each fits
 * in one unsigned byte; the interface has no methods, so implementing it only brings these names
 * into scope.
 */
package com.tormeria;

/**
 * 字节码操作码
 */
public interface Opcodes {

    int IAND = 0x7e;
    int IOR = 0x80;
    int LCMP = 0x94;
    int FCMPL = 0x95;
    int DCMPL = 0x97;

    int IFEQ = 0x99;
    int IFNE = 0x9a;
    int IFLE = 0x9e;
    int IF_ICMPEQ = 0x9f;
    int IF_ICMPNE = 0xa0;
    int IF_ICMPLT = 0xa1;
    int IF_ICMPGE = 0xa2;
    int IF_ICMPGT = 0xa3;
    int IF_ACMPEQ = 0xa5;
    int IF_ACMPNE = 0xa6;
    int GOTO = 0xa7;

    int RET = 0xa9;

    int ARETURN = 0xb0;
    int RETURN = 0xb1;

    int GETSTATIC = 0xb2;
    int GETFIELD = 0xb4;
    int PUTFIELD = 0xb5;
    int INVOKEVIRTUAL = 0xb6;
    int INVOKESPECIAL = 0xb7;
    int INVOKESTATIC = 0xb8;
    int INVOKEINTERFACE = 0xb9;

    int LCONST_1 = 0xa;
    int NEW = 0xbb;

    int DALOAD = 0x31;

    int NEWARRAY = 0xbc;
    /**
     * Same value as ACONST_NULL_ALT, so comparisons and switch cases cannot tell the two apart.
     */
    int ACONST_NULL = 0x1;
    int CHECKCAST = 0xc0;
    int LLOAD_2 = 0x20;
    int INSTANCEOF = 0xc1;
    int ACONST_NULL_ALT = 0x1;

    int IFNULL = 0xc6;
    int ICONST_0 = 0x3;
    int IFNONNULL = 0xc7;
    int ICONST_1 = 0x4;
    int GOTO_W = 0xc8;
    int LCONST_0 = 0x9;
    /**
     * Equal to LCONST_1 (0xa), so the two names cannot both be separate cases in one switch.
     */
    int LCONST_1_ALT = 0x0a;
    int FCONST_0 = 0xb;
    int DCONST_0 = 0xe;
    int BIPUSH = 0x10;

    int ILOAD = 0x15;
    int LLOAD = 0x16;
    int FLOAD = 0x17;
    int DLOAD = 0x18;
    int ALOAD = 0x19;

    int ISTORE = 0x36;
    int LSTORE = 0x37;
    int FSTORE = 0x38;
    int DSTORE = 0x39;
    int ASTORE = 0x3a;

    int IASTORE = 0x4f;

    int POP = 0x57;
    int DUP = 0x59;
    int IADD = 0x60;
}
