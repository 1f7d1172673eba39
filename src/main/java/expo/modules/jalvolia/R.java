package expo.modules.jalvolia;

public final class R {

    private R() {
    }
}
