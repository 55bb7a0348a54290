/*
 * An empty final class with no members or behaviour.
 */
package com.melnoro.msct.famousteachertitle;

public final class EmptyHolder {}
