// Stand-in for Banner 1.x constants (com.youth.banner.BannerConfig).
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int RIGHT = 7;
}
