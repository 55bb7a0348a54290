/*
 * Declares a serializable class that has no fields or methods.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

public class FamousShowVideo implements Serializable {
}
