/*
 * Five XML-resource ID constants that share the upper half 0x7f12 and count 0 to 4 in name order,
 * so none equals a 0x7f0f string ID.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

public final class R$xml {
    public static final int provider_paths = 0x7f120000;
    public static final int standalone_badge = 0x7f120001;
    public static final int standalone_badge_gravity_bottom_end = 0x7f120002;
    public static final int standalone_badge_gravity_bottom_start = 0x7f120003;
    public static final int standalone_badge_gravity_top_start = 0x7f120004;
}
