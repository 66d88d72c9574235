/* Thin enum for the name the app gives Universal-Image-Loader 1.9.5's QueueProcessingType (served library). */
package com.b.a.b.a;

public enum h {
    LIFO
}
