/*
 * Declares a package-private class that has no fields or methods.
 */
package com.selnorex.gzsj_internalversion.different.im.view;

class EmptyHolder {
}
