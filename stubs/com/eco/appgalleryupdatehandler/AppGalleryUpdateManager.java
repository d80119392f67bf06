// Stand-in for the com.eco SDK (analytics, ads, offers, app framework), which no registry serves.
// An integration type named in Framework.init; it does nothing here.
package com.eco.appgalleryupdatehandler;

import com.eco.rxbase.Wrapper;

public class AppGalleryUpdateManager extends Wrapper {
}
