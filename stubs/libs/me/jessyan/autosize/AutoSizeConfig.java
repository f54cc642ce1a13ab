// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeConfig (not served by Maven Central):
// holds the design width, in dp, that the screen width is adapted to.
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    /** 0 until set: no adaptation happens before the app names its design width. */
    private int designWidthInDp;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The library reads manifest meta-data too; here only this sets it.
     */
    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    int getDesignWidthInDp() {
        return designWidthInDp;
    }
}
