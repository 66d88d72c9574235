/*
 * Declares a public class with no fields or methods.
 */
package com.selnorex.pad.httputil;

public class HttpFriend {

}
