package com.tormeria;

/**
 * Implemented by the DISPOSED constants that the disposable helpers leave in a disposed field.
 */
interface DisposedMarker {
}
