package com.tormeria;

public final class ReservedMarker {
}
