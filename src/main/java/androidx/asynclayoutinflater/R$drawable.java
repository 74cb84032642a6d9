/*
 * Holds named int constants for drawable entries in a final class that cannot be instantiated, so
 * other code reads them only as static fields.
 */
package androidx.asynclayoutinflater;

public final class R$drawable {
    /**
     * Private so no instance is ever created; the class serves only as a holder for the constants
     * below.
     */
    private R$drawable() {}

    /**
     * Values rise by exactly one per field in declaration order, from this first field to the
     * last.
     */
    public static final int notification_action_background = 0x7f0801cb;
    public static final int notification_bg = 0x7f0801cc;
    public static final int notification_bg_low = 0x7f0801cd;
    public static final int notification_bg_low_normal = 0x7f0801ce;
    public static final int notification_bg_low_pressed = 0x7f0801cf;
    public static final int notification_bg_normal = 0x7f0801d0;
    public static final int notification_bg_normal_pressed = 0x7f0801d1;
    public static final int notification_icon_background = 0x7f0801d2;
    public static final int notification_template_icon_bg = 0x7f0801d3;
    public static final int notification_template_icon_low_bg = 0x7f0801d4;
    public static final int notification_tile_bg = 0x7f0801d5;
    public static final int notify_panel_notification_icon_bg = 0x7f0801d6;
}
