/*
 * Stand-in for the Android OpenCC library's conversion types (not served by a registry); the
 * app uses T2S, traditional to simplified.
 */
package com.zqc.opencc.android.lib;

public enum ConversionType {
    T2S
}
