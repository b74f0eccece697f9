// Stand-in for the Kalle HTTP library's Converter (bundled under com.tormeria.kalle): turns a response
// into a SimpleResponse with a succeed value of type succeed or a failed value of type failed.
package com.tormeria.kalle.simple;

import com.tormeria.kalle.Response;

import java.lang.reflect.Type;

public interface Converter {
    <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response, boolean fromCache) throws Exception;
}
