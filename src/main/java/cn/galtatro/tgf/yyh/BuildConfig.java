package cn.galtatro.tgf.yyh;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
