/*
 * Defines integer status codes as public compile-time constants, grouped into blocks by value
 * range, and an empty source-only marker annotation. Each constant's value equals the number in
 * its name, so CODE_4012 is 4012. The fields are static final ints with constant initializers, so
 * the compiler copies their values into any class that uses them, and switch statements may use
 * them as case labels. Changing a value here therefore needs every user recompiled. Nothing in the
 * class maps a code to a message or checks whether a received code is one of these.
 */
package com.tormeria;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 返回状态码
 */
public class Codes {
    /**
     * The only zero value in the class; every other constant is at least 1002.
     */
    public static final int CODE_0 = 0;

    /**
     * Four-digit block from 1002 through 1023 with no gaps; no constant has the value 1000 or
     * 1001.
     */
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final int CODE_1007 = 1007;
    public static final int CODE_1008 = 1008;
    public static final int CODE_1009 = 1009;
    public static final int CODE_1010 = 1010;
    public static final int CODE_1011 = 1011;
    public static final int CODE_1012 = 1012;
    public static final int CODE_1013 = 1013;
    public static final int CODE_1014 = 1014;
    public static final int CODE_1015 = 1015;
    public static final int CODE_1016 = 1016;
    public static final int CODE_1017 = 1017;
    public static final int CODE_1018 = 1018;
    public static final int CODE_1019 = 1019;
    public static final int CODE_1020 = 1020;
    public static final int CODE_1021 = 1021;
    public static final int CODE_1022 = 1022;
    public static final int CODE_1023 = 1023;

    /**
     * Seven-digit block starting at 1000000; it skips 1000007, 1000009 and 1000014, so those
     * values match no constant here.
     */
    public static final int CODE_1000000 = 1000000;
    public static final int CODE_1000001 = 1000001;
    public static final int CODE_1000002 = 1000002;
    public static final int CODE_1000003 = 1000003;
    public static final int CODE_1000004 = 1000004;
    public static final int CODE_1000005 = 1000005;
    public static final int CODE_1000006 = 1000006;
    public static final int CODE_1000008 = 1000008;
    public static final int CODE_1000010 = 1000010;
    public static final int CODE_1000011 = 1000011;
    public static final int CODE_1000012 = 1000012;
    public static final int CODE_1000013 = 1000013;
    public static final int CODE_1000015 = 1000015;
    public static final int CODE_1000016 = 1000016;
    public static final int CODE_1000017 = 1000017;
    public static final int CODE_1000018 = 1000018;
    public static final int CODE_1000019 = 1000019;
    public static final int CODE_1000020 = 1000020;
    public static final int CODE_1000021 = 1000021;
    public static final int CODE_1000022 = 1000022;
    public static final int CODE_1000023 = 1000023;
    public static final int CODE_1000024 = 1000024;
    public static final int CODE_1000025 = 1000025;
    public static final int CODE_1000026 = 1000026;
    public static final int CODE_1000027 = 1000027;


    /**
     * 2000 through 2008 run without gaps before the block jumps to seven-digit values.
     */
    public static final int CODE_2000 = 2000;
    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_2004 = 2004;
    public static final int CODE_2005 = 2005;
    public static final int CODE_2006 = 2006;
    public static final int CODE_2007 = 2007;
    public static final int CODE_2008 = 2008;
    /**
     * These are declared beside the 2000 block but lie far from it numerically: a test on the
     * thousands, such as value / 1000 == 2, accepts 2000 to 2999 but gives 2001 for these.
     */
    public static final int CODE_2001014 = 2001014;
    public static final int CODE_2001015 = 2001015;
    public static final int CODE_2001016 = 2001016;
    public static final int CODE_2001017 = 2001017;


    /**
     * 3000 through 3033, skipping only 3003.
     */
    public static final int CODE_3000 = 3000;
    public static final int CODE_3001 = 3001;
    public static final int CODE_3002 = 3002;
    public static final int CODE_3004 = 3004;
    public static final int CODE_3005 = 3005;
    public static final int CODE_3006 = 3006;
    public static final int CODE_3007 = 3007;
    public static final int CODE_3008 = 3008;
    public static final int CODE_3009 = 3009;
    public static final int CODE_3010 = 3010;
    public static final int CODE_3011 = 3011;
    public static final int CODE_3012 = 3012;
    public static final int CODE_3013 = 3013;
    public static final int CODE_3014 = 3014;
    public static final int CODE_3015 = 3015;
    public static final int CODE_3016 = 3016;
    public static final int CODE_3017 = 3017;
    public static final int CODE_3018 = 3018;
    public static final int CODE_3019 = 3019;
    public static final int CODE_3020 = 3020;
    public static final int CODE_3021 = 3021;
    public static final int CODE_3022 = 3022;
    public static final int CODE_3023 = 3023;
    public static final int CODE_3024 = 3024;
    public static final int CODE_3025 = 3025;
    public static final int CODE_3026 = 3026;
    public static final int CODE_3027 = 3027;
    public static final int CODE_3028 = 3028;
    public static final int CODE_3029 = 3029;
    public static final int CODE_3030 = 3030;
    public static final int CODE_3031 = 3031;
    public static final int CODE_3032 = 3032;
    public static final int CODE_3033 = 3033;

    /**
     * 4000 through 4041, skipping only 4002.
     */
    public static final int CODE_4000 = 4000;
    public static final int CODE_4001 = 4001;
    public static final int CODE_4003 = 4003;
    public static final int CODE_4004 = 4004;
    public static final int CODE_4005 = 4005;
    public static final int CODE_4006 = 4006;
    public static final int CODE_4007 = 4007;
    public static final int CODE_4008 = 4008;
    public static final int CODE_4009 = 4009;
    public static final int CODE_4010 = 4010;
    public static final int CODE_4011 = 4011;
    public static final int CODE_4012 = 4012;
    public static final int CODE_4013 = 4013;
    public static final int CODE_4014 = 4014;
    public static final int CODE_4015 = 4015;
    public static final int CODE_4016 = 4016;
    public static final int CODE_4017 = 4017;
    public static final int CODE_4018 = 4018;
    public static final int CODE_4019 = 4019;
    public static final int CODE_4020 = 4020;
    public static final int CODE_4021 = 4021;
    public static final int CODE_4022 = 4022;
    public static final int CODE_4023 = 4023;
    public static final int CODE_4024 = 4024;
    public static final int CODE_4025 = 4025;
    public static final int CODE_4026 = 4026;
    public static final int CODE_4027 = 4027;
    public static final int CODE_4028 = 4028;
    public static final int CODE_4029 = 4029;
    public static final int CODE_4030 = 4030;
    public static final int CODE_4031 = 4031;
    public static final int CODE_4032 = 4032;
    public static final int CODE_4033 = 4033;
    public static final int CODE_4034 = 4034;
    public static final int CODE_4035 = 4035;
    public static final int CODE_4036 = 4036;
    public static final int CODE_4037 = 4037;
    public static final int CODE_4038 = 4038;
    public static final int CODE_4039 = 4039;
    public static final int CODE_4040 = 4040;
    public static final int CODE_4041 = 4041;
    /**
     * CODE_14017 is declared inside the 4000 block, but its five-digit value lies outside the 4000
     * to 4041 range.
     */
    public static final int CODE_14017 = 14017;

    /**
     * 7000 through 7010 without gaps, declared ahead of the 5000 block, so source order does not
     * follow numeric order.
     */
    public static final int CODE_7000 = 7000;
    public static final int CODE_7001 = 7001;
    public static final int CODE_7002 = 7002;
    public static final int CODE_7003 = 7003;
    public static final int CODE_7004 = 7004;
    public static final int CODE_7005 = 7005;
    public static final int CODE_7006 = 7006;
    public static final int CODE_7007 = 7007;
    public static final int CODE_7008 = 7008;
    public static final int CODE_7009 = 7009;
    public static final int CODE_7010 = 7010;

    /**
     * 1001000 through 1001014 without gaps; it does not overlap the 1000000 block, which ends at
     * 1000027.
     */
    public static final int CODE_1001000 = 1001000;
    public static final int CODE_1001001 = 1001001;
    public static final int CODE_1001002 = 1001002;
    public static final int CODE_1001003 = 1001003;
    public static final int CODE_1001004 = 1001004;
    public static final int CODE_1001005 = 1001005;
    public static final int CODE_1001006 = 1001006;
    public static final int CODE_1001007 = 1001007;
    public static final int CODE_1001008 = 1001008;
    public static final int CODE_1001009 = 1001009;
    public static final int CODE_1001010 = 1001010;
    public static final int CODE_1001011 = 1001011;
    public static final int CODE_1001012 = 1001012;
    public static final int CODE_1001013 = 1001013;
    public static final int CODE_1001014 = 1001014;

    /**
     * Stands alone: no constant is declared between 1001014 and 1001024.
     */
    public static final int CODE_1001024 = 1001024;

    /**
     * 5000 through 5005 without gaps.
     */
    public static final int CODE_5000 = 5000;
    public static final int CODE_5001 = 5001;
    public static final int CODE_5002 = 5002;
    public static final int CODE_5003 = 5003;
    public static final int CODE_5004 = 5004;
    public static final int CODE_5005 = 5005;


    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
    }
}
