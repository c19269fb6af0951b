package ru.prirozo.corbind.material;

@SuppressWarnings("unused")
public final class R {
    private R() {
    }
}
