package com.tormeria;

public final class ReservedHolder {
}
