/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.selnorex.gzsj_internalversion.different.mine.notification_sound.adapter;

class SoundPlaceholder {
}
