/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

class Placeholder { }
