package com.tormeria;

/**
 * 字符数组源接口
 */
public interface CharArraySource {
    /**
     * 返回字符数组
     *
     * @return 字符数组
     */
    char[] toChars();
}
