// Stand-in for the Kalle HTTP library's Headers (bundled under com.tormeria.kalle): the response
// header fields, name to values.
package com.tormeria.kalle;

import java.util.LinkedHashMap;
import java.util.List;

public class Headers extends LinkedHashMap<String, List<String>> {
}
