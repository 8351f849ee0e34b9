package jp.gr.netfort.dancer.numbers9;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
