package com.google.android.material;

/**
 * Stands in for the style part of material's R, which an app build generates from material's res.
 * Here material's res is not linked (it needs appcompat's, and src/main holds R$dimen of this
 * package), so there is no such style: its id is 0, no style. BottomSheetBehavior reads it when its
 * class loads, for the default style of its attribute constructor, which nothing here calls.
 */
public final class R$style {
    public static final int Widget_Design_BottomSheet_Modal = 0;
}
