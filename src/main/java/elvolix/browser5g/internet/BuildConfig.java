package elvolix.browser5g.internet;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
