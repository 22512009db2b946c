// Stand-in for the UpdateFrom enum of javiersantos' AppUpdater library, which is not served here.
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    /**
     * Only GOOGLE_PLAY is here; the AppUpdater library's enum also names other sources, such as
     * GITHUB, XML and JSON.
     */
    GOOGLE_PLAY
}
