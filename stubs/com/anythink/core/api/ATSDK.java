// Stand-in for the mediation SDK's ATSDK, with only the members this adapter calls.
package com.anythink.core.api;

/**
 * The mediation SDK's global settings.
 */
public class ATSDK {

    /**
     * Whether adapters log network debug output.
     */
    public static boolean isNetworkLogDebug() {
        // The stand-in has no debug switch.
        return false;
    }
}
