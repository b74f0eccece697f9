// Stand-in for the Kalle HTTP library's ResponseBody (bundled under com.tormeria.kalle): the body of
// a response, read as a stream or as all its bytes.
package com.tormeria.kalle;

import java.io.IOException;
import java.io.InputStream;

public interface ResponseBody {
    InputStream stream() throws IOException;

    byte[] byteArray() throws IOException;
}
