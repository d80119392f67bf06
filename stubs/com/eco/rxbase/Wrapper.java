// Stand-in for the com.eco SDK (analytics, ads, offers, app framework), which no registry serves.
// The base type of the SDK's integrations that Framework.init is given.
package com.eco.rxbase;

public abstract class Wrapper {
}
