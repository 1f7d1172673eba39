package com.jalsarex;

public final class R {

    private R() {
    }
}
