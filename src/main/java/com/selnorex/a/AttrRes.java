/*
 * Empty final class with no fields or methods; it only reserves the AttrRes name.
 */
package com.selnorex.a;

public final class AttrRes {
}
