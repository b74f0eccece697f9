// Stand-in for the Kalle HTTP library's Headers (bundled under com.tormeria.kalle): the response
// header fields, name to values, and the body's length that they give.
package com.tormeria.kalle;

import java.util.LinkedHashMap;
import java.util.List;

public class Headers extends LinkedHashMap<String, List<String>> {
    /** The Content-Length field, or 0 when the response has none. */
    public long getContentLength() {
        List<String> values = get("Content-Length");
        return values == null || values.isEmpty() ? 0 : Long.parseLong(values.get(0).trim());
    }
}
