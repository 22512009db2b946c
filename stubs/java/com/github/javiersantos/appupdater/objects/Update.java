// Stand-in for the Update object of javiersantos' AppUpdater library, which is not served here.
// The app reads nothing from it; the stand-in check hands over an empty one with "no update".
package com.github.javiersantos.appupdater.objects;

public class Update {
}
