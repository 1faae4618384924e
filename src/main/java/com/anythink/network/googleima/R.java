package com.anythink.network.googleima;

public final class R {
    private R() {
    }
}
