// Stand-in for the AppUpdaterError enum of javiersantos' AppUpdater library, which is not served
// here. The stand-in check never fails, so it names no error.
package com.github.javiersantos.appupdater.enums;

public enum AppUpdaterError {
}
