/*
 * A lazily created singleton holds four Typeface fields, each filled by load() on its first
 * request and then returned unchanged. The getters are synchronized, so two threads asking at once
 * do not both read the asset. Assets are read through Utils.getApp(), so Utils must be initialised
 * before the first getter runs.
 */
package com.valtafen.etclibrary.utils;

import android.graphics.Typeface;

import com.blankj.utilcode.util.Utils;

/**
 * Caches the four typefaces the screens use. Each is loaded once from assets/fonts; a font that
 * cannot be loaded falls back to the system typeface of the same weight.
 */
public class AppSdkEtcFontsUtils {
    private static final String FONT_60S = "fonts/qihei_60s.ttf";
    private static final String FONT_80S = "fonts/qihei_80s.ttf";
    private static final String FONT_VW_REGULAR = "fonts/vw_regular.ttf";
    private static final String FONT_VW_BOLD = "fonts/vw_bold.ttf";

    private static AppSdkEtcFontsUtils instance;
    private Typeface typeFace60s;
    private Typeface typeFace80s;
    private Typeface typeFaceVwRegular;
    private Typeface typeFaceVwBold;

    private AppSdkEtcFontsUtils() {
    }

    public static synchronized AppSdkEtcFontsUtils getInstance() {
        if (instance == null) {
            instance = new AppSdkEtcFontsUtils();
        }
        return instance;
    }

    public synchronized Typeface getFontsTypeFace60s() {
        // A null field means the font has not been requested yet. Once the fallback is stored it
        // is cached too, so a failing asset is tried only once.
        if (typeFace60s == null) {
            typeFace60s = load(FONT_60S, Typeface.DEFAULT);
        }
        return typeFace60s;
    }

    public synchronized Typeface getFontsTypeFace80s() {
        if (typeFace80s == null) {
            typeFace80s = load(FONT_80S, Typeface.DEFAULT);
        }
        return typeFace80s;
    }

    public synchronized Typeface getFontsTypeFaceVwRegular() {
        if (typeFaceVwRegular == null) {
            typeFaceVwRegular = load(FONT_VW_REGULAR, Typeface.DEFAULT);
        }
        return typeFaceVwRegular;
    }

    public synchronized Typeface getFontsTypeFaceVwBold() {
        if (typeFaceVwBold == null) {
            // Only the bold face falls back to DEFAULT_BOLD; the other three fall back to DEFAULT.
            typeFaceVwBold = load(FONT_VW_BOLD, Typeface.DEFAULT_BOLD);
        }
        return typeFaceVwBold;
    }

    private static Typeface load(String assetPath, Typeface fallback) {
        try {
            return Typeface.createFromAsset(Utils.getApp().getAssets(), assetPath);
        } catch (RuntimeException e) {
            AppSdkEtcLogTutils.e("AppSdkEtcFontsUtils", "font not loaded: " + assetPath);
            return fallback;
        }
    }
}
