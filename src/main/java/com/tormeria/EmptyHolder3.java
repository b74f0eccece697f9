package com.tormeria;

public final class EmptyHolder3 {
}
