/*
 * Holds one FinalHttp client, created at class load, that every caller shares through getHttp.
 */
package com.melnoro.msct.famousteachertitle.util;

import net.tsz.afinal.FinalHttp;

public class FinalHttpHolder {
    private static FinalHttp http = new FinalHttp();

    public static FinalHttp getHttp() {
        return http;
    }
}
