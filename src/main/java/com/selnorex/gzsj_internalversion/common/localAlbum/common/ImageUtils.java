/*
 * Picture helpers of the picker. ImagePreviewActivity only keeps a field of this type and calls
 * nothing on it, so it has no members.
 */
package com.selnorex.gzsj_internalversion.common.localAlbum.common;

public class ImageUtils {
}
