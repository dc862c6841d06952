/*
 * Empty subclass of Glide's AppGlideModule that keeps the default configuration unchanged.
 */
package com.welvozo.pandareading.utils;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {

}
