// Stand-in for the com.eco SDK (analytics, ads, offers, app framework), which no registry serves.
// Which ads the SDK may show.
package com.eco.sadmanager.support;

public enum SAdManagerStatus {
    Nothing,
    AllElemets
}
