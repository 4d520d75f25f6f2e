package com.edu.samajkihalchal;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs out of the TabWidget; these empty shadows bring
 * the real TabHost back for the tests and the start (robolectric.properties names them).
 */
public class RealTabs {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
