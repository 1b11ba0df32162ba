// Stand-in for the Kochava tracker's RetrievedInstallAttributionListener (hears the retrieved install attribution).
package com.kochava.tracker.attribution;

public interface RetrievedInstallAttributionListener {
    void onRetrievedInstallAttribution(InstallAttributionApi installAttribution);
}
