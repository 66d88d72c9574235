/*
 * Fetches the resource at a URI and returns its raw bytes.
 */
package com.selnorex.pad.tool.imagetool.imagedownload.download;

public interface Downloader {
    
    public byte[] download(String uri);
}
